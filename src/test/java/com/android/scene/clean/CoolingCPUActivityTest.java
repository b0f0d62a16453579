/*
 * Robolectric tests for CoolingCPUActivity, reached through its dialog and intersAd fields. setUp
 * stores a sticky battery broadcast whose EXTRA_TEMPERATURE of 312 is, by Android's definition,
 * tenths of a degree. The first test waits for the temperature label, runs the cool-down on the
 * main-looper clock and closes. The second passes ad position ids as intent extras and checks that
 * closing goes through the interstitial before the activity finishes.
 */
package com.android.scene.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import com.android.scene.R;

/** The CPU-cooling scene: a dialog with the temperature, a cool-down run, then the activity closes. */
@RunWith(RobolectricTestRunner.class)
public class CoolingCPUActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Sticky, so a receiver registered later for battery changes gets this intent back at
        // once.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312));
    }

    /** Waits for the first temperature reading, which is read off the main thread. */
    private static void awaitLabel(TextView label) throws InterruptedException {
        // Polls up to 200 times 10 ms of real time, about 2 s, idling the main looper each turn so
        // a result posted from another thread is applied; on timeout it returns quietly and the
        // next assertion fails.
        for (int i = 0; i < 200 && label.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void coolingRunsAndClosingFinishesTheScene() throws Exception {
        CoolingCPUActivity activity = Robolectric.buildActivity(CoolingCPUActivity.class).setup().get();
        CoolingCPUActivity.CoolingDialog dialog = activity.dialog;
        assertTrue(dialog.isShowing());
        TextView label = dialog.findViewById(R.id.label);
        awaitLabel(label);
        // The label text is also the failure message; the pattern takes a whole or decimal number
        // with a degree sign, such as "CPU temperature: 40°".
        assertTrue(label.getText().toString(), label.getText().toString().matches("CPU temperature: \\d+(\\.\\d+)?°"));

        // The clean button must turn INVISIBLE, not GONE, and the label must switch to the cooling
        // string at once, before any looper time passes.
        dialog.findViewById(R.id.btn_clean).performClick();
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.btn_clean).getVisibility());
        assertEquals(activity.getString(R.string.outsen_cpu_cooling_dialog_cooling), label.getText().toString());

        // Seven seconds of main-looper time must be enough for the run to end with the success
        // view shown and the cooling view hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.success).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.cooling).getVisibility());
        assertEquals(activity.getString(R.string.outsen_cpu_cooling_dialog_success), label.getText().toString());

        // Closing must dismiss the dialog and finish the activity once the looper is idled.
        dialog.findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLoadedInterstitialIsShownBeforeTheSceneCloses() {
        Intent intent = new Intent(app, CoolingCPUActivity.class)
                .putExtra("extra::inters_pos_id", "inters")
                .putExtra("extra::native_pos_id", "native");
        CoolingCPUActivity activity = Robolectric.buildActivity(CoolingCPUActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // One idle after setup must be enough for the interstitial to report loaded.
        assertTrue(activity.intersAd.isLoaded());
        // The native ad has no fill: its container stays hidden.
        assertEquals(View.GONE, activity.dialog.findViewById(R.id.advert).getVisibility());

        // This close must show the interstitial before finishing, unlike the first test, where
        // close finishes at once.
        activity.dialog.findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The interstitial was shown (and so is no longer loaded), then closing it finished the scene.
        assertFalse(activity.intersAd.isLoaded());
        assertTrue(activity.isFinishing());
    }
}
