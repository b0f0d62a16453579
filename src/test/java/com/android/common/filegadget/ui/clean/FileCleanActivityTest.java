/*
 * Drives the file clean screen under Robolectric against a small set of files on external storage.
 * setUp creates one empty file, one small text file, one 11 MiB video and one picture dated 400
 * days back. Each test starts the screen with an intent type, waits for the scan dialog to close,
 * then checks the view model's repository and the list. The list is measured and laid out by hand
 * so its rows exist before clicks are sent to them. Deletes finish off the main thread, so every
 * check after a delete polls with await.
 */
package com.android.common.filegadget.ui.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.android.common.filegadget.R;
import gadget.common.file.core.model.FileItem;

/** The file clean screen: each of its four scans lists the matching files, and the ticked ones are deleted. */
@RunWith(RobolectricTestRunner.class)
public class FileCleanActivityTest {
    /**
     * Milliseconds in one day, typed long through 24L so that 400 * DAY (34,560,000,000) stays in
     * range, since it would overflow an int.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private File root;

    @Before
    public void setUp() throws IOException {
        // Both storage permissions are granted before any activity is built, because every test
        // reads files under the external storage root and most also delete them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // All the test files live under this root, the tree the four scans and their assertions
        // cover.
        root = Environment.getExternalStorageDirectory();
        File docs = new File(root, "Documents");
        docs.mkdirs();
        // A zero-length file, the only one the empty scan (type 1000) lists unless a test adds
        // more.
        new File(docs, "empty.txt").createNewFile();
        write(new File(docs, "notes.txt"), "notes");
        // setLength gives an 11 MiB file (11,534,336 bytes) without writing any content, and the
        // big scan (type 1001) must report it and nothing else.
        try (RandomAccessFile big = new RandomAccessFile(new File(root, "movie.mp4"), "rw")) {
            big.setLength(11L * 1024 * 1024);
        }
        File old = new File(docs, "old.jpg");
        write(old, "picture");
        // Moving the modified time back 400 days makes this the only file the old scan (type 1002)
        // lists, and it keeps the file out of the recent scan (type 1003).
        old.setLastModified(System.currentTimeMillis() - 400 * DAY);
    }

    /**
     * Replaces any earlier content with the text's bytes in the platform default charset, so the
     * file is never empty.
     */
    private static void write(File file, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes());
        }
    }

    /**
     * Polls up to 500 times, sleeping 10 ms and then running the main looper's queued work each
     * round, about 5 seconds in all. Results posted to the main thread only arrive when the looper
     * is idled. If the condition never holds, the final assert fails with a timeout message.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Builds the screen with the given intent_type extra, takes it through create, start and
     * resume, and returns once the scan dialog has closed, which marks the scan as done.
     */
    private FileCleanActivity scan(int type) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileCleanActivity.class)
                .putExtra("intent_type", type);
        FileCleanActivity activity = Robolectric.buildActivity(FileCleanActivity.class, intent).setup().get();
        await(() -> !activity.scanDialog.isShowing());
        return activity;
    }

    /**
     * Maps the items to their names in the same order, so a result can be compared with List.of.
     */
    private static List<String> names(List<FileItem> items) {
        List<String> names = new ArrayList<>();
        for (FileItem item : items) {
            names.add(item.getName());
        }
        return names;
    }

    @Test
    public void emptyFilesAreListedTickedAndDeleted() throws Exception {
        FileCleanActivity activity = scan(1000);
        assertEquals(activity.getString(R.string.file_clean_empty_title), activity.getTitle().toString());

        // The list sits inside the view pager. Measuring it at 1080 x 1920 and laying it out makes
        // the RecyclerView bind its rows, so getChildAt finds row views.
        RecyclerView list = activity.findViewById(R.id.viewPager).findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        // No row is ticked yet, so clean starts disabled. Ticking the single row enables it and
        // also checks select-all, since every row is now ticked.
        assertFalse(activity.binding.btnClean.isEnabled());
        row.findViewById(R.id.cbFileSelect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.btnClean.isEnabled());
        assertTrue(activity.binding.btnSelectAll.isChecked());

        activity.binding.btnClean.performClick();
        File empty = new File(root, "Documents/empty.txt");
        // Waits until the file is gone from disk and the repository's all-files list is empty,
        // because the clean finishes asynchronously.
        await(() -> !empty.exists() && activity.viewModel.repository.getFiles("file_type_all").isEmpty());
        // The non-empty file survives, which shows only the listed file was removed.
        assertTrue(new File(root, "Documents/notes.txt").exists());
        assertFalse(activity.binding.btnClean.isEnabled());
        assertFalse(activity.loading.isShowing());
    }

    @Test
    public void deletingTheOnlyUntickedRowLeavesAllSelected() throws Exception {
        // Two more empty files, which together with empty.txt give the empty scan three rows.
        new File(root, "Documents/first.txt").createNewFile();
        new File(root, "Documents/second.txt").createNewFile();
        FileCleanActivity activity = scan(1000);
        RecyclerView list = activity.findViewById(R.id.viewPager).findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getAdapter().getItemCount());
        // Ticking rows 0 and 1 leaves row 2 unticked, so select-all stays off.
        list.getChildAt(0).findViewById(R.id.cbFileSelect).performClick();
        list.getChildAt(1).findViewById(R.id.cbFileSelect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.binding.btnSelectAll.isChecked());

        // Deleting row 2 through its own delete icon asks for confirmation, and the positive
        // button of the latest dialog confirms it.
        list.getChildAt(2).findViewById(R.id.ivFileDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> activity.viewModel.repository.getFiles("file_type_all").size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the two ticked rows remain, so the selected count of 2 equals the list size and
        // select-all turns back on.
        assertEquals(2, activity.viewModel.selectState.get());
        assertTrue(activity.binding.btnSelectAll.isChecked());
    }

    @Test
    public void bigOldAndRecentScansListTheirOwnFiles() throws Exception {
        // Each scan builds a fresh activity. The big scan's video tab and the old scan's image tab
        // hold the same single file as their all-files tab.
        FileCleanViewModel big = scan(1001).viewModel;
        assertEquals(List.of("movie.mp4"), names(big.repository.getFiles("file_type_all")));
        assertEquals(List.of("movie.mp4"), names(big.repository.getFiles("file_type_video")));

        FileCleanViewModel old = scan(1002).viewModel;
        assertEquals(List.of("old.jpg"), names(old.repository.getFiles("file_type_all")));
        assertEquals(List.of("old.jpg"), names(old.repository.getFiles("file_type_image")));

        List<String> recent = names(scan(1003).viewModel.repository.getFiles("file_type_all"));
        // The recent scan lists fresh non-empty files, but not the 400-day-old picture or the
        // empty file.
        assertTrue(recent.contains("notes.txt") && recent.contains("movie.mp4"));
        assertFalse(recent.contains("old.jpg") || recent.contains("empty.txt"));
    }

    @Test
    public void stopInTheScanDialogClosesTheScreen() {
        // The scan dialog is not awaited here, so stop is clicked while it is still showing. The
        // stop must close both the dialog and the screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileCleanActivity.class)
                .putExtra("intent_type", 1001);
        FileCleanActivity activity = Robolectric.buildActivity(FileCleanActivity.class, intent).setup().get();
        activity.scanDialog.findViewById(R.id.tvStop).performClick();
        assertFalse(activity.scanDialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
