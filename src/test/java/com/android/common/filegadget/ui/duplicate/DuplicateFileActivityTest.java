/*
 * Drives the duplicate file screen under Robolectric. Each test writes files under the external
 * storage root, starts the screen, waits for the scan dialog to close, then checks the groups and
 * selected paths held by the view model's repository. Files with equal content form one group, and
 * in these tests every copy but the first starts ticked. Deletes finish off the main thread, so
 * the checks that follow poll with await, which idles the main looper between sleeps.
 */
package com.android.common.filegadget.ui.duplicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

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
import java.util.function.BooleanSupplier;

import com.android.common.filegadget.R;
import gadget.common.file.core.data.duplicate.DuplicateGroup;

/** The duplicate screen: copies of one content form a group, and the ticked copies are deleted. */
@RunWith(RobolectricTestRunner.class)
public class DuplicateFileActivityTest {
    private File root;

    @Before
    public void setUp() {
        // Each test writes and deletes files under external storage, so both permissions are
        // granted before the screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        root = Environment.getExternalStorageDirectory();
    }

    /**
     * Creates any missing parent folders first, so nested paths work on a fresh root, and returns
     * the file for later existence checks.
     */
    private File write(String path, String text) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes());
        }
        return file;
    }

    /**
     * Polls up to 500 times at 10 ms, about 5 seconds, idling the main looper each round so
     * results posted from the background are delivered, then asserts the condition.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Builds the screen with no intent, through create to resume, and returns once the scan dialog
     * has closed.
     */
    private static DuplicateFileActivity scan() throws InterruptedException {
        DuplicateFileActivity activity = Robolectric.buildActivity(DuplicateFileActivity.class).setup().get();
        await(() -> !activity.scanDialog.isShowing());
        return activity;
    }

    @Test
    public void sameContentIsGroupedAndTheTickedCopiesAreDeleted() throws Exception {
        File a = write("Download/report.pdf", "same content");
        File b = write("Documents/report (1).pdf", "same content");
        File c = write("report-copy.pdf", "same content");
        // Same length as the three copies (12 bytes) but different bytes, so it must stay out of
        // the group. This shows grouping compares content, not just size.
        File sameSize = write("other.pdf", "diff content");
        DuplicateFileActivity activity = scan();

        assertEquals(1, activity.viewModel.repository.getGroups().size());
        DuplicateGroup group = activity.viewModel.repository.getGroups().get(0);
        assertEquals(3, group.getFiles().size());
        // Three copies with two selected: the first starts unticked and the other two ticked.
        assertEquals(2, activity.viewModel.repository.getSelectedPaths().size());
        assertTrue(activity.binding.btnDelete.isEnabled());

        RecyclerView list = activity.binding.recyclerView;
        // A group's files are child rows inside llGroupFiles of the first group row, not separate
        // RecyclerView items.
        ViewGroup rows = list.getChildAt(0).findViewById(R.id.llGroupFiles);
        assertEquals(3, rows.getChildCount());
        // Untick the second copy: it is kept.
        String kept = group.getFiles().get(1).getPath();
        rows.getChildAt(1).findViewById(R.id.cbFileSelect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.viewModel.repository.getSelectedPaths().size());

        // With the second copy unticked, only the third copy is still ticked, so it is the one the
        // delete button removes.
        activity.binding.btnDelete.performClick();
        String deleted = group.getFiles().get(2).getPath();
        // Waits for the file to vanish and for the loading dialog to close, since both happen
        // after the background delete.
        await(() -> !new File(deleted).exists() && !activity.loading.isShowing());
        assertTrue(new File(kept).exists());
        assertTrue(new File(group.getFiles().get(0).getPath()).exists());
        // The same-sized file was never grouped, so it survives the delete.
        assertTrue(sameSize.exists());
        // The two copies left still form a group, with the second ticked again.
        assertEquals(1, activity.viewModel.repository.getGroups().size());
        assertEquals(2, activity.viewModel.repository.getGroups().get(0).getFiles().size());
        assertEquals(1, activity.viewModel.repository.getSelectedPaths().size());

        // Deleting one copy from its row leaves no group.
        rows = list.getChildAt(0).findViewById(R.id.llGroupFiles);
        // Row 1 holds the copy kept earlier. No confirmation is clicked here, and the await shows
        // the file goes and the group list empties.
        rows.getChildAt(1).findViewById(R.id.ivFileDelete).performClick();
        await(() -> !new File(kept).exists() && activity.viewModel.repository.getGroups().isEmpty());
        assertFalse(activity.loading.isShowing());
        // With no groups left, delete is disabled and the empty view is shown.
        assertFalse(activity.binding.btnDelete.isEnabled());
        assertEquals(View.VISIBLE, activity.binding.emptyView.getVisibility());
    }

    @Test
    public void noCopiesShowsTheEmptyView() throws Exception {
        // Each file has different content, so no group forms and the bottom bar is hidden.
        write("a.txt", "one");
        write("b.txt", "two");
        DuplicateFileActivity activity = scan();
        assertEquals(View.VISIBLE, activity.binding.emptyView.getVisibility());
        assertEquals(View.GONE, activity.binding.bottomLayout.getVisibility());
    }

    @Test
    public void afterRotationUntickingTheLastCopyDisablesDelete() throws Exception {
        write("Download/song.mp3", "same tune");
        write("Music/song.mp3", "same tune");
        // The controller is kept so this same screen can be recreated as on rotation.
        ActivityController<DuplicateFileActivity> controller = Robolectric.buildActivity(DuplicateFileActivity.class).setup();
        await(() -> !controller.get().scanDialog.isShowing());
        assertTrue(controller.get().binding.btnDelete.isEnabled());

        // recreate destroys this instance and builds a new one, and the new instance is awaited
        // the same way before its rows are used.
        controller.recreate();
        DuplicateFileActivity activity = controller.get();
        await(() -> !activity.scanDialog.isShowing());
        ViewGroup rows = activity.binding.recyclerView.getChildAt(0).findViewById(R.id.llGroupFiles);
        // Row 1 is the only ticked copy. Unticking it on the new instance must empty the
        // repository's selection and disable delete.
        rows.getChildAt(1).findViewById(R.id.cbFileSelect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.viewModel.repository.getSelectedPaths().isEmpty());
        assertFalse(activity.binding.btnDelete.isEnabled());
    }
}
