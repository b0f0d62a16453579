/*
 * Robolectric tests that host the junk hub fragment in a plain activity and check its scan total
 * and tile navigation. setUp writes a 3000-byte apk under Download before the fragment is added,
 * so the scan that starts on open has something to count. Paused Choreographer frames and the idle
 * helper make animations advance only as the clock moves. The navigation test taps each tile and
 * reads the class name of the activity it started.
 */
package aldenix.freewifi.spinnertools.ui.junk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.ui.junk.view.HomeCleanView;

/** The junk hub scans on open and shows the total; each tile opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class JunkFragmentTest {
    private AppCompatActivity host;
    private JunkFragment fragment;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the Choreographer paused, frames come only as the looper clock moves, 16 ms apart.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/old.apk");
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[3000]);
        }
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new JunkFragment();
        // commitNow attaches the fragment and creates its views before setUp returns, so tests can
        // use its binding at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private static void idle(long millis) {
        // Moves the clock in 16 ms frames; idle(20) runs two of them.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void scansOnOpenAndShowsTheTotal() throws InterruptedException {
        // Up to 200 rounds of a 10 ms real sleep and two frames, stopping once the view reaches
        // CLEAN.
        for (int i = 0; i < 200 && fragment.binding.homeCleanView.getCurrState() != HomeCleanView.State.CLEAN; i++) {
            Thread.sleep(10);
            idle(20);
        }
        // Half a second more lets the number text settle before it is read.
        idle(500);
        assertEquals(HomeCleanView.State.CLEAN, fragment.binding.homeCleanView.getCurrState());
        // The 3000-byte apk is expected to read as 2, with the unit KB in a separate text view.
        assertEquals("2", fragment.binding.homeCleanView.getBinding().fontText.getText().toString());
        assertEquals("KB", fragment.binding.homeCleanView.getBinding().secondText.getText().toString());
    }

    private String opened(View tile) {
        tile.performClick();
        // getNextStartedActivity takes the intent off the queue, so each call sees only what its
        // own tap started.
        Intent next = shadowOf(host).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void eachTileOpensItsScreen() {
        String p = "aldenix.freewifi.spinnertools.ui.";
        String g = "com.android.common.filegadget.ui.";
        assertEquals(p + "junk.CleanActivity", opened(fragment.binding.itemJunkClean));
        assertEquals(p + "junk.cpucooler.CpuCoolerActivity", opened(fragment.binding.itemCpuCooler));
        assertEquals(p + "memoryboost.source.MemoryBoostActivity", opened(fragment.binding.itemMemoryBoost));
        assertEquals(p + "junk.batterysaver.BatterySaverActivity", opened(fragment.binding.itemBatterySaver));
        assertEquals(g + "search.SearchActivity", opened(fragment.binding.itemSearch));
        // All four file tiles open the same file-clean screen.
        for (View files : new View[]{fragment.binding.itemFiles1000, fragment.binding.itemFiles1001,
                fragment.binding.itemFiles1002, fragment.binding.itemFiles1003}) {
            assertEquals(g + "clean.FileCleanActivity", opened(files));
        }
        assertEquals(g + "duplicate.DuplicateFileActivity", opened(fragment.binding.itemDuplicateFile));
        assertEquals(p + "junk.similarphoto.SimilarPhotoActivity", opened(fragment.binding.itemSimilarPhoto));
        assertEquals(p + "junk.appmanager.AppManagerActivity", opened(fragment.binding.itemAppManager));
        assertEquals(p + "junk.notificationcleaner.NotificationCleanerActivity", opened(fragment.binding.itemNotificationCleaner));
        assertEquals(p + "junk.videomanager.VideoManagerActivity", opened(fragment.binding.itemVideoManager));
        assertEquals(p + "junk.phoneinfo.PhoneInfoActivity", opened(fragment.binding.itemPhoneInfo));

        fragment.binding.itemExtra.performClick();
        // The extra tile starts no activity.
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }
}
