/*
 * Finds duplicate files in the background and hands the result to the UI through LiveData. scan
 * walks the files on the io executor and buckets them by length. It hashes only buckets that hold
 * two or more files, and posts progress as it goes. The outcome is swapped in on the main thread,
 * where resetSelection ticks the copies and fills selectedPaths. deleteFiles deletes on the io
 * executor, then rebuilds the groups and the selection on the main thread.
 */
package gadget.common.file.core.data.duplicate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.collection.ArraySet;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.toolkit.base.thread.TaskExecutor;

import gadget.common.file.core.data.FileWalker;
import gadget.common.file.core.model.FileItem;
import gadget.common.file.core.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Finds files with the same content: same size first, then the same MD5. In each group every
 * copy but the first is ticked, and the ticked paths are kept in the selected set.
 */
public class DuplicateRepository {
    private final MutableLiveData<List<DuplicateGroup>> groupsLiveData = new MutableLiveData<>();
    private final MutableLiveData<int[]> scanProgress = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deleteResult = new MutableLiveData<>();
    private final ArraySet<String> selectedPaths = new ArraySet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by FileWalker, the scan loop and release; once set, scan returns before posting
     * anything.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * Replaced as a whole by scan and deleteFiles, each time on the main thread.
     */
    private List<DuplicateGroup> groups = new ArrayList<>();

    public MutableLiveData<List<DuplicateGroup>> getGroupsLiveData() {
        return groupsLiveData;
    }

    public List<DuplicateGroup> getGroups() {
        return groups;
    }

    public ArraySet<String> getSelectedPaths() {
        return selectedPaths;
    }

    /** {total, count} while scanning; null once the scan is over. */
    public LiveData<int[]> getScanProgress() {
        return scanProgress;
    }

    public LiveData<Boolean> getDeleteResult() {
        return deleteResult;
    }

    public void scan(Context context) {
        TaskExecutor.getIoExecutor().execute(() -> {
            List<File> files = FileWalker.listFiles(cancelled);
            Map<Long, List<File>> bySize = new LinkedHashMap<>();
            for (File file : files) {
                // Empty files are left out, so they never form a group, however many there are.
                if (file.length() > 0) {
                    List<File> sameSize = bySize.get(file.length());
                    if (sameSize == null) {
                        sameSize = new ArrayList<>();
                        bySize.put(file.length(), sameSize);
                    }
                    sameSize.add(file);
                }
            }
            List<DuplicateGroup> found = new ArrayList<>();
            int count = 0;
            for (File file : files) {
                count++;
                if (cancelled.get()) {
                    return;
                }
                // Removing the bucket means each size is hashed once. Take A and B of 10 bytes and
                // D of 20: A's turn hashes A and B, B finds no bucket, and D's bucket of one is
                // skipped.
                List<File> sameSize = bySize.remove(file.length());
                if (sameSize != null && sameSize.size() > 1) {
                    found.addAll(groupByContent(sameSize));
                }
                // Posted from the io thread as {files.size(), count}, e.g. {4, 2} after the second
                // of four files.
                scanProgress.postValue(new int[]{files.size(), count});
            }
            // The swap and the selection reset run here so that groups and selectedPaths only
            // change on the main thread, where observers read them.
            mainHandler.post(() -> {
                groups = found;
                resetSelection();
                groupsLiveData.setValue(groups);
                scanProgress.setValue(null);
            });
        });
    }

    private List<DuplicateGroup> groupByContent(List<File> sameSize) {
        // LinkedHashMap keeps first-seen order, so the first file of each group is the earliest in
        // walk order, and resetSelection leaves that one unticked.
        Map<String, List<FileItem>> byHash = new LinkedHashMap<>();
        for (File file : sameSize) {
            String hash = md5(file);
            // A file that cannot be read is left out of every group.
            if (hash == null) {
                continue;
            }
            List<FileItem> same = byHash.get(hash);
            if (same == null) {
                same = new ArrayList<>();
                byHash.put(hash, same);
            }
            same.add(new FileItem(file));
        }
        List<DuplicateGroup> result = new ArrayList<>();
        for (List<FileItem> same : byHash.values()) {
            if (same.size() > 1) {
                result.add(new DuplicateGroup(same));
            }
        }
        return result;
    }

    private static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // Two lowercase hex digits per byte turn the 16-byte MD5 into a 32-character key.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** Ticks every copy but the first of each group. */
    private void resetSelection() {
        selectedPaths.clear();
        for (DuplicateGroup group : groups) {
            List<FileItem> files = group.getFiles();
            for (int i = 0; i < files.size(); i++) {
                files.get(i).setChecked(i > 0);
                if (i > 0) {
                    selectedPaths.add(files.get(i).getPath());
                }
            }
            group.setSelectState(files.size() > 1 ? 1 : 0);
        }
    }

    /**
     * Deletes the files, drops them from their groups (and groups left with one file), ticks the
     * copies afresh and posts true, or false if a file could not be deleted.
     */
    public void deleteFiles(Collection<String> paths) {
        // Copied before the hand-off, so the caller may change its collection while the delete
        // runs.
        List<String> toDelete = new ArrayList<>(paths);
        TaskExecutor.getIoExecutor().execute(() -> {
            Set<String> deleted = new HashSet<>();
            for (String path : toDelete) {
                // FileUtils.delete also returns true for a path that no longer exists.
                if (FileUtils.delete(path)) {
                    deleted.add(path);
                }
            }
            mainHandler.post(() -> {
                List<DuplicateGroup> left = new ArrayList<>();
                for (DuplicateGroup group : groups) {
                    List<FileItem> files = new ArrayList<>();
                    for (FileItem item : group.getFiles()) {
                        // Files whose delete failed stay in their group; a group left with one
                        // file or none is dropped.
                        if (!deleted.contains(item.getPath())) {
                            files.add(item);
                        }
                    }
                    if (files.size() > 1) {
                        left.add(new DuplicateGroup(files));
                    }
                }
                groups = left;
                // The selection is rebuilt from scratch, so in each surviving group every copy but
                // the first is ticked again, whatever the user had changed.
                resetSelection();
                // True only when every requested path was deleted. A path given twice counts once
                // in the set, so it makes the result false.
                deleteResult.setValue(deleted.size() == toDelete.size());
            });
        });
    }

    public void release() {
        cancelled.set(true);
    }
}
