/*
 * Tests SimilarPhotoActivity against real PNG files written to DCIM on the emulated external
 * storage, drawn with native graphics so their pixels are real. Two photos dark on the left half
 * differ only in the size of a red dot and are expected to form one group. A photo dark on the top
 * half stays alone. The tests follow the load fragment's view model through the scan, select all,
 * deletion via a confirm dialog to the result page, the no-group case, and a recreation after the
 * scan.
 */
package aldenix.freewifi.spinnertools.ui.junk.similarphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static aldenix.freewifi.spinnertools.ui.junk.ToolsTestUtils.resultTitle;
import static aldenix.freewifi.spinnertools.ui.junk.ToolsTestUtils.shown;
import static aldenix.freewifi.spinnertools.ui.junk.ToolsTestUtils.waitFor;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sdk.clean.picture.PhotoItem;
import com.sdk.clean.picture.SimilarPics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import aldenix.freewifi.spinnertools.R;

/** Similar photos: photos that look alike are grouped, the ticked ones (select all) deleted; none found shows the empty page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimilarPhotoActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted before any activity is built, so permission checks
        // pass during the scan.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A 64x64 photo, dark on one half (left or top) and light on the other, with a dot of the given size. */
    private static File photo(String name, boolean splitLeft, int dot, long time) throws IOException {
        // Draws on a white 64x64 bitmap. With splitLeft the black rectangle spans x 0..32 over the
        // full height; otherwise it spans the full width over y 0..32. The red square starts at
        // (40,40), so a dot of 6 covers 40..46.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        canvas.drawRect(0, 0, splitLeft ? 32 : 64, splitLeft ? 64 : 32, paint);
        paint.setColor(Color.RED);
        canvas.drawRect(40, 40, 40 + dot, 40 + dot, paint);
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Each photo gets the modification time passed in. The tests space them one second apart,
        // oldest first.
        file.setLastModified(time);
        return file;
    }

    /**
     * The view model is read from whichever load fragment is currently in fragment_container, so
     * after a recreate it is the new fragment's instance.
     */
    private static SimilarPhotoViewModel viewModel(SimilarPhotoActivity activity) {
        return ((SimilarPhotoLoadFragment) shown(activity, R.id.fragment_container)).viewModel;
    }

    @Test
    public void groupsSimilarPhotosSelectsAllAndDeletesThem() throws IOException {
        long now = System.currentTimeMillis();
        File first = photo("a.png", true, 2, now - 3000);
        File second = photo("b.png", true, 6, now - 2000);
        File other = photo("c.png", false, 2, now - 1000);
        SimilarPhotoActivity activity = Robolectric.buildActivity(SimilarPhotoActivity.class).setup().get();
        SimilarPhotoLoadFragment load = (SimilarPhotoLoadFragment) shown(activity, R.id.fragment_container);
        // waitFor repeats the check until hasSimilarPics holds TRUE. Both null and FALSE keep it
        // waiting.
        waitFor("the scan", () -> Boolean.TRUE.equals(load.viewModel.getHasSimilarPics().getValue()));

        assertEquals(1, load.viewModel.similarPicsList.size());
        SimilarPics group = load.viewModel.similarPicsList.get(0);
        assertEquals(2, group.getSamePics().size());
        // One of the two grouped photos is expected to be marked best and to start unticked. The
        // other, ticked photo alone enables the delete card.
        PhotoItem best = group.getSamePics().get(0).isBest() ? group.getSamePics().get(0) : group.getSamePics().get(1);
        assertFalse(best.isChecked());
        assertEquals(View.VISIBLE, load.binding.footerLayout.getVisibility());
        assertTrue(load.binding.cardView.isEnabled());

        // The select-all image toggles: the first click unticks everything and disables the delete
        // card, and the second ticks both photos, best one included.
        load.binding.imageView.performClick();
        assertFalse(load.binding.cardView.isEnabled());
        load.binding.imageView.performClick();
        assertEquals(2, load.viewModel.getSelectedItems().size());

        load.binding.cardView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<Fragment> started = new ArrayList<>();
        // Registered after the dialog opens but before confirming, so started.get(0) is the first
        // fragment started after the positive button.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentStarted(FragmentManager fm, Fragment f) {
                        started.add(f);
                    }
                }, false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Advances the main looper clock by one second so delayed steps of the delete page can run
        // before polling for the result page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("the result page", () -> resultTitle(activity, R.id.fragment_container) != null);
        assertTrue(started.get(0) instanceof SimilarPhotoDeleteFragment);
        assertEquals(app.getString(R.string.choose_used_space_cleanded), resultTitle(activity, R.id.fragment_container));
        assertFalse(first.exists());
        assertFalse(second.exists());
        // Both grouped photos are gone from disk, while the top-split photo, never part of a
        // group, remains.
        assertTrue(other.exists());
    }

    @Test
    public void noSimilarPhotosShowsTheEmptyPage() throws IOException {
        long now = System.currentTimeMillis();
        photo("a.png", true, 2, now - 2000);
        photo("c.png", false, 2, now - 1000);
        SimilarPhotoActivity activity = Robolectric.buildActivity(SimilarPhotoActivity.class).setup().get();
        SimilarPhotoLoadFragment load = (SimilarPhotoLoadFragment) shown(activity, R.id.fragment_container);
        // Any non-null value ends this wait, because FALSE is the expected outcome here.
        waitFor("the scan", () -> load.viewModel.getHasSimilarPics().getValue() != null);
        assertFalse(load.viewModel.getHasSimilarPics().getValue());
        assertEquals(View.GONE, load.binding.footerLayout.getVisibility());
        assertEquals(View.VISIBLE, load.binding.scrollView.getVisibility());
    }

    @Test
    public void rotationAfterTheScanListsEachGroupOnce() throws IOException {
        long now = System.currentTimeMillis();
        photo("a.png", true, 2, now - 3000);
        photo("b.png", true, 6, now - 2000);
        photo("c.png", false, 2, now - 1000);
        ActivityController<SimilarPhotoActivity> controller = Robolectric.buildActivity(SimilarPhotoActivity.class).setup();
        waitFor("the scan", () -> Boolean.TRUE.equals(viewModel(controller.get()).getHasSimilarPics().getValue()));

        // recreate destroys and rebuilds the activity. Once scanning reads FALSE, the group list
        // and the adapter must each hold one entry, not the group twice.
        controller.recreate();
        SimilarPhotoLoadFragment load = (SimilarPhotoLoadFragment) shown(controller.get(), R.id.fragment_container);
        waitFor("the scan again", () -> Boolean.FALSE.equals(load.viewModel.getScanning().getValue()));
        assertEquals(1, load.viewModel.similarPicsList.size());
        assertEquals(1, load.adapter.getItemCount());
    }
}
