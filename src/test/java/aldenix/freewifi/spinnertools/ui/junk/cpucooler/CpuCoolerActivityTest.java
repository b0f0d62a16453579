/*
 * Runs the CPU cooler activity under Robolectric. It advances the main looper's simulated clock to
 * move from the scanning page through the cool-down page to the result, and it watches the
 * "key_last_cpu_cool" timestamp in the shared Preferences. The tests cover the full run, leaving
 * during the scan, and a timestamp one minute old that opens the result directly.
 */
package aldenix.freewifi.spinnertools.ui.junk.cpucooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static aldenix.freewifi.spinnertools.ui.junk.ToolsTestUtils.resultTitle;
import static aldenix.freewifi.spinnertools.ui.junk.ToolsTestUtils.shown;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.ui.junk.cpucooler.cooldown.CpuCoolerCooldownFragment;
import aldenix.freewifi.spinnertools.ui.junk.cpucooler.scanning.CpuCoolerScanningFragment;
import shared.toolkit.android.prefs.Preferences;

/** CPU cooler: scan the temperature, cool down, result; a cooling less than two minutes ago shows the result. */
@RunWith(RobolectricTestRunner.class)
public class CpuCoolerActivityTest {
    /**
     * JUnit creates a new instance for each test, so this is read once per test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void scansThenCoolsDownThenShowsTheResult() {
        CpuCoolerActivity activity = Robolectric.buildActivity(CpuCoolerActivity.class).setup().get();
        assertTrue(shown(activity, R.id.container) instanceof CpuCoolerScanningFragment);
        List<Fragment> started = new ArrayList<>();
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentStarted(FragmentManager fm, Fragment f) {
                        started.add(f);
                    }
                }, false);
        // No cooling is recorded while only the scan has run.
        assertEquals(0L, Preferences.getInstance().getLong("key_last_cpu_cool", 0L));

        // Steps the main looper by up to 20 simulated seconds, one at a time, and stops as soon as
        // a result title exists; delayed tasks run without any real waiting.
        for (int i = 0; i < 20 && resultTitle(activity, R.id.container) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Exactly two starts after scanning: the cool-down page and then the result page.
        assertEquals(2, started.size());
        assertTrue(started.get(0) instanceof CpuCoolerCooldownFragment);
        assertTrue(Preferences.getInstance().getLong("key_last_cpu_cool", 0L) > 0L);
        assertEquals(app.getString(R.string.cpu_cooler_result_cooled), resultTitle(activity, R.id.container));
    }

    @Test
    public void leavingDuringTheScanDoesNotRecordACooling() {
        CpuCoolerActivity activity = Robolectric.buildActivity(CpuCoolerActivity.class).setup().get();
        assertTrue(shown(activity, R.id.container) instanceof CpuCoolerScanningFragment);
        // Pressing back during the scan finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // Ten simulated seconds let any delayed work still queued from the scan run; if it
        // recorded a cooling, the timestamp check below would fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0L, Preferences.getInstance().getLong("key_last_cpu_cool", 0L));
        // Because no cooling was recorded, a new activity starts with the scan again.
        CpuCoolerActivity reopened = Robolectric.buildActivity(CpuCoolerActivity.class).setup().get();
        assertTrue(shown(reopened, R.id.container) instanceof CpuCoolerScanningFragment);
    }

    @Test
    public void coolingLessThanTwoMinutesAgoGoesStraightToTheResult() {
        // 60000 ms is one minute ago, inside the two-minute window, so setup shows the result
        // without scanning.
        Preferences.getInstance().putLong("key_last_cpu_cool", System.currentTimeMillis() - 60000L);
        CpuCoolerActivity activity = Robolectric.buildActivity(CpuCoolerActivity.class).setup().get();
        assertEquals(app.getString(R.string.cpu_cooler_result_cooled), resultTitle(activity, R.id.container));
    }
}
