/*
 * Runs the notification cleaner screen, or sends the user to the intro screen when notification
 * access is off. With access on, onCreate inflates the layout, then sets up the toolbar, starts
 * NotifyManagerService, shows the loading fragment, requests two ads, scans installed apps on a
 * background thread and observes the notification database. Each database change is passed to
 * NotificationUtils, which redraws the status-bar summary. The host callbacks then swap the
 * loading fragment for the progress fragment (startClean) and show the result when the exit
 * animation ends. The binding must exist before setupToolbar runs, which is why onCreate orders
 * the calls this way.
 */
package aldenix.freewifi.spinnertools.ui.junk.notificationcleaner;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import booster.app.core.feature.junk.model.AppCleanItem;
import app.booster.tools.ui.junk.notify.NotificationInfo;
import app.booster.tools.ui.junk.notify.db.NotificationDatabase;
import app.booster.tools.ui.junk.host.NotificationCleanerHost;
import app.main.core.feature.cleaner.notification.NotificationPermissionUtils;
import app.main.core.feature.cleaner.notification.whitelist.WhiteListUtils;
import app.main.core.feature.cleaner.util.PackageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import common.base.core.util.AppContext;
import base.util.core.Logger;
import lib.common.core.app.AppNameUtils;
import shared.toolkit.android.prefs.Preferences;
import com.toolkit.base.thread.TaskExecutor;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.databinding.NotificationCleanerActivityBinding;
import aldenix.freewifi.spinnertools.ui.junk.notificationcleaner.load.NotifcationCleanerLoadingFragment;
import aldenix.freewifi.spinnertools.ui.junk.notificationcleaner.progress.NotificationCleanerProgressFragment;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.GeneralResultFragment;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseActivity;

/**
 * 通知栏清理主页面.
 */
public class NotificationCleanerActivity extends BaseActivity implements NotificationCleanerHost {

    /**
     * Also passed to GeneralResultFragment as the identifier of the result it shows.
     */
    public static final String TAG = NotificationCleanerActivity.class.getSimpleName();

    /**
     * Created eagerly with the activity, so onContentReady and showLoadingFragment both configure
     * and add this same instance.
     */
    public NotifcationCleanerLoadingFragment loadingFragment = NotifcationCleanerLoadingFragment.newInstance();
    public NotificationCleanerActivityBinding binding;

    /**
     * Tags the launch with the drawer source. onCreate passes this extra on to the intro screen if
     * notification access is missing.
     */
    public static void start(final Context context) {
        Intent intent = new Intent(context, NotificationCleanerActivity.class);
        intent.putExtra("com.clean.master.professor.from", "main_drawer_notification_cleaner");
        context.startActivity(intent);
    }

    @Override
    public GeneralResultFragment getResultFragment() {
        return GeneralResultFragment.newInstance(TAG, AppContext.get().getString(R.string.notification_cleaner_result));
    }

    @Override
    public void onContentReady(View view) {
        // Once the ad content is ready, the loading fragment is given the ad card to display.
        super.onContentReady(view);
        if (loadingFragment != null) {
            loadingFragment.setCurrentCard(adView);
        }
    }

    /**
     * Builds the candidate app list on TaskExecutor, off the main thread. A package is kept only
     * if it is not a system app and not this app, is not in the ignored list, yields a non-empty
     * MD5 of its package path and has an icon. It then marks which apps are selected for cleaning
     * and saves the shared "not clear" set.
     */
    public final void loadNotificationApps() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                PackageManager packageManager = AppContext.get().getPackageManager();
                List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
                List<AppCleanItem> notificationApps = new ArrayList<>();
                for (PackageInfo packageInfo : packageInfoList) {
                    // FLAG_SYSTEM is one bit of the flags field, so a non-zero AND means the
                    // package is a system app.
                    boolean isSystemApp = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                    if (isSystemApp) {
                        continue;
                    }

                    String packageName = packageInfo.packageName;
                    if (TextUtils.equals(packageName, AppNameUtils.getOwnPackageName()))
                        continue;
                    if (WhiteListUtils.getIgnoredPackages().contains(packageName)) {
                        continue;
                    }
                    String packPath = AppNameUtils.getPackagePath(packageName);
                    String packageMD5Value = PackageUtils.getMd5(packPath);
                    // An empty hash drops the package, so only packages whose file could be hashed
                    // reach the list.
                    if (TextUtils.isEmpty(packageMD5Value))
                        continue;

                    if (AppNameUtils.getIcon(packageName) != null) {
                        AppCleanItem launcherItem = new AppCleanItem();
                        launcherItem.setPackageName(packageName);
                        launcherItem.setIcon(AppNameUtils.getIcon(packageName));
                        launcherItem.setPackagePath(packPath);

                        notificationApps.add(launcherItem);
                    }
                }

