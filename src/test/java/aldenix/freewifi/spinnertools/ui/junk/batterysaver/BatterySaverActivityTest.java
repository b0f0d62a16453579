/*
 * Drives the battery saver screens under Robolectric. setUp posts a sticky battery-changed
 * broadcast and resets the shared running-app list. installApp and used place launchable packages
 * and foreground usage records in the shadow package and usage-stats managers. Each test then
 * builds the activity and polls with waitFor until the asynchronous scan fills the list or the
 * result page appears. The tests read the scanning fragment's adapter, binding and view model
 * fields directly, and use fragment start callbacks to see which page follows the action button.
 */
package aldenix.freewifi.spinnertools.ui.junk.batterysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static aldenix.freewifi.spinnertools.ui.junk.ToolsTestUtils.resultTitle;
import static aldenix.freewifi.spinnertools.ui.junk.ToolsTestUtils.shown;
import static aldenix.freewifi.spinnertools.ui.junk.ToolsTestUtils.waitFor;

import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.ArrayList;
import java.util.List;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.ui.junk.batterysaver.progress.BatterySaverProgressFragment;
import aldenix.freewifi.spinnertools.ui.junk.batterysaver.scanning.BatterySaverScanningFragment;
import app.boost.model.AppItem;
import booster.core.app.feature.module.battery.RunningAppManager;
import common.device.manager.battery.BatteryAppScanner;
import shared.toolkit.android.prefs.Preferences;

