package lib.gadget.core.base.scan.repository;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.toolkit.base.thread.TaskExecutor;

import gadget.common.file.core.data.FileWalker;
import gadget.common.file.core.model.FileItem;
import gadget.common.file.core.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Scans the shared storage for one kind of file (empty, big, old or recent) and keeps the result
 * as lists by type: "file_type_all" and one list per media type. The type lists hold the same
 * items as the "all" list, so a selection made in one is seen in the other.
 */
public class FileScanRepository {
    /** Files of at least this size count as big. */
    public static final long BIG_FILE_SIZE = 10L * 1024 * 1024;
    /** Files not changed for this long count as old. */
    public static final long OLD_FILE_AGE = 180L * 24 * 60 * 60 * 1000;
    /** Files changed within this time count as recent. */
    public static final long RECENT_FILE_AGE = 7L * 24 * 60 * 60 * 1000;

    private final MutableLiveData<Map<String, List<FileItem>>> fileMapData = new MutableLiveData<>();
    private final MutableLiveData<int[]> scanProgress = new MutableLiveData<>();
    private final MutableLiveData<Boolean> cleanResult = new MutableLiveData<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    private Map<String, List<FileItem>> fileMap = newFileMap();

    private interface Filter {
        boolean accept(File file, long now);
    }

    public MutableLiveData<Map<String, List<FileItem>>> getFileMapData() {
        return fileMapData;
    }

    public Map<String, List<FileItem>> getFileMap() {
        return fileMap;
    }

    public List<FileItem> getFiles(String type) {
        List<FileItem> files = fileMap.get(type);
        return files != null ? files : new ArrayList<>();
    }

    /** {total, count} while scanning; null once the scan is over. */
    public LiveData<int[]> getScanProgress() {
        return scanProgress;
    }

    public LiveData<Boolean> getCleanResult() {
        return cleanResult;
    }

    public void scanEmptyFiles(Context context) {
        scan((file, now) -> file.length() == 0, Comparator.comparing(FileItem::getName));
    }

    public void scanBigFiles(Context context) {
        scan((file, now) -> file.length() >= BIG_FILE_SIZE, (a, b) -> Long.compare(b.getSize(), a.getSize()));
    }

    public void scanOldFiles(Context context) {
        scan((file, now) -> file.length() > 0 && now - file.lastModified() >= OLD_FILE_AGE,
                Comparator.comparingLong(FileItem::getLastModified));
    }

    public void scanRecentFiles(Context context) {
        scan((file, now) -> file.length() > 0 && now - file.lastModified() <= RECENT_FILE_AGE,
                (a, b) -> Long.compare(b.getLastModified(), a.getLastModified()));
    }

    private void scan(Filter filter, Comparator<FileItem> order) {
        TaskExecutor.getIoExecutor().execute(() -> {
            List<File> files = FileWalker.listFiles(cancelled);
            long now = System.currentTimeMillis();
            List<FileItem> found = new ArrayList<>();
            for (int i = 0; i < files.size() && !cancelled.get(); i++) {
                File file = files.get(i);
                if (filter.accept(file, now)) {
                    found.add(new FileItem(file));
                }
                scanProgress.postValue(new int[]{files.size(), i + 1});
            }
            if (cancelled.get()) {
                return;
            }
            Collections.sort(found, order);
            Map<String, List<FileItem>> map = newFileMap();
            for (FileItem item : found) {
                map.get("file_type_all").add(item);
                map.get("file_type_" + FileWalker.getMediaType(item.getName())).add(item);
            }
            mainHandler.post(() -> {
                fileMap = map;
                fileMapData.setValue(map);
                scanProgress.setValue(null);
            });
        });
    }

    /** Deletes every selected file, drops it from the lists and posts true (false if one could not go). */
    public void cleanSelected() {
        List<FileItem> selected = new ArrayList<>();
        for (FileItem item : getFiles("file_type_all")) {
            if (item.isSelected()) {
                selected.add(item);
            }
        }
        TaskExecutor.getIoExecutor().execute(() -> {
            List<FileItem> deleted = new ArrayList<>();
            for (FileItem item : selected) {
                if (FileUtils.delete(item.getPath())) {
                    deleted.add(item);
                }
            }
            mainHandler.post(() -> {
                removeFiles(deleted);
                cleanResult.setValue(deleted.size() == selected.size());
            });
        });
    }

    /** Drops the items from every list. */
    public void removeFiles(List<FileItem> items) {
        for (List<FileItem> list : fileMap.values()) {
            list.removeAll(items);
        }
    }

    public void release() {
        cancelled.set(true);
    }

    private static Map<String, List<FileItem>> newFileMap() {
        Map<String, List<FileItem>> map = new LinkedHashMap<>();
        for (String type : new String[]{"file_type_all", "file_type_image", "file_type_video",
                "file_type_audio", "file_type_other"}) {
            map.put(type, new ArrayList<>());
        }
        return map;
    }
}