                // Defaults to true, so the first branch runs on the very first scan. The flag is
                // stored as false at the end, and every later scan takes the second branch.
                boolean isFirstInit = Preferences.getInstance().getBoolean("key_is_notification_cleaner_listener_app_list_inited", true);
                Set<String> blackListSet = new ArraySet<>(Preferences.getInstance().getStringSet("key_notification_not_clear_listener_app_list", new ArraySet<String>()));
                for (AppCleanItem notificationCleanerItem : notificationApps) {
                    // On the first scan, whitelisted apps are left unselected and recorded in the
                    // "not clear" set, and all others are selected. Example: whitelist {a}, apps a
                    // and b gives a unselected, b selected, and a stored set of {a}.
                    if (isFirstInit) {
                        if (WhiteListUtils.getWhiteList().contains(notificationCleanerItem.getPackageName())) {
                            Logger.log(TAG, "whiteList app = " + notificationCleanerItem.getPackageName());
                            notificationCleanerItem.setSelected(false);
                            blackListSet.add(notificationCleanerItem.getPackageName());
                        } else {
                            notificationCleanerItem.setSelected(true);
                        }
                    } else {
                        // On later scans an empty stored set is refilled from the whitelist. Apps
                        // not in the set are selected; apps in the set are left with whatever
                        // selection AppCleanItem starts with.
                        if (blackListSet.isEmpty()) {
                            blackListSet.addAll(WhiteListUtils.getWhiteList());
                        }

                        if (!blackListSet.contains(notificationCleanerItem.getPackageName())) {
                            notificationCleanerItem.setSelected(true);
                        }
                    }
                }

                // Both values are written after the loop, so the whitelist additions made on the
                // first scan are persisted together with the flag flip.
                Preferences.getInstance().putBoolean("key_is_notification_cleaner_listener_app_list_inited", false);
                Preferences.getInstance().putStringSet("key_notification_not_clear_listener_app_list", blackListSet);
            }
        });
    }

    public final void startNotifyService() {
        NotifyManagerService.start(this);
    }

    public final void showLoadingFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        String tag = NotifcationCleanerLoadingFragment.TAG;
        // isAdded covers this instance, and the tag lookup covers another fragment already
        // registered under the same tag, so the fragment is never added twice.
        if (!loadingFragment.isAdded() && (supportFragmentManager.findFragmentByTag(tag) == null)) {
            // The ad card is handed over only when it already has content. Otherwise
            // onContentReady delivers it later.
            if (adView != null && adView.getContent() != null) {
                loadingFragment.setCurrentCard(adView);
            }
            // Plain commit(), unlike startClean, so calling this after the state is saved would
            // throw. onCreate calls it before that point.
            supportFragmentManager.beginTransaction().replace(R.id.container, loadingFragment, tag).commit();
        }
    }

    /**
     * The LiveData is tied to this activity's lifecycle, so updates stop when it is destroyed. A
     * null list is ignored here, while an empty list reaches NotificationUtils and cancels the
     * summary.
     */
    public final void observeJunkData() {
        NotificationDatabase.getInstance(AppContext.get()).getNotifications().observe(this, new Observer<List<NotificationInfo>>() {
            @Override
            public void onChanged(List<NotificationInfo> notificationInfoList) {
                {
                    if (notificationInfoList != null) {
                        NotificationUtils.getInstance().showCleanerNotification(notificationInfoList);
                    }
                }
            }
        });
    }

    public final void setupToolbar() {
        binding.toolbar.setTitle(R.string.notification_cleaner_title);
        // View elevation exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.toolbar.setElevation(0);
        }
        setSupportActionBar(binding.toolbar);
        // getSupportActionBar can be null, so the home-as-up setup is guarded.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void onAnimateOutEnd() {
        // Called when the exit animation ends; showResult comes from BaseActivity and presumably
        // uses getResultFragment.
        showResult();
    }

    @Override
    public void startClean() {
        // commitAllowingStateLoss lets the swap go through even if the activity's state was
        // already saved, instead of throwing.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, NotificationCleanerProgressFragment.newInstance())
                .commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the result for request code 26 comes back, the notify service is force-started.
        if (requestCode == 26) {
            NotifyManagerService.forceStart(context);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The access check decides between running the cleaner and redirecting to the intro
        // screen.
        boolean isNotificationAccessEnabled = NotificationPermissionUtils.isEnabled(context);
        if (isNotificationAccessEnabled) {
            binding = (NotificationCleanerActivityBinding) DataBindingUtil.setContentView(this, R.layout.notification_cleaner_activity);

            setupToolbar();

            startNotifyService();

            showLoadingFragment();
            loadFullscreen("fullscreen_junk");
            loadNative("native_junk");

            loadNotificationApps();

            observeJunkData();
        } else {
            // The original launch source is forwarded, and this activity finishes so it does not
            // remain under the intro screen.
            NotificationCleanerIntroActivity.start(context, getIntent().getStringExtra("com.clean.master.professor.from"));
            finish();
        }
    }
}
