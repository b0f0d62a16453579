/*
 * Loads the user's apps on one background thread and publishes them in two stages: first the whole
 * list without sizes through appList, then one small AppBean per measured app through updatedApp.
 * loading is true from the call until the list is posted, not while sizes are measured. onCleared
 * shuts the thread down.
 */
package aldenix.freewifi.spinnertools.ui.junk.appmanager;

import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import aldenix.freewifi.spinnertools.ui.junk.data.AppBean;

/**
 * Lists the apps the user installed, then measures them one by one. Sizes from Android 8 on need usage
 * access (setPermissionGranted); without it the list shows without sizes.
 */
public class AppManagerViewModel extends AndroidViewModel {
    public ObservableBoolean loading = new ObservableBoolean(false);
    private final MutableLiveData<List<AppBean>> appList = new MutableLiveData<>();
    private final MutableLiveData<AppBean> updatedApp = new MutableLiveData<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so repeated loadApps calls run one after another rather than at the same
     * time.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Read on the worker thread while measuring; set it before loadApps so that sizes on Android 8
     * and later are queried.
     */
    private boolean permissionGranted;

    public AppManagerViewModel(@NonNull Application application) {
        super(application);
    }

    public void setPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public LiveData<List<AppBean>> getAppList() {
        return appList;
    }

    public LiveData<AppBean> getUpdatedApp() {
        return updatedApp;
    }

    public void loadApps() {
        loading.set(true);
        executor.execute(() -> {
            PackageManager pm = getApplication().getPackageManager();
            final List<AppBean> apps = new ArrayList<>();
            for (PackageInfo info : pm.getInstalledPackages(0)) {
                ApplicationInfo app = info.applicationInfo;
                // Apps flagged as system are skipped, as is any entry without application info.
                if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }
                AppBean bean = new AppBean();
                bean.setPackname(info.packageName);
                bean.setAppName(String.valueOf(app.loadLabel(pm)));
                bean.setAppIcon(app.loadIcon(pm));
                bean.setVersion(info.versionName);
                bean.setLastUpdateTime(info.lastUpdateTime);
                apps.add(bean);
            }
            // The list goes out before any size is measured, so it appears without waiting for
            // every app.
            mainHandler.post(() -> {
                appList.setValue(apps);
                loading.set(false);
            });
            for (AppBean bean : apps) {
                // A fresh bean carrying only the package name and size, nothing else from the
                // listed bean.
                final AppBean sized = new AppBean();
                sized.setPackname(bean.getPackname());
                sized.setPkgSize(measure(pm, bean.getPackname()));
                // Sizes of 0, unknown or not allowed, are not posted. LiveData gives each value to
                // active observers, but an inactive observer receives only the latest one, so some
                // updates can be missed.
                if (sized.getPkgSize() > 0) {
                    mainHandler.post(() -> updatedApp.setValue(sized));
                }
            }
        });
    }

    /** App, data and cache bytes; the APK's size alone before Android 8; 0 when unknown. */
    private long measure(PackageManager pm, String packageName) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!permissionGranted) {
                    return 0;
                }
                StorageStatsManager manager = (StorageStatsManager) getApplication()
                        .getSystemService(Context.STORAGE_STATS_SERVICE);
                StorageStats stats = manager.queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName,
                        Process.myUserHandle());
                // For example, 40 MB of app, 10 MB of data and 2 MB of cache give 52 MB.
                return stats.getAppBytes() + stats.getDataBytes() + stats.getCacheBytes();
            }
            return new File(pm.getApplicationInfo(packageName, 0).sourceDir).length();
        } catch (Exception e) {
            // Any failure, such as a package removed since listing or a refused query, gives 0,
            // which the caller does not post.
            return 0;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // shutdownNow drops queued loads and interrupts the running one.
        executor.shutdownNow();
    }
}
