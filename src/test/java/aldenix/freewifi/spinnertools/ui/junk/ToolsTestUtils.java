package aldenix.freewifi.spinnertools.ui.junk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.function.BooleanSupplier;

import aldenix.freewifi.spinnertools.ui.memoryboost.source.GeneralResultFragment;

/** Waits, without moving the clock, for work that the tool screens run on background threads and post back to the main thread. */
public final class ToolsTestUtils {
    private ToolsTestUtils() {
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static Fragment shown(FragmentActivity activity, int containerId) {
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    /** The title the result page was given, or null when the container holds no result page. */
    public static String resultTitle(FragmentActivity activity, int containerId) {
        Fragment fragment = shown(activity, containerId);
        if (!(fragment instanceof GeneralResultFragment)) {
            return null;
        }
        return fragment.getArguments().getString("com.clean.master.professor.args_description");
    }
}
