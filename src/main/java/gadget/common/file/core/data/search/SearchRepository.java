/*
 * Searches on the io executor, matching each file FileWalker lists by lowercase name against the
 * lowercase keyword. The matches are posted when the walk ends, unless release has set the shared
 * cancel flag.
 */
package gadget.common.file.core.data.search;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.toolkit.base.thread.TaskExecutor;

import gadget.common.file.core.data.FileWalker;
import gadget.common.file.core.model.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Finds the files on the shared storage whose name contains a keyword (any case).
 */
public class SearchRepository {
    private final MutableLiveData<List<FileItem>> results = new MutableLiveData<>();
    private final AtomicBoolean cancelled = new AtomicBoolean(false);

    public LiveData<List<FileItem>> getResults() {
        return results;
    }

    public void search(Context context, String keyword) {
        // Both sides are lowered with Locale.ROOT, so the match does not depend on the device
        // language; an empty keyword matches every file.
        String key = keyword.toLowerCase(Locale.ROOT);
        TaskExecutor.getIoExecutor().execute(() -> {
            List<FileItem> found = new ArrayList<>();
            for (File file : FileWalker.listFiles(cancelled)) {
                if (file.getName().toLowerCase(Locale.ROOT).contains(key)) {
                    found.add(new FileItem(file));
                }
            }
            if (!cancelled.get()) {
                results.postValue(found);
            }
        });
    }

    /** Drops a deleted file from the shown results. */
    public void remove(FileItem item) {
        List<FileItem> current = results.getValue();
        if (current != null) {
            // A new list is set, so observers get a fresh value. FileItem defines no equals, so
            // only the very instance taken from the results is removed.
            List<FileItem> left = new ArrayList<>(current);
            left.remove(item);
            results.setValue(left);
        }
    }

    public void release() {
        cancelled.set(true);
    }
}
