/*
 * Answers media-store queries in tests. A test registers it under MediaStore.AUTHORITY and adds
 * rows per kind. Each query returns a cursor holding exactly the requested columns, filled from
 * the rows of the kind named in the URI's second path segment. Insert, update and delete change
 * nothing.
 */
package aldenix.freewifi.spinnertools.ui.transfer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The device's media store for tests: rows per kind ("images", "video", "audio"), each a column map. */
public class FakeMediaStore extends ContentProvider {
    /**
     * Static so test setup and the provider instance Robolectric creates share one store;
     * TransferFragmentTest clears it before each test.
     */
    static final Map<String, List<Map<String, Object>>> rows = new HashMap<>();

    static void add(String kind, Map<String, Object> row) {
        rows.computeIfAbsent(kind, k -> new ArrayList<>()).add(row);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Callers must pass a projection, since its length sizes every row built below.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Map<String, Object> row : rows.getOrDefault(uri.getPathSegments().get(1), new ArrayList<>())) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
