/*
 * Runs junk scans in the background, each registered under a tag, and keeps the last result, the
 * cleaned size and the time of the last clean. A scan works in a fixed order: app caches, then
 * leftover folders under Android/data and Android/obb, then one walk of the rest of shared storage
 * for ad folders, APKs and big files. Each finished category goes to onNext and the non-empty ones
 * to onComplete; cleanSize then holds back needScan for a while.
 */
package lib.junk.scan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import common.base.core.util.AppContext;
import lib.junk.scan.model.JunkGroup;
import lib.junk.scan.model.JunkItem;
import shared.toolkit.android.prefs.Preferences;

/**
 * The junk engine: scans the device's storage into five categories, keeps the last result, deletes the checked
 * items and remembers how much was cleaned.
 * <p>
 * Scans run on a background thread. onProgress and onPublishSize come from that thread; onNext and onComplete are
 * delivered on the main thread.
 */
public class JunkStore {
    public static final String TYPE_APP_CACHE = "app_cache";
    public static final String TYPE_RESIDUAL = "redisual";
    public static final String TYPE_AD = "ad";
    public static final String TYPE_APK = "apk";
    public static final String TYPE_BIG_FILE = "big_file";

    /** Files from this size on are listed as big files. */
    public static final long BIG_FILE_SIZE = 50L * 1024 * 1024;
    /** After a clean, the next scan is skipped for this long. */
    public static final long RESCAN_INTERVAL = 3 * 60 * 1000L;
    /**
     * Preference key for the time, in milliseconds, of the last clean of more than 0 bytes;
     * needScan reads it.
     */
    private static final String KEY_LAST_CLEAN_TIME = "junk_last_clean_time";
    /**
     * walk lists folders down to level 8 below the storage root, while sizeOf lists folders only
     * down to level 7 below the item it measures, so deeper content counts as 0 bytes.
     */
    private static final int MAX_DEPTH = 8;
    /** Folder names that ad SDKs use for their caches on shared storage. */
    private static final Set<String> AD_FOLDERS = new HashSet<>(Arrays.asList(
            "ad", "ads", ".ad", ".ads", "adcache", "ad_cache", "ads_cache", ".adcache", "splashad", "ad_splash"));

    /**
     * onProgress gets each folder path that walk enters, and onPublishSize the byte size of each
     * item kept, so a listener can add them up for a running total.
     */
    public interface ScanCallback {
        void onProgress(String path);

        void onPublishSize(long size);

        void onNext(JunkGroup group);

        void onComplete(List<JunkGroup> groups);
    }

