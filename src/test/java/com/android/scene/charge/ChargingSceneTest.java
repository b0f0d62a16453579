/*
 * Robolectric tests that drive the charging screen through broadcasts. A sticky
 * ACTION_BATTERY_CHANGED sets the level and plug type, and ACTION_POWER_CONNECTED must start
 * ChargingActivity. The started intent is then built into a real activity whose views are checked.
 * Each test sets the BatteryManager shadow first, then the battery, and only then plugs in, so
 * those values are in place when the activity is built. The settings tests go from the screen's
 * popup to ChargingSettingActivity and back to plug events, with the config flags held in the
 * ConfigManager singleton.
 */
package com.android.scene.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import com.android.scene.R;
import com.android.scene.charge.view.CommonListRowSwitcher;

import lib.common.core.util.ConfigManager;

/** The charging screen: opened on power connected, showing the battery, time, date and time to full. */
@RunWith(RobolectricTestRunner.class)
public class ChargingSceneTest {
    /**
     * The Robolectric application: broadcasts sent on it reach the app's receivers, and its shadow
     * records the activities it started.
     */
    private Application app;

    /**
     * Runs before every test, so each one starts with the charging screen allowed by config; the
     * test that needs it closed turns the flag off itself.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The remote config that opens the charging screen.
        ConfigManager.getInstance().setBoolean("chargescreen_open", true);
    }

    /**
     * Scale is fixed at 100, so the level reads directly as a percent (45 gives "45%"); plugged 0
     * means running on battery.
     */
    private void battery(int level, int plugged) {
        // Sent sticky, so any later registration for ACTION_BATTERY_CHANGED gets this last intent
        // back at once.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        // Runs the queued main-looper work so receivers have handled the broadcast before the test
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the next activity intent the application started, or null when none was started; the
     * tests use null to show the screen stayed closed.
     */
    private Intent plugIn() {
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow removes the intent it returns, so each plug-in is checked against a fresh
        // start.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(ChargingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The time-to-full tip sits in a TextSwitcher; getCurrentView gives the child shown now, whose
     * text the tests compare.
     */
    private static TextView tip(ChargingActivity activity) {
        return (TextView) ((android.widget.TextSwitcher) activity.findViewById(R.id.top_battery_anim_tips))
                .getCurrentView();
    }

    @Test
    public void powerConnectedOpensTheChargingScreen() {
        // The 30-minute platform estimate here is what the expected tip "30 min until full"
        // matches.
        shadowOf(app.getSystemService(BatteryManager.class)).setChargeTimeRemaining(TimeUnit.MINUTES.toMillis(30));
        battery(45, BatteryManager.BATTERY_PLUGGED_AC);
        Intent started = plugIn();
        assertEquals(ChargingActivity.class.getName(), started.getComponent().getClassName());

        // setup() takes the activity through create, start, resume and visible; the idle after it
        // lets posted UI work finish before views are read.
        ChargingActivity activity = Robolectric.buildActivity(ChargingActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("45%", text(activity, R.id.charge_top_battery_percent));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.top_battery_container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.charge_top_battery_flash).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.top_battery_state).getVisibility());
        assertEquals("30 min until full", tip(activity).getText().toString());
        // The clock must be two-digit hours and minutes, such as 09:05; charge_center_lunar is
        // only checked to be non-empty, as its text depends on the current date.
        assertTrue(text(activity, R.id.charge_center_time).matches("\\d\\d:\\d\\d"));
        assertTrue(text(activity, R.id.charge_center_lunar).length() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_center_re).getVisibility());