/** Battery saver: battery details and the apps used since the last unplug, then the progress and the result. */
@RunWith(RobolectricTestRunner.class)
public class BatterySaverActivityTest {
    /**
     * Reassigned in setUp before every test.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // RunningAppManager is reached through getInstance, so its list is shared across tests;
        // the first test later reads which apps it was handed after the button press.
        RunningAppManager.getInstance().setApps(null);
        // Sent sticky so that a later registerReceiver for ACTION_BATTERY_CHANGED returns it at
        // once. The values trace to the expected texts: level 45 of scale 100 is "45.0%", 3850 mV
        // is "3.85V", and 303 tenths of a degree is "30.3°C".
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 45);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        battery.putExtra(BatteryManager.EXTRA_VOLTAGE, 3850);
        battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, 303);
        battery.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD);
        app.sendStickyBroadcast(battery);
    }

    /**
     * Registers a package with the given label and system flag, and gives it a Main activity that
     * answers the MAIN/LAUNCHER intent, so queries for launchable apps find it.
     */
    private void installApp(String packageName, String label, boolean system) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // The scanner test relies on FLAG_SYSTEM to have the "System" package left out even though
        // it has the most use.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        pm.installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        // The activity must exist in the shadow package manager before an intent filter can be
        // attached to it.
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /**
     * Adds one INTERVAL_BEST usage record for the package, covering the last hour and ending a
     * second ago. The scanner derives the usage share from the foreground time over its window,
     * for example 600000 / 3600000 ≈ 0.167 in the scanner test.
     */
    private void used(String packageName, long foregroundMillis) {
        long now = System.currentTimeMillis();
        UsageStatsManager manager = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        ShadowUsageStatsManager shadow = shadowOf(manager);
        shadow.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(packageName)
                .setFirstTimeStamp(now - 3600000L)
                .setLastTimeStamp(now - 1000L)
                .setLastTimeUsed(now - 60000L)
                .setTotalTimeInForeground(foregroundMillis)
                .build());
    }

    @Test
    public void showsBatteryAndUsedAppsThenStopsTheTickedOnesAndShowsTheResult() {
        installApp("com.example.game", "Game", false);
        used("com.example.game", 1800000L);
        // setup() runs create, start, resume and visible, so the scanning fragment is already
        // attached when the next line runs.
        BatterySaverActivity activity = Robolectric.buildActivity(BatterySaverActivity.class).setup().get();

        BatterySaverScanningFragment scanning = (BatterySaverScanningFragment) shown(activity, R.id.fragment_container);
        // The scan finishes off the main flow, so the test polls until the fragment has created
        // its adapter.
        waitFor("the app list", () -> scanning.adapter != null);
        RecyclerView list = scanning.binding.recyclerView;
        assertEquals(1, list.getAdapter().getItemCount());
        // RecyclerView creates no view holders until it is measured and laid out; without these
        // two calls findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title_textview);
        assertEquals("Game", name.getText().toString());
        assertEquals("45.0%\nBattery", scanning.binding.batteryLevelTextView.getText().toString());
        assertEquals("3.85V\nVoltage", scanning.binding.voltageTextView.getText().toString());
        assertEquals("30.3°C\nTemperature", scanning.binding.temperatureTextView.getText().toString());
        assertEquals("Battery health Good", scanning.binding.healthTextView.getText().toString());
        // The button text is formatted with the number of ticked apps, which is 1 here because
        // only the game was used.
        assertEquals(app.getString(R.string.optimizer_action_button_text, 1),
                scanning.binding.actionButtonTextView.getText().toString());

        // Collects every fragment started after the click, so the test can check that the progress
        // page comes first.
        List<Fragment> started = new ArrayList<>();
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentStarted(FragmentManager fm, Fragment f) {
                        started.add(f);
                    }
                }, false);
        scanning.binding.actionButton.performClick();
        // The click hands the ticked apps to RunningAppManager at once, before any waiting.
        assertEquals("com.example.game", RunningAppManager.getInstance().getApps().get(0).getPackageName());
        waitFor("the result page", () -> resultTitle(activity, R.id.fragment_container) != null);
        assertTrue(started.get(0) instanceof BatterySaverProgressFragment);
        assertEquals(app.getString(R.string.saver_result_title), resultTitle(activity, R.id.fragment_container));
        // A saver run stores its time under "key_last_battery_saver"; the default of 0 would fail
        // this check.
        assertTrue(Preferences.getInstance().getLong("key_last_battery_saver", 0L) > 0);
    }

    @Test
    public void noAppUsedGoesStraightToTheResult() {
        // No package is installed or used, so the list is empty and the activity skips to the
        // result with the "excellent" title.
        BatterySaverActivity activity = Robolectric.buildActivity(BatterySaverActivity.class).setup().get();
        waitFor("the result page", () -> resultTitle(activity, R.id.fragment_container) != null);
        assertEquals(app.getString(R.string.saver_result_excellent), resultTitle(activity, R.id.fragment_container));
    }

    @Test
    public void scannerLeavesOutSystemAppsAndSortsByUse() {
        installApp("com.example.reader", "Reader", false);
        installApp("com.example.game", "Game", false);
        installApp("com.example.system", "System", true);
        used("com.example.reader", 60000L);
        used("com.example.game", 600000L);
        used("com.example.system", 900000L);
        // The window starts one hour ago. The system app is dropped, and the rest are sorted by
        // foreground time, most first: game (600000) before reader (60000).
        List<AppItem> apps = BatteryAppScanner.scan(System.currentTimeMillis() - 3600000L);
        assertEquals(2, apps.size());
        assertEquals("com.example.game", apps.get(0).getPackageName());
        assertEquals("com.example.reader", apps.get(1).getPackageName());
        assertTrue(apps.get(0).isChecked());
        // The expected value is about 0.167, checked with a tolerance of 0.01.
        assertEquals(600000.0 / 3600000.0, apps.get(0).getUsage(), 0.01);
    }

    @Test
    public void rotatedScanningListKeepsOneDivider() {
        installApp("com.example.game", "Game", false);
        used("com.example.game", 1800000L);
        // Keeps the controller so the activity can be recreated as on a rotation.
        ActivityController<BatterySaverActivity> controller = Robolectric.buildActivity(BatterySaverActivity.class).setup();
        BatterySaverScanningFragment before = (BatterySaverScanningFragment) shown(controller.get(), R.id.fragment_container);
        waitFor("the app list", () -> before.adapter != null);
        // The first list object is kept so the wait below can tell when the recreated fragment has
        // published a new one.
        List<AppItem> first = before.viewModel.getApps().getValue();

        controller.recreate();
        BatterySaverScanningFragment scanning = (BatterySaverScanningFragment) shown(controller.get(), R.id.fragment_container);
        // Compares by identity: the wait ends once the view model holds a different list object
        // than before.
        waitFor("the app list again", () -> scanning.viewModel.getApps().getValue() != first);
        // A divider added again on re-creation would raise this count to 2.
        assertEquals(1, scanning.binding.recyclerView.getItemDecorationCount());
    }
}
