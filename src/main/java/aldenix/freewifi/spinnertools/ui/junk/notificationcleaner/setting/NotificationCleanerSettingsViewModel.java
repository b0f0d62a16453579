/*
 * Builds the list of user-installed apps for the notification cleaner settings and persists which
 * of them are switched off. loadApps scans packages on an io thread. It sets each item's enabled
 * flag from a stored set of switched-off package names, writes that set back, sorts the items, and
 * on the main thread refills the shared apps list and fires appsLiveData. loadingLiveData goes
 * true before the scan and false on either success or error. saveToggle edits the same stored set
 * for one package. onCleared disposes the subscriptions held in disposables.
 */
package aldenix.freewifi.spinnertools.ui.junk.notificationcleaner.setting;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import androidx.lifecycle.AndroidViewModel;

import common.base.core.util.AppContext;
import lib.common.core.app.AppNameUtils;
import shared.toolkit.android.prefs.Preferences;
import shared.toolkit.android.text.SortKeyUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import app.main.core.feature.cleaner.notification.whitelist.WhiteListUtils;
import booster.app.core.feature.junk.model.AppCleanItem;
import booster.app.core.feature.junk.util.StringUtil;

import aldenix.freewifi.spinnertools.ui.memoryboost.source.util.SingleLiveEvent;

public class NotificationCleanerSettingsViewModel extends AndroidViewModel {

    /**
     * Holds the load subscription so onCleared can dispose it and results stop arriving after the
     * screen is gone.
     */
    public CompositeDisposable disposables;

    public SingleLiveEvent<List<AppCleanItem>> appsLiveData;
    /**
     * This is the same instance the adapter holds. It is only cleared and refilled, never
     * reassigned, so the adapter's reference stays valid.
     */
    public List<AppCleanItem> apps;
    public SingleLiveEvent<Boolean> loadingLiveData;

    public NotificationCleanerSettingsViewModel(@NonNull Application application) {
        super(application);
        disposables = new CompositeDisposable();
        appsLiveData = new SingleLiveEvent<>();
        apps = new ArrayList<>();
        loadingLiveData = new SingleLiveEvent<>();
    }

    public List<AppCleanItem> getApps() {
        return apps;
    }

    public SingleLiveEvent<List<AppCleanItem>> getAppsLiveData() {
        return appsLiveData;
    }

