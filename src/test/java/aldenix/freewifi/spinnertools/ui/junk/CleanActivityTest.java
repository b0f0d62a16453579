/*
 * Robolectric tests that run the junk-clean screen against real files written under the emulated
 * external storage, letting its background scan and frame-driven animations proceed. The helpers
 * share one timing model: setUp pauses the Choreographer so frames arrive only as the main
 * looper's clock moves, and idle steps that clock 16 ms per frame. scanned repeats short idles
 * with real sleeps until the scan fragment reports it is cleaning. row lays out the expandable
 * list and finds a row by item name or group title, so checkbox clicks can move the selected
 * total, and each test ends by reading the result fragment's description.
 */
package aldenix.freewifi.spinnertools.ui.junk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.ui.junk.scanning.CleanScanningFragment;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.GeneralResultFragment;
import lib.junk.scan.JunkStore;

/** Junk clean on files made in the app's storage: scan, tick and untick, delete the ticked files, result. */
@RunWith(RobolectricTestRunner.class)
public class CleanActivityTest {
    private File root;

    @Before
    public void setUp() {
        // Granted so the screen's storage access is allowed under the test runtime.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        root = Environment.getExternalStorageDirectory();
        // Frames come with the clock, so views that redraw on every frame do not spin at one instant.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    /**
     * Creates any missing parent folders and fills the file with zero bytes, so its length is
     * exactly size.
     */
    private static File write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private static void idle(long millis) {
        idle(null, millis);
    }

    /** Runs the main thread for the given time, one frame at a time, drawing the screen as a display does. */
    private static void idle(CleanActivity activity, long millis) {
        // One off-screen 720×1280 canvas is reused for every frame's draw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        // Steps 16 ms at a time, so idle(20) runs two frames (32 ms of clock) and idle(10000) runs
        // exactly 625.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (activity != null) {
                activity.getWindow().getDecorView().draw(canvas);
            }
        }
    }

    /** Lets the background scan run and delivers its results on the main thread. */
    private static CleanScanningFragment scanned(CleanActivity activity) throws InterruptedException {
        // Up to 250 rounds, each moving the clock 32 ms and sleeping 10 ms of real time so the
        // scanning thread can progress.
        for (int i = 0; i < 250; i++) {
            idle(20);
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (f instanceof CleanScanningFragment && ((CleanScanningFragment) f).viewModel != null
                    && ((CleanScanningFragment) f).viewModel.isCleaning()) {
                // Three more seconds of clock let posted results and the list animation settle
                // before the caller reads totals.
                idle(3000);
                return (CleanScanningFragment) f;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("scan did not finish");
    }

    private static void layout(View view) {
        // An exact 720×4000 measure gives the list room to create child views for every row; an
        // unlaid-out list has no children to search.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 4000);
    }

    /** The row of the list whose title or name is the given text. */
    private static View row(ExpandableListView list, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView name = child.findViewById(R.id.tv_item_name);
            // Item rows carry tv_item_name and group headers tv_group_title, and a match on either
            // is accepted.
            if (name == null) {
                name = child.findViewById(R.id.tv_group_title);
            }
            if (text.equals(name.getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static void waitGone(File file) throws InterruptedException {
        // Waits up to about 3 s of real time for the delete to take effect and returns either way;
        // the caller asserts the outcome.
        for (int i = 0; i < 300 && file.exists(); i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void scansTicksAndDeletesTheTickedFiles() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Four files: a cache file of this app, a leftover data file of a package that is not
        // installed, an apk in Download and a photo in DCIM. The expected total of 4096 + 8192 +
        // 2048 = 14336 bytes leaves out the 1024-byte photo, so the photo is not counted as junk.
        File cache = write(new File(root, "Android/data/" + pkg + "/cache/thumb.tmp"), 4096);
        File residual = write(new File(root, "Android/data/com.removed.app/files/data.bin"), 8192);
        File apk = write(new File(root, "Download/game.apk"), 2048);
        File photo = write(new File(root, "DCIM/photo.jpg"), 1024);

        CleanActivity activity = Robolectric.buildActivity(CleanActivity.class).setup().get();
        CleanScanningFragment fragment = scanned(activity);
        assertEquals(4096 + 8192 + 2048, fragment.viewModel.getTotalSize());

        // Untick the apk, tick it again, untick it once more: the selected size follows.
        CheckBox apkBox = row(fragment.binding.listView, "game.apk").findViewById(R.id.cb_item);
        // Unticking the 2048-byte apk drops the total to 12288.
        apkBox.performClick();
        assertEquals(4096 + 8192, fragment.viewModel.getTotalSize());
        // The row is looked up again, so the check does not depend on the earlier view still being
        // the one on screen.
        row(fragment.binding.listView, "game.apk").findViewById(R.id.cb_item).performClick();
        assertEquals(4096 + 8192 + 2048, fragment.viewModel.getTotalSize());
        // The apk group's checkbox unticks its whole group, bringing the total back to 12288.
        row(fragment.binding.listView, activity.getString(R.string.junk_type_apk)).findViewById(R.id.cb_group).performClick();
        assertEquals(4096 + 8192, fragment.viewModel.getTotalSize());
        String shown = fragment.binding.statusTextView.getText().toString();
        assertEquals(activity.getString(R.string.memory_clear_space,
                common.device.info.util.FileSizeUtil.formatSize(4096 + 8192)), shown);
        // Starting the clean must delete only the ticked cache and residual files; the unticked
        // apk and the unlisted photo stay.
        fragment.binding.iconImage.performClick();
        waitGone(cache);
        waitGone(residual);
        assertFalse(cache.exists());
        assertFalse(residual.exists());
        assertTrue(apk.exists());
        assertTrue(photo.exists());

        // The clean animation, the progress page and its count-up, then the result page.
        idle(activity, 10000);
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(String.valueOf(page), page instanceof GeneralResultFragment);
        assertEquals(activity.getString(R.string.clean_size_title,
                common.device.info.util.FileSizeUtil.formatSize(4096 + 8192)),
                ((GeneralResultFragment) page).description);
    }

    @Test
    public void cleansNothingWhenNothingIsTicked() throws Exception {
        // A big file is listed but not ticked.
        File big = new File(root, "Movies/big.mkv");
        big.getParentFile().mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // setLength makes a file of exactly the big-file threshold without writing its bytes.
            file.setLength(JunkStore.BIG_FILE_SIZE);
        }

        CleanActivity activity = Robolectric.buildActivity(CleanActivity.class).setup().get();
        CleanScanningFragment fragment = scanned(activity);
        // Nothing is ticked at first, so the selected total is 0.
        assertEquals(0, fragment.viewModel.getTotalSize());
        fragment.binding.iconImage.performClick();
        idle(2000);

        assertTrue(big.exists());
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(page instanceof GeneralResultFragment);
        // With nothing cleaned, the result shows the plain junk title instead of the size title
        // used after a real clean.
        assertEquals(activity.getString(R.string.clean_junk_title), ((GeneralResultFragment) page).description);
    }
}
