/*
 * Drives the search screen under Robolectric with three files under the external storage root, two
 * of whose names contain holiday in different letter case. setUp builds the activity fresh for
 * each test. search types the text, checks that the button now reads confirm, clicks it and waits
 * for the loading dialog to close. The tests then check the result count, the empty view, the view
 * intent a row click starts, and a delete from a row.
 */
package com.android.common.filegadget.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import com.android.common.filegadget.R;

/** The search screen: files found by name, opened or deleted from the results. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private File root;
    private SearchActivity activity;

    @Before
    public void setUp() throws IOException {
        // Each test reads the files and one deletes a result, so both storage permissions are
        // granted before the activity exists.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        root = Environment.getExternalStorageDirectory();
        write("Music/Holiday Song.mp3");
        write("Pictures/holiday.jpg");
        write("Documents/work.txt");
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /**
     * Writes the path itself as content, so every file is non-empty, and creates parent folders
     * first.
     */
    private void write(String path) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(path.getBytes());
        }
    }

    /**
     * Polls up to 500 times at 10 ms, idling the main looper between tries so background results
     * land, then asserts the condition.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * The button label follows the box: with text in it the button shows search_confirm, and with
     * the box empty it shows search_cancel, as the last test checks.
     */
    private void search(String text) throws InterruptedException {
        activity.binding.etSearch.setText(text);
        assertEquals(activity.getString(R.string.search_confirm), activity.binding.btnSearch.getText().toString());
        activity.binding.btnSearch.performClick();
        await(() -> !activity.loadingDialog.isShowing());
    }

    @Test
    public void filesAreFoundByNameOpenedAndDeleted() throws Exception {
        search("holiday");
        RecyclerView list = activity.binding.recyclerView;
        // Both Holiday Song.mp3 and holiday.jpg match, so matching ignores letter case, while
        // work.txt does not match.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.binding.emptyView.getVisibility());

        File picture = new File(root, "Pictures/holiday.jpg");
        // Row order is not relied on: the row whose name reads holiday.jpg is the one picked.
        View pictureRow = list.getChildAt(0);
        if (!((android.widget.TextView) pictureRow.findViewById(R.id.tvFileName)).getText().toString().equals("holiday.jpg")) {
            pictureRow = list.getChildAt(1);
        }
        pictureRow.performClick();
        // The click starts a view intent typed image/jpeg with a content URI rather than a file
        // path.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("image/jpeg", open.getType());
        assertEquals("content", open.getData().getScheme());

        // Deleting from this row removes the file and drops the row, leaving one result and the
        // song file in place.
        pictureRow.findViewById(R.id.ivFileDelete).performClick();
        await(() -> !picture.exists() && list.getAdapter().getItemCount() == 1);
        assertTrue(new File(root, "Music/Holiday Song.mp3").exists());
        assertFalse(activity.loading.isShowing());
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyView() throws Exception {
        search("invoice");
        assertEquals(0, activity.binding.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.binding.emptyView.getVisibility());
    }

    @Test
    public void cancelWithAnEmptyBoxClosesTheScreen() {
        // With the box empty the button reads cancel, and clicking it finishes the screen.
        assertEquals(activity.getString(R.string.search_cancel), activity.binding.btnSearch.getText().toString());
        activity.binding.btnSearch.performClick();
        assertTrue(activity.isFinishing());
    }
}
