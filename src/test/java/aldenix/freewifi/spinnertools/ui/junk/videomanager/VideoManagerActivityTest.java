/*
 * Tests VideoManagerActivity with zero-filled files on the emulated external storage. By the
 * expected count of 2, the .mp4 and .mkv files are taken as videos and the .txt is not. The
 * activity swaps pages in fragment_container: a list page when videos are found, an empty page
 * when none are, and a delete page leading to a result page. Further cases check that recreation
 * and a second scan list each video once, and that a refused storage permission closes the screen.
 */
package aldenix.freewifi.spinnertools.ui.junk.videomanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static aldenix.freewifi.spinnertools.ui.junk.ToolsTestUtils.resultTitle;
import static aldenix.freewifi.spinnertools.ui.junk.ToolsTestUtils.shown;
import static aldenix.freewifi.spinnertools.ui.junk.ToolsTestUtils.waitFor;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;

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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import aldenix.freewifi.spinnertools.R;

/** Video manager: videos on the storage are listed, the ticked ones deleted; no video shows the empty page. */
@RunWith(RobolectricTestRunner.class)
public class VideoManagerActivityTest {
    private Application app;

    @Before
    public void setUp() {
        // Both storage permissions are granted before each test; the last test denies them again
        // before building its activity.
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Writes size zero bytes to a path under external storage, creating parent folders first. The
     * files are not real media, only names with a size.
     */
    private static File write(String path, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void listsTheVideosAndDeletesTheTickedOne() throws IOException {
        File first = write("Movies/holiday.mp4", 3000);
        File second = write("DCIM/clip.mkv", 2000);
        File note = write("Documents/note.txt", 100);
        VideoManagerActivity activity = Robolectric.buildActivity(VideoManagerActivity.class).setup().get();

        // The list fragment can already be shown while its adapter is still null, so the wait
        // requires both conditions.
        waitFor("the video list", () -> shown(activity, R.id.fragment_container) instanceof VideoManagerListFragment
                && ((VideoManagerListFragment) shown(activity, R.id.fragment_container)).adapter != null);
        VideoManagerListFragment list = (VideoManagerListFragment) shown(activity, R.id.fragment_container);
        assertEquals(app.getString(R.string.scan_video_item_summary, 2), list.binding.summaryText.getText().toString());
        RecyclerView grid = list.binding.recyclerView;
        // Measuring and laying out the RecyclerView at 1080x1920 makes it bind rows, so
        // findViewHolderForAdapterPosition can return them.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // The list order is not assumed: holiday.mp4's row is 0 if the view model lists it first,
        // otherwise 1.
        int holiday = activity.viewModel.getFileList().get(0).getPath().equals(first.getAbsolutePath()) ? 0 : 1;
        ((CheckBox) grid.findViewHolderForAdapterPosition(holiday).itemView.findViewById(R.id.check_box)).setChecked(true);
        // Idling lets the checkbox change reach the selection count text and the delete card
        // before they are asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.binding.cardView.isEnabled());
        assertEquals(app.getString(R.string.transfer_selected_files_format, 1), list.binding.selectedCountText.getText().toString());

        List<Fragment> started = new ArrayList<>();
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentStarted(FragmentManager fm, Fragment f) {
                        started.add(f);
                    }
                }, false);
        // Unlike the photo screen, the delete starts straight from the card with no dialog. The
        // first fragment started afterwards must be the delete page.
        list.binding.cardView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("the result page", () -> resultTitle(activity, R.id.fragment_container) != null);
        assertTrue(started.get(0) instanceof VideoManagerDeleteFragment);
        assertEquals(app.getString(R.string.video_manager_result), resultTitle(activity, R.id.fragment_container));
        // Only the ticked .mp4 is removed; the unticked video and the text file stay on disk.
        assertFalse(first.exists());
        assertTrue(second.exists());
        assertTrue(note.exists());
    }

    @Test
    public void rotatingAndScanningAgainListsEachVideoOnce() throws IOException {
        write("Movies/holiday.mp4", 3000);
        write("DCIM/clip.mkv", 2000);
        ActivityController<VideoManagerActivity> controller = Robolectric.buildActivity(VideoManagerActivity.class).setup();
        waitFor("the video list", () -> shown(controller.get(), R.id.fragment_container) instanceof VideoManagerListFragment);
        List<List<?>> published = new ArrayList<>();
        // observeForever needs no lifecycle owner, so it outlives the recreate. It also delivers
        // the current list at once, so the first scan is entry one and the rescan is entry two.
        controller.get().viewModel.getFileListLiveData().observeForever(published::add);

        controller.recreate();
        waitFor("the second scan", () -> published.size() == 2);
        waitFor("the video list again", () -> shown(controller.get(), R.id.fragment_container) instanceof VideoManagerListFragment
                && ((VideoManagerListFragment) shown(controller.get(), R.id.fragment_container)).adapter != null);
        // Two videos on disk must give exactly two rows after the rescan.
        assertEquals(2, ((VideoManagerListFragment) shown(controller.get(), R.id.fragment_container)).adapter.getItemCount());
    }

    @Test
    public void noVideoShowsTheEmptyPage() throws IOException {
        write("Documents/note.txt", 100);
        VideoManagerActivity activity = Robolectric.buildActivity(VideoManagerActivity.class).setup().get();
        // With only a .txt file present, the activity is expected to end on the empty fragment
        // showing video_manager_empty.
        waitFor("the empty page", () -> shown(activity, R.id.fragment_container) instanceof VideoManagerEmptyFragment);
        Fragment empty = shown(activity, R.id.fragment_container);
        assertEquals(app.getString(R.string.video_manager_empty),
                ((VideoManagerEmptyFragment) empty).binding.emptyText.getText().toString());
    }

    @Test
    public void refusedStoragePermissionClosesTheScreen() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoManagerActivity activity = Robolectric.buildActivity(VideoManagerActivity.class).setup().get();
        // Calls the permission callback directly with request code 30 and both results -1, the
        // value of PackageManager.PERMISSION_DENIED. The activity is expected to finish.
        activity.onRequestPermissionsResult(30, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1, -1});
        assertTrue(activity.isFinishing());
    }
}