    public SingleLiveEvent<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    /**
     * Each call starts a fresh scan. Two overlapping calls would both refill apps, and the one
     * that finishes last wins.
     */
    public void loadApps() {
        // Loading is shown before the scan starts and is hidden again when a result or an error arrives.
        loadingLiveData.setValue(true);

        disposables.add(Observable.fromCallable(new Callable<List<AppCleanItem>>() {
            @Override
            public List<AppCleanItem> call() throws Exception {
                List<PackageInfo> packageInfoList = AppContext.getContext().getPackageManager().getInstalledPackages(0);
                List<AppCleanItem> cleanItemList = new ArrayList<>();
                for (PackageInfo packageInfo : packageInfoList) {
                    // System apps, those with the FLAG_SYSTEM bit set, are left out of the list.
                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0L) {
                        continue;
                    }

                    String packageName = packageInfo.packageName;
                    // This app's own package is also left out.
                    if (TextUtils.equals(packageName, AppNameUtils.getCurrentPackageName())) {
                        continue;
                    }

                    // exclude black list
                    if (WhiteListUtils.getExcludedApps().contains(packageName)) {
                        continue;
                    }

                    if (TextUtils.isEmpty(StringUtil.toText(AppNameUtils.getAppIcon(packageName)))) {
                        continue;
                    }

                    String packageLabel = AppNameUtils.getAppName(packageName);
                    // Apps without a resolvable name are dropped.
                    if (packageLabel == null) {
                        continue;
                    }

                    AppCleanItem appCleanItem = new AppCleanItem();
                    appCleanItem.setPackageName(packageName);
                    appCleanItem.setLabel(AppNameUtils.getAppName(packageName));
                    appCleanItem.setIcon(AppNameUtils.getAppIcon(packageName));
                    cleanItemList.add(appCleanItem);
                }

                // The flag defaults to true, so the first run takes the initializing branch. It is
                // written back as false below, so later runs use the stored set.
                boolean isInitializing = Preferences.getInstance().getBoolean("key_is_notification_cleaner_listener_app_list_inited", true);
                // Copied into a new ArraySet so that additions here don't touch the set instance
                // returned by getStringSet.
                Set<String> switchOffApps = new ArraySet<>(Preferences.getInstance().getStringSet("key_notification_not_clear_listener_app_list", new ArraySet<String>()));
                for (AppCleanItem cleanItem : cleanItemList) {
                    // On the first run, apps on the default not-clear list are switched off and
                    // recorded in the set. Every other app is switched on.
                    if (isInitializing) {
                        if (WhiteListUtils.getDefaultNotClearApps().contains(cleanItem.getPackageName())) {
                            cleanItem.setEnabled(false);
                            switchOffApps.add(cleanItem.getPackageName());
                        } else {
                            cleanItem.setEnabled(true);
                        }
                    } else {
                        // On later runs an empty stored set is refilled with the defaults. An app
                        // absent from the set is enabled, while one in the set is left at whatever
                        // enabled value a new AppCleanItem starts with. For example, set {a} with
                        // apps a and b enables b and leaves a untouched.
                        if (switchOffApps.isEmpty()) {
                            switchOffApps.addAll(WhiteListUtils.getDefaultNotClearApps());
                        }

                        if (!switchOffApps.contains(cleanItem.getPackageName())) {
                            cleanItem.setEnabled(true);
                        }
                    }
                }
                Preferences.getInstance().putBoolean("key_is_notification_cleaner_listener_app_list_inited", false);
                Preferences.getInstance().putStringSet("key_notification_not_clear_listener_app_list", switchOffApps);

                Collections.sort(cleanItemList, new Comparator<AppCleanItem>() {
                    @Override
                    public int compare(AppCleanItem o1, AppCleanItem o2) {
                        // Negating the compare puts enabled items first, and ties are broken by
                        // the label's sort key. So an enabled "Zed" comes before a disabled
                        // "Alpha".
                        int compareRet = -Boolean.compare(o1.isEnabled(), o2.isEnabled());
                        if (compareRet == 0) {
                            compareRet = SortKeyUtil.getSortKey(o1.getLabel()).compareTo(SortKeyUtil.getSortKey(o2.getLabel()));
                        }
                        return compareRet;
                    }
                });

                // This holds the io thread one second before returning, so the loading indicator
                // stays visible for at least that long plus the scan time.
                SystemClock.sleep(1000);

                return cleanItemList;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<AppCleanItem>>() {
            @Override
            public void accept(List<AppCleanItem> appCleanItems) throws Exception {
                // Clearing and refilling keeps the list instance the adapter already holds.
                apps.clear();
                apps.addAll(appCleanItems);
                appsLiveData.setValue(apps);

                loadingLiveData.setValue(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On error the previous apps contents are kept and only the progress indicator is
                // hidden.
                loadingLiveData.setValue(false);
            }
        }));
    }

    /**
     * Reads the stored switched-off set, removes the package if the item is now enabled or adds it
     * if disabled, and writes the set back. Adding an existing name has no effect because it is a
     * set.
     */
    public void saveToggle(AppCleanItem appCleanItem) {
        Set<String> switchOffApps = new ArraySet<>(Preferences.getInstance().getStringSet("key_notification_not_clear_listener_app_list", new ArraySet<String>()));

        if (appCleanItem.isEnabled()) {
            switchOffApps.remove(appCleanItem.getPackageName());
        } else {
            switchOffApps.add(appCleanItem.getPackageName());
        }

        Preferences.getInstance().putStringSet("key_notification_not_clear_listener_app_list", switchOffApps);
    }

    @Override
    public void onCleared() {
        super.onCleared();

        if (disposables != null) {
            disposables.dispose();
        }
    }
}
