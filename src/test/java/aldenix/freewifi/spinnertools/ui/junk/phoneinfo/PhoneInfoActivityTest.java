/*
 * Tests PhoneInfoActivity, which has two tabs. The status page shows RAM and internal storage use
 * plus two shortcut buttons, and the overview page shows battery and device rows. A sticky battery
 * broadcast sent before each test supplies the battery values the overview reads. The main looper
 * is idled after setup so posted work has run before any view is read.
 */
package aldenix.freewifi.spinnertools.ui.junk.phoneinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.ui.junk.CleanActivity;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.MemoryBoostActivity;

/** Phone info: RAM and storage on the status tab, battery and device rows on the overview tab, and its two buttons. */
@RunWith(RobolectricTestRunner.class)
public class PhoneInfoActivityTest {

    @Before
    public void setUp() {
        // A sticky ACTION_BATTERY_CHANGED is kept by the system and handed to any later
        // registration. The overview therefore sees level 40 of scale 100, charging and overheat
        // without a real battery.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 40);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        battery.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_OVERHEAT);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
    }

    /**
     * Reads the detail text of a list item row found by id. The cast throws ClassCastException if
     * that id is not a QMUICommonListItemView.
     */
    private static String detail(View root, int id) {
        return ((QMUICommonListItemView) root.findViewById(id)).getDetailText().toString();
    }

    @Test
    public void showsStatusAndOverview() {
        PhoneInfoActivity activity = Robolectric.buildActivity(PhoneInfoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.binding.tabSegment.getChildCount());

        View status = activity.statusFragment.getView();
        String ram = ((TextView) status.findViewById(R.id.ram_usage_text)).getText().toString();
        String storage = ((TextView) status.findViewById(R.id.internal_usage_text)).getText().toString();
        // The RAM and storage texts depend on the test device, so only non-emptiness is asserted.
        // Each string doubles as its own failure message.
        assertTrue(ram, !ram.isEmpty());
        assertTrue(storage, !storage.isEmpty());

        // Switches to page 1 and idles before reading fragments[1]'s view, so the pager has a
        // chance to create that page.
        activity.binding.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View overview = activity.fragments[1].getView();
        // Level 40 over scale 100 from setUp is expected to appear as "40" inside
        // battery_level_format.
        assertEquals(activity.getString(R.string.battery_level_format, "40"), detail(overview, R.id.battery_voltage_item));
        assertEquals(activity.getString(R.string.is_charging), detail(overview, R.id.charging_item));
        assertEquals(activity.getString(R.string.health_overheat), detail(overview, R.id.battery_health_item));
        assertEquals(activity.getString(R.string.android_format, android.os.Build.VERSION.RELEASE),
                detail(overview, R.id.os_version_item));
    }

    @Test
    public void buttonsOpenJunkCleanAndMemoryBoost() {
        PhoneInfoActivity activity = Robolectric.buildActivity(PhoneInfoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View status = activity.statusFragment.getView();

        status.findViewById(R.id.junk_clean_layout).performClick();
        Intent clean = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanActivity.class.getName(), clean.getComponent().getClassName());
        // The junk-clean button is expected to start CleanActivity and also finish this screen.
        // The memory boost click below is made on the same, already finishing activity's view.
        assertTrue(activity.isFinishing());

        status.findViewById(R.id.memory_boost_layout).performClick();
        Intent boost = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemoryBoostActivity.class.getName(), boost.getComponent().getClassName());
    }
}
