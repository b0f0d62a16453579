/*
 * Finds recently used, non-system apps and stops them on request, keeping a running total of
 * reclaimed size in preferences. queryAppUsage picks a source, either usage statistics for the
 * past hour on newer releases or the /proc process list, and hands it to collectApps. collectApps
 * turns each entry into an AppItem on an io thread and reports it on the main thread through
 * BoostCallback. boostApps then stops each selected item in appItems, adds its size to the stored
 * total and records the boost time, which queryAppUsage reads on later calls.
 */
package app.boost;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.RequiresApi;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.jaredrummler.android.processes.models.AndroidProcess;

import common.base.core.util.AppContext;
import app.base.util.AppInfoUtils;
import shared.toolkit.android.prefs.Preferences;
import base.util.core.Logger;

import app.boost.model.AppItem;
import app.boost.process.ProcessUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BoostManager {
    public static final String TAG = "a";
    /**
     * Lower bound on lastTimeUsed in createAppItemFromStats; queryAppUsage sets it before each
     * usage-stats scan, and 0 means no bound.
     */
    public long startTime;
    public static BoostManager INSTANCE;
    public PackageManager packageManager;
    public long cleanedSize;
    /**
     * Created anew by each queryAppUsage call that reaches a scan; collectApps adds its
     * subscription here, so it relies on this field having been assigned first.
     */
    public CompositeDisposable disposables;
    public SimpleArrayMap<String, String> labelCache = new ArrayMap<>();

    public Context context;
    /**
     * Number of items collectApps has emitted in the current pass; it is compared with KILL_LIMIT
     * and set back to 0 when the pass ends.
     */
    public int killCount = 0;

    public BoostManager() {
        context = AppContext.getAppContext();
        packageManager = context.getPackageManager();
    }

    /**
     * collectApps stops emitting once this many apps have been counted; the count is reset only
     * when a pass completes or fails.
     */
    private static final int KILL_LIMIT = 20;


    /**
     * Copy-on-write, so the io-thread loop in boostApps iterates a snapshot even if setAppItems
     * changes the list meanwhile; a non-empty list lets queryAppUsage skip scanning.
     */
    public List<AppItem> appItems = new CopyOnWriteArrayList<>();
    private List<ApplicationInfo> mAppList = new CopyOnWriteArrayList<>();


    // 供匿名内部类使用的静态访问方法
    public static Context getContext(BoostManager manager) {
        return manager.context;
    }

    public static void saveCleanSize(BoostManager manager, long size) {
        manager.saveTotalCleanSize(size);
    }

    public static SimpleArrayMap<String, String> getLabelCache(BoostManager manager) {
        return manager.labelCache;
    }

    public static AppItem getAppItemFromPackage(BoostManager manager, String packageName, SimpleArrayMap<String, String> labelCache) {
        return manager.createAppItemFromPackage(packageName, labelCache);
    }

    public static AppItem getAppItemFromStats(BoostManager manager, UsageStats usageStats, SimpleArrayMap<String, String> labelCache) {
        return manager.createAppItemFromStats(usageStats, labelCache);
    }

    public static int getKillCount(BoostManager manager) {
        return manager.killCount;
    }

    public static int setKillCount(BoostManager manager, int count) {
        manager.killCount = count;
        return count;
    }

    public static int incrementKillCount(BoostManager manager) {
        // Returns the count from before the increase, as a postfix increment does.
        return manager.killCount++;
    }

    public static String getTag() {
        return TAG;
    }

    public static CompositeDisposable getDisposables(BoostManager manager) {
        return manager.disposables;
    }

    public static long getTotalCleanSize(BoostManager manager) {
        return manager.loadTotalCleanSize();
    }

    public static List<AppItem> getAppItems(BoostManager manager) {
        return manager.appItems;
    }

    /**
     * Builds the instance lazily on first call; the lock is taken only while INSTANCE is still
     * null.
     */
    public static BoostManager getInstance() {
        if (INSTANCE == null) {
            synchronized (BoostManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BoostManager();
                }
            }
        }
        return INSTANCE;
    }

    // 距上次清理超过30秒时返回true
    public final boolean isBoostedRecently() {
        // If no boost was ever recorded, the stored time is 0, so the difference is the whole
        // current epoch time and this returns true.
        long diff = getTimeSinceLastBoost();
        long after = 30 * 1000L;
        return diff > after;
    }

    public void queryAppUsage(final BoostCallback callback) {

        // A list already filled through setAppItems is returned as is, with no new scan and no
        // time check.
        if (appItems.size() > 0) {
            callback.onAppsReady(appItems);
            return;
        }

        // Within 30 seconds of the last boost the callback gets null and no scan runs.
        boolean boostedRecently = isBoostedRecently();
        if (!boostedRecently) {
            callback.onAppsReady(null);
            return;
        }


        try {

            disposables = new CompositeDisposable();

            // Usage statistics are read only above API 23; older devices fall back to the running
            // processes listed under /proc.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {

                UsageStatsManager usageStats = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
                long time = System.currentTimeMillis();
                long hour = 60 * 60 * 1000L;

                boolean boostedLongAgo = isBoostedLongAgo();

                if (boostedLongAgo) {
                    // 如果上次清理时间距离现在超过1小时，将时间重置为0
                    startTime = 0;
                } else {
                    // 如果上次清理时间小于一小时，起始时间取上次清理的时间点
                    startTime = time - getTimeSinceLastBoost();
                }

                // The query always covers the last hour, and startTime then narrows it per app.
                // Example: a boost 20 minutes ago gives startTime of now minus 20 minutes, so an
                // app last used 40 minutes ago is left out; after more than an hour startTime is 0
                // and every returned app passes the time test.
                long queryStart = time - hour;
                Logger.log("mStart=" + new Date(startTime).toString() + ", time=" + new Date(time).toString());

                List<UsageStats> stats = usageStats.queryUsageStats(
                        UsageStatsManager.INTERVAL_BEST, queryStart, time);

                collectApps(stats, callback, true);

            } else {
                List<AndroidProcess> processes = ProcessUtils.listProcesses();
                collectApps(processes, callback, false);
            }
        } catch (Exception e) {
            // Failures here are only printed, and the callback is then not called for this
            // request.
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the stored total rather than adding to it; boostApps passes a value it has
     * already summed.
     */
    public final void saveTotalCleanSize(long size) {
        Preferences.getInstance().putLong("key_total_clean_size", size);
    }

    public void setCleanedSize(long cleanedSize) {
        this.cleanedSize = cleanedSize;
    }

    /**
     * Replaces the contents in place, so the list object returned by getAppItemList stays the
     * same.
     */
    public void setAppItems(List<AppItem> appItems) {
        this.appItems.clear();
        this.appItems.addAll(appItems);
    }

    public void boostApps(final BoostCallback callback) {
        // The delay is fixed before the stream starts and is based on the count of all items,
        // selected or not.
        final long delay = computeKillDelay();
        Observable.create(new ObservableOnSubscribe<AppItem>() {
            @Override
            public void subscribe(ObservableEmitter<AppItem> emitter) {
                final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

                // Starts from the stored total, which is 1 when nothing has been saved yet.
                long totalSize = getTotalCleanSize(BoostManager.this);

                List<AppItem> appItems = getAppItems(BoostManager.this);
                for (final AppItem appInfo : appItems) {
                    if (appInfo.isSelected()) {
                        totalSize = totalSize + appInfo.getSize();
                        emitter.onNext(appInfo);
                        activityManager.killBackgroundProcesses(appInfo.getPackageName());

                        // 通过反射调用隐藏接口，失败时忽略
                        try {
                            Method forceStopPackage = activityManager.getClass()
                                    .getMethod("forceStopPackage", String.class);
                            forceStopPackage.setAccessible(true);
                            forceStopPackage.invoke(activityManager, appInfo.getPackageName());
                        } catch (Exception ignored) {
                        }
                        // 每个应用停止后按计算出的间隔休息
                        SystemClock.sleep(delay);

                    }
                }

                // Clearing the list makes the next queryAppUsage scan again instead of returning
                // these items.
                getAppItems(BoostManager.this).clear();

                saveCleanSize(BoostManager.this, totalSize);

                // 优化完成，保存优化结束时间
                Preferences.getInstance().putLong("last_boost_time", System.currentTimeMillis());

                SystemClock.sleep(300);

                emitter.onComplete();

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppItem>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AppItem value) {
                        if (callback != null) {
                            callback.onAppFound(value);
                        }
                    }

                    // Errors are dropped here, so if the loop throws, the callback never receives
                    // onAppsReady.
                    @Override
                    public void onError(Throwable e) {
                    }

                    // onAppsReady(null) marks the end of the pass; the stopped items were already
                    // delivered one at a time through onAppFound.
                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onAppsReady(null);

                        }
                    }
                });
    }

    /**
     * Results arrive one AppItem at a time through onAppFound; onAppsReady signals the end,
     * carrying a list only when queryAppUsage answers from appItems and null otherwise.
     */
    public interface BoostCallback {
        void onAppsReady(List<AppItem> appItems);

        void onAppFound(AppItem appInfo);
    }


    /**
     * When fromUsageStats is true on API 21+, the list must hold UsageStats; otherwise it must hold
     * AndroidProcess. A mismatched cast fails the stream, and onError ends the pass as onComplete does.
     */
    public final <T> void collectApps(final List<T> usages, final BoostCallback callback,
                                      final boolean fromUsageStats) {
        Observable.create(new ObservableOnSubscribe<AppItem>() {
            @Override
            public void subscribe(ObservableEmitter<AppItem> emitter) {
                for (T t : usages) {
                    AppItem appInfo;
                    // The API check guards the UsageStats cast on releases that lack that class.
                    if (fromUsageStats && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        appInfo = getAppItemFromStats(BoostManager.this, (UsageStats) t, getLabelCache(BoostManager.this));
                    } else {
                        AndroidProcess androidProcess = (AndroidProcess) t;
                        // Process names may carry a suffix after a colon, such as pkg.name:remote;
                        // only the part before the colon is looked up as a package.
                        appInfo = getAppItemFromPackage(BoostManager.this, androidProcess.name.split(":")[0], getLabelCache(BoostManager.this));
                    }

                    // The limit is checked after the item is built, so the entry that meets it is
                    // looked up but not emitted; with KILL_LIMIT at 20, at most 20 items go out
                    // per pass.
                    if (getKillCount(BoostManager.this) >= KILL_LIMIT) {
                        Logger.logWithTag(getTag(), "reach limit");
                        emitter.onComplete();
                        break;
                    }
                    if (appInfo != null) {
                        incrementKillCount(BoostManager.this);
                        emitter.onNext(appInfo);
                        // Each emitted item holds the io thread for half a second, so 20 items
                        // take about 10 seconds.
                        SystemClock.sleep(500);
                    }
                }
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppItem>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disposing this CompositeDisposable later cancels the running scan.
                        getDisposables(BoostManager.this).add(d);
                    }

                    @Override
                    public void onNext(AppItem value) {
                        callback.onAppFound(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        setKillCount(BoostManager.this, 0);
                        Logger.logWithTag(getTag(), "reset count");
                        callback.onAppsReady(null);
                    }

                    @Override
                    public void onComplete() {
                        setKillCount(BoostManager.this, 0);
                        Logger.logWithTag(getTag(), "reset count");
                        callback.onAppsReady(null);
                    }
                });
    }

    public final AppItem buildAppItem(ApplicationInfo appInfo) {
        AppItem appItem = new AppItem();
        appItem.setLabel(appInfo.loadLabel(packageManager).toString());
        appItem.setIcon(appInfo.loadIcon(packageManager));
        appItem.setPackageName(appInfo.packageName);

        String apkLocation = appInfo.publicSourceDir;
        File file = new File(apkLocation);
        // The size is the APK file length; File.length returns 0 for a path it cannot read.
        float len = (float) (1.0 * file.length());
        // 超过200MB的安装包按一半大小计算
        float halfSizeAbove = 1024 * 1024 * 200;
        // Example: a 300 MiB APK counts as 150 MiB, while exactly 200 MiB stays whole because the
        // test is strict.
        if (len > halfSizeAbove) {
            len = len / 2f;
        }
        appItem.setSize((long) len);
        return appItem;
    }

    public List<AppItem> getAppItemList() {
        return appItems;
    }


    /**
     * True when more than an hour has passed, or when no boost time is stored.
     */
    public final boolean isBoostedLongAgo() {
        long timeSinceLastBoost = getTimeSinceLastBoost();

        return timeSinceLastBoost > 60 * 60 * 1000L;
    }

    public final long getTimeSinceLastBoost() {
        long lastBoost = Preferences.getInstance().getLong("last_boost_time", 0L);
        long nowTime = System.currentTimeMillis();

        // The absolute value keeps the result positive even if the clock now reads earlier than
        // the stored time.
        return Math.abs(nowTime - lastBoost);
    }

    // 总共约2秒，平均分给每个应用
    public final long computeKillDelay() {
        if (appItems == null || appItems.size() == 0) {
            return 100L;
        }
        // Integer division: 3 items give 666 ms each, and more than 2000 items give 0.
        int size = appItems.size();
        return 2000 / size;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final AppItem createAppItemFromStats(UsageStats usageStats, SimpleArrayMap<String, String> labels) {
        ApplicationInfo appInfo = AppInfoUtils.getApplicationInfo(usageStats.getPackageName());

        if (isExcluded(usageStats.getPackageName(), appInfo)) {
            return null;
        }

        // System apps yield null; only non-system apps used at or after startTime become items.
        boolean system = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;

        if (!system) {

            if (usageStats.getLastTimeUsed() < startTime) {

                Logger.log("pkg=" + usageStats.getPackageName() + ",firstTimestamp=" + new Date(usageStats.getFirstTimeStamp()) + ",lastTimestamp=" + new Date(usageStats.getLastTimeStamp()) + ",lastTimeUsed=" + new Date(usageStats.getLastTimeUsed()) + ",exclude");

                return null;
            }
            Logger.log("pkg=" + usageStats.getPackageName() + ",firstTimestamp=" + new Date(usageStats.getFirstTimeStamp()) + ",lastTimestamp=" + new Date(usageStats.getLastTimeStamp()) + ",lastTimeUsed=" + new Date(usageStats.getLastTimeUsed()));
            return buildAppItem(appInfo);
        }

        return null;
    }


    public final AppItem createAppItemFromPackage(String packageName, SimpleArrayMap<String, String> labelCache) {
        ApplicationInfo appInfo = AppInfoUtils.getApplicationInfo(packageName);


        if (isExcluded(packageName, appInfo)) {
            return null;
        }

        boolean system = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;

        if (!system) {
            return buildAppItem(appInfo);
        }

        return null;
    }

    public long getCleanedSize() {
        return cleanedSize;
    }

    public final long loadTotalCleanSize() {
        // Defaults to 1, not 0, when no total has been stored.
        return Preferences.getInstance().getLong("key_total_clean_size", 1L);
    }


    /**
     * The null check comes first so the uid test never reads a missing ApplicationInfo; this app's
     * own package and uids under 1000 are also excluded.
     */
    public final boolean isExcluded(String pkg, ApplicationInfo appInfo) {
        return appInfo == null ||
                pkg.equals(context.getPackageName()) ||
                appInfo.uid < 1000;
    }

}
