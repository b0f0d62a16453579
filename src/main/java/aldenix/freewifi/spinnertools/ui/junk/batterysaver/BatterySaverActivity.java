/*
 * Runs the battery saver screen, which swaps the scanning, progress and result fragments in one
 * container. runScanFlow first requests two ads, then reads a stored timestamp. If that time is
 * under two minutes old it goes straight to the result through onRecentlyScanned; otherwise it
 * shows the scanning fragment. showProgress and onRecentlyScanned are the BatterySaverCallback
 * entries. The result title depends on whether RunningAppManager reports any running apps.
 */
package aldenix.freewifi.spinnertools.ui.junk.batterysaver;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import common.base.core.util.AppContext;
import base.util.core.Logger;
import shared.toolkit.android.prefs.Preferences;
import app.boost.model.AppItem;

import java.util.List;

import booster.core.app.feature.module.battery.BatterySaverCallback;
import booster.core.app.feature.module.battery.RunningAppManager;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.databinding.BatterySaverActivityBinding;
import aldenix.freewifi.spinnertools.ui.junk.batterysaver.progress.BatterySaverProgressFragment;
import aldenix.freewifi.spinnertools.ui.junk.batterysaver.scanning.BatterySaverScanningFragment;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.GeneralResultFragment;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseUsagePermissionActivity;

public class BatterySaverActivity extends BaseUsagePermissionActivity implements BatterySaverCallback {

    /**
     * Also passed to GeneralResultFragment as its identifier.
     */
    public static final String TAG = BatterySaverActivity.class.getSimpleName();
    public BatterySaverActivityBinding binding;

    /**
     * One instance per activity object; showScanningFragment checks it is not already added before
     * using it.
     */
    public BatterySaverScanningFragment scanningFragment = BatterySaverScanningFragment.newInstance();

    public static void start(Context context, String from) {
        Intent starter = new Intent(context, BatterySaverActivity.class);
        starter.setFlags(268468224);
        // The caller's source label is stored under this key for the started activity.
        starter.putExtra("com.clean.master.professor.from", from);
        context.startActivity(starter);
    }


    @Override
    public GeneralResultFragment createResultFragment() {
        List<AppItem> apps = RunningAppManager.getInstance().getRunningApps();
        // A non-empty running-app list selects saver_result_title; an empty one selects
        // saver_result_excellent.
        String title = AppContext.getApp().getString(apps.size() != 0 ? R.string.saver_result_title : R.string.saver_result_excellent);
        return GeneralResultFragment.newInstance(TAG, title);
    }

    @Override
    public Class<?> getActivityClass() {
        return BatterySaverActivity.class;
    }

    @Override
    public void runScanFlow() {
        loadNativeAd("native_junk");
        loadFullscreenAd("fullscreen_junk");

        // 根据上一次扫描结果的时间做一次判定
        long lastTime = Preferences.getInstance().getLong("key_last_battery_saver", 0L);
        long currentTimeMillis = System.currentTimeMillis();
        // 120000 ms is two minutes. With no stored time the default of 0 makes delta far larger,
        // so a scan runs. A negative delta, such as after the clock moves back, also counts as
        // recent.
        long delta = currentTimeMillis - lastTime;

        if (delta < 120000L) {
            onRecentlyScanned();
        } else {
            showScanningFragment();
        }
    }

    public final void showScanningFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The tag lookup also finds a fragment that the FragmentManager restored after recreation.
        // That fragment is a different object from this field, so isAdded alone would miss it and
        // a duplicate would be added.
        if (!scanningFragment.isAdded() && fragmentManager.findFragmentByTag(BatterySaverScanningFragment.TAG) == null) {
            fragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, scanningFragment,BatterySaverScanningFragment.TAG)
                    .commit();
        }
    }

    public final void setupToolbar() {
        binding.toolbar.setTitle(R.string.battery_saver_title);
        // setElevation exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.toolbar.setElevation(0.0F);
        }

        // Must come before getSupportActionBar, which returns the toolbar-backed bar only once it
        // is installed.
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

    }

    @Override
    public void onRecentlyScanned() {
        showResultFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be assigned before setupToolbar, which reads binding.toolbar.
        binding = DataBindingUtil.setContentView(this, R.layout.battery_saver_activity);
        Logger.log("onCreate: taskId="+getTaskId());
        setupToolbar();

        initTitle(R.string.battery_saver_title);
    }

    @Override
    public void showProgress() {
        // commitAllowingStateLoss does not throw if the callback arrives after the state is saved,
        // unlike commit; the swap may then be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, BatterySaverProgressFragment.newInstance())
                .commitAllowingStateLoss();
    }

}