    private static volatile JunkStore instance;

    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "junk-store");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Live scans by tag, removed by stopScan; a scan never removes its own entry, so a finished
     * scan stays here until it is stopped or replaced.
     */
    private final Map<String, Scan> scans = new ConcurrentHashMap<>();
    private ArrayList<JunkGroup> groups = new ArrayList<>();
    /** Size of all junk of the cached result. */
    public long totalSize;
    private long cleanedSize;

    public static JunkStore getInstance() {
        if (instance == null) {
            synchronized (JunkStore.class) {
                if (instance == null) {
                    instance = new JunkStore();
                }
            }
        }
        return instance;
    }

    public void startScan(String tag, ScanCallback callback) {
        // Any earlier scan under the same tag is cancelled first, so each tag has at most one scan
        // delivering results.
        stopScan(tag);
        Scan scan = new Scan(callback);
        scans.put(tag, scan);
        executor.execute(scan);
    }

    /** Stops delivering the scan started under this tag. */
    public void stopScan(String tag) {
        Scan scan = scans.remove(tag);
        if (scan != null) {
            // This only sets a flag: the worker keeps running until walk checks it, but every
            // main-thread delivery checks it and is dropped.
            scan.cancelled = true;
        }
    }

    public void finishScan(String tag) {
        stopScan(tag);
    }

    /** Deletes the files of every item of the groups, in the background. */
    public void cleanGroups(List<JunkGroup> cleanGroups) {
        // Files are gathered on the caller's thread and deleted on a pool thread, whatever each
        // item's checked flag; no result is reported back.
        final List<File> files = new ArrayList<>();
        for (JunkGroup group : cleanGroups) {
            for (JunkItem item : group.getItems()) {
                files.addAll(item.getFiles());
            }
        }
        executor.execute(() -> {
            for (File file : files) {
                delete(file);
            }
        });
    }

    /** Stores the size just cleaned; a clean of more than nothing also skips the next scans for a while. */
    public void cleanSize(long size) {
        setCleanedSize(size);
        // A clean of 0 bytes leaves the stored time alone, so it does not hold back needScan.
        if (size > 0) {
            Preferences.getInstance().putLong(KEY_LAST_CLEAN_TIME, System.currentTimeMillis());
        }
    }

    public boolean needScan(String tag) {
        long lastClean = Preferences.getInstance().getLong(KEY_LAST_CLEAN_TIME, 0L);
        // True once more than 180000 ms have passed since the stored clean: cleaned at t, it is
        // false up to t + 180000. With nothing stored, the default 0 makes it true.
        return System.currentTimeMillis() - lastClean > RESCAN_INTERVAL;
    }

    public List<JunkGroup> getCachedGroups() {
        return groups;
    }

    public ArrayList<JunkGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<JunkGroup> list) {
        // The list is copied, so later changes to the caller's list do not reach the cache; null
        // gives an empty list.
        groups = list != null ? new ArrayList<>(list) : new ArrayList<>();
    }

    /** null forgets the cached result. */
    public void setScanResult(List<JunkGroup> list) {
        setGroups(list);
        totalSize = 0;
        for (JunkGroup group : groups) {
            totalSize += group.getSize();
        }
    }

    public void setCleanedSize(long size) {
        cleanedSize = size;
    }

    public long getCleanedSize() {
        return cleanedSize;
    }

    private static void delete(File file) {
        // listFiles is non-null only for a readable folder. Its children go first because
        // File.delete removes a folder only once it is empty; failed deletes are ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    private static long sizeOf(File file, int depth) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = depth < MAX_DEPTH ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child, depth + 1);
            }
        }
        return size;
    }

    private class Scan implements Runnable {
        private final ScanCallback callback;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final List<JunkGroup> found = new ArrayList<>();
        /**
         * The walk categories are fields because walk's recursion adds to them across all folder
         * levels.
         */
        private final JunkGroup adGroup = new JunkGroup(TYPE_AD);
        private final JunkGroup apkGroup = new JunkGroup(TYPE_APK);
        private final JunkGroup bigGroup = new JunkGroup(TYPE_BIG_FILE);
        /**
         * volatile because stopScan sets it on the caller's thread while the worker and the main
         * thread read it.
         */
        volatile boolean cancelled;

        Scan(ScanCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            Context context = AppContext.getContext();
            PackageManager pm = context.getPackageManager();
            File root = Environment.getExternalStorageDirectory();
            Set<String> installed = new HashSet<>();
            List<ApplicationInfo> apps = pm.getInstalledApplications(0);
            for (ApplicationInfo app : apps) {
                installed.add(app.packageName);
            }

            JunkGroup cacheGroup = new JunkGroup(TYPE_APP_CACHE);
            for (ApplicationInfo app : apps) {
                List<File> dirs = new ArrayList<>();
                dirs.add(new File(root, "Android/data/" + app.packageName + "/cache"));
                if (app.packageName.equals(context.getPackageName())) {
                    dirs.add(context.getCacheDir());
                }
                JunkItem item = new JunkItem(String.valueOf(app.loadLabel(pm)));
                // Each cache folder adds its direct children, not itself, so cleaning empties the
                // folder and keeps it. A missing folder lists as null and adds nothing.
                for (File dir : dirs) {
                    File[] children = dir.listFiles();
                    if (children != null) {
                        item.getFiles().addAll(Arrays.asList(children));
                    }
                }
                addItem(cacheGroup, item, true);
            }
            publish(cacheGroup);

            JunkGroup residualGroup = new JunkGroup(TYPE_RESIDUAL);
            for (String folder : new String[]{"Android/data", "Android/obb"}) {
                File[] dirs = new File(root, folder).listFiles();
                if (dirs == null) {
                    continue;
                }
                for (File dir : dirs) {
                    // A folder here whose name is no installed package is taken whole as residue;
                    // plain files are ignored.
                    if (dir.isDirectory() && !installed.contains(dir.getName())) {
                        JunkItem item = new JunkItem(dir.getName());
                        item.getFiles().add(dir);
                        addItem(residualGroup, item, true);
                    }
                }
            }
            publish(residualGroup);

            // Android is passed as the folder to skip, since the two steps above already covered
            // it.
            walk(root, new File(root, "Android"), 0);
            publish(adGroup);
            publish(apkGroup);
            publish(bigGroup);

            // The list is copied before posting so the main thread gets a fixed list. Posts from
            // this thread run in order, so every onNext comes before onComplete.
            final List<JunkGroup> result = new ArrayList<>(found);
            mainHandler.post(() -> {
                if (!cancelled) {
                    callback.onComplete(result);
                }
            });
        }

        /** Looks through shared storage, outside Android/, for ad folders, APK files and big files. */
        private void walk(File dir, File skip, int depth) {
            if (cancelled || depth > MAX_DEPTH || dir.equals(skip)) {
                return;
            }
            File[] children = dir.listFiles();
            if (children == null) {
                return;
            }
            callback.onProgress(dir.getAbsolutePath());
            for (File child : children) {
                String name = child.getName().toLowerCase(Locale.ROOT);
                if (child.isDirectory()) {
                    // An ad folder is taken whole and not entered, so nothing inside it also lands
                    // in the APK or big-file groups.
                    if (AD_FOLDERS.contains(name)) {
                        JunkItem item = new JunkItem(child.getName());
                        item.getFiles().add(child);
                        addItem(adGroup, item, true);
                    } else {
                        walk(child, skip, depth + 1);
                    }
                } else if (name.endsWith(".apk")) {
                    JunkItem item = new JunkItem(child.getName());
                    item.getFiles().add(child);
                    addItem(apkGroup, item, true);
                } else if (child.length() >= BIG_FILE_SIZE) {
                    JunkItem item = new JunkItem(child.getName());
                    item.getFiles().add(child);
                    addItem(bigGroup, item, false);
                }
            }
        }

        /** Adds an item that holds anything to the group; checked items count in the group's checked size. */
        private void addItem(JunkGroup group, JunkItem item, boolean checked) {
            long size = 0;
            for (File file : item.getFiles()) {
                size += sizeOf(file, 0);
            }
            // An item of 0 bytes, such as an app with no cache, is dropped and never reaches
            // onPublishSize.
            if (size <= 0) {
                return;
            }
            item.setSize(size);
            item.setChecked(checked);
            group.getItems().add(item);
            // A 1500-byte unchecked big file adds 1500 to the group size and 0 to the checked
            // size.
            group.setSize(group.getSize() + size);
            if (checked) {
                group.setCheckedSize(group.getCheckedSize() + size);
            }
            if (!cancelled) {
                callback.onPublishSize(size);
            }
        }

        /** Reports a finished category; one that found nothing is reported with size 0 and left out of the result. */
        private void publish(final JunkGroup group) {
            group.setScanned(true);
            if (group.getSize() > 0) {
                found.add(group);
            }
            mainHandler.post(() -> {
                if (!cancelled) {
                    callback.onNext(group);
                }
            });
        }
    }
}