        // Unplugged while the screen shows: the battery-only layout, no flash, no stages.
        battery(44, 0);
        // The level drops to 44 with plugged 0 before the disconnect broadcast, so the
        // battery-only layout must show "44%".
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("44%", text(activity, R.id.charge_top_battery_percent_dispower));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.top_battery_container_dispower).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.charge_top_battery_flash).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.top_battery_state).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_center_re_dispower).getVisibility());

        // Back closes the scene.
        View root = activity.findViewById(R.id.clRoot);
        // Only a back key-up is dispatched, through the root view rather than onBackPressed, and
        // that alone must finish the activity.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void timeToFullFollowsTheMeasuredSpeed() {
        // No platform estimate: the time comes from the level rise since plugging in.
        shadowOf(app.getSystemService(BatteryManager.class)).setChargeTimeRemaining(-1);
        battery(50, BatteryManager.BATTERY_PLUGGED_USB);
        ChargingActivity activity = Robolectric.buildActivity(ChargingActivity.class, plugIn()).setup().get();
        // Ten minutes of main-looper time pass between the 50% and 52% readings; 48 points at 300
        // s each is 14 400 s, which the tip must show as 4 h 0 min.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        battery(52, BatteryManager.BATTERY_PLUGGED_USB);
        // 2 % in 10 min: 300 s per percent, 48 % to go.
        assertEquals("4 h 0 min until full", tip(activity).getText().toString());
    }

    @Test
    public void withoutAnyEstimateTheTimeComesFromCapacityAndCurrent() {
        BatteryManager batteryManager = app.getSystemService(BatteryManager.class);
        shadowOf(batteryManager).setChargeTimeRemaining(-1);
        // BatteryManager reports CURRENT_AVERAGE in microamperes, so 2 000 000 is 2 000 mA; 500
        // mAh left divided by 2 000 mA is 0.25 h, the 15 min expected.
        shadowOf(batteryManager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE, 2_000_000);
        battery(50, BatteryManager.BATTERY_PLUGGED_AC);
        ChargingActivity activity = Robolectric.buildActivity(ChargingActivity.class, plugIn()).setup().get();
        // Half of the 1000 mAh the emulated device rates, at 2 A: a quarter of an hour.
        assertEquals("15 min until full", tip(activity).getText().toString());
    }

    @Test
    public void settingSwitchTurnsTheChargingScreenOff() {
        battery(60, BatteryManager.BATTERY_PLUGGED_AC);
        ChargingActivity scene = Robolectric.buildActivity(ChargingActivity.class, plugIn()).setup().get();
        // The popup is read through the activity's settingPopup field; tapping its second button
        // must both dismiss it and start ChargingSettingActivity.
        scene.findViewById(R.id.charge_top_setting).performClick();
        scene.settingPopup.getContentView().findViewById(R.id.chargescreen_button_setting2).performClick();
        assertFalse(scene.settingPopup.isShowing());
        Intent open = shadowOf(scene).getNextStartedActivity();
        assertEquals(ChargingSettingActivity.class.getName(), open.getComponent().getClassName());

        ChargingSettingActivity settings = Robolectric.buildActivity(ChargingSettingActivity.class, open).setup().get();
        CommonListRowSwitcher chargeSwitch = settings.findViewById(R.id.charge_switch);
        // With the config flag on from setUp, the switch must start checked.
        assertTrue(chargeSwitch.isChecked());

        // Turning the switch off must keep power-connected from starting anything, and turning it
        // back on must restore it on the very next plug event.
        chargeSwitch.performClick();
        assertFalse(chargeSwitch.isChecked());
        assertNull(plugIn());

        chargeSwitch.performClick();
        assertEquals(ChargingActivity.class.getName(), plugIn().getComponent().getClassName());
    }

    @Test
    public void switchingTheChargingScreenOffHidesItsOtherRowsAtOnce() {
        ChargingSettingActivity settings = Robolectric.buildActivity(ChargingSettingActivity.class).setup().get();
        View chargeSwitch = settings.findViewById(R.id.charge_switch);
        View mandian = settings.findViewById(R.id.mandian_switch);
        View news = settings.findViewById(R.id.news_switch);
        assertEquals(View.VISIBLE, news.getVisibility());

        // No looper idle follows the click, so the mandian and news rows must go GONE, and later
        // come back VISIBLE, within the click itself.
        chargeSwitch.performClick();
        assertEquals(View.GONE, mandian.getVisibility());
        assertEquals(View.GONE, news.getVisibility());

        chargeSwitch.performClick();
        assertEquals(View.VISIBLE, mandian.getVisibility());
        assertEquals(View.VISIBLE, news.getVisibility());
    }

    @Test
    public void chargingScreenStaysClosedUntilTheConfigOpensIt() {
        // The flag set on in setUp is turned off here, so a plug-in must start nothing.
        ConfigManager.getInstance().setBoolean("chargescreen_open", false);
        battery(60, BatteryManager.BATTERY_PLUGGED_AC);
        assertNull(plugIn());
        // "chargescreen_realy_open", once stored, wins over "chargescreen_open".
        ConfigManager.getInstance().setBoolean("chargescreen_realy_open", true);
        // chargescreen_open is still false, so this start rests on chargescreen_realy_open alone.
        assertEquals(ChargingActivity.class.getName(), plugIn().getComponent().getClassName());
    }
}
