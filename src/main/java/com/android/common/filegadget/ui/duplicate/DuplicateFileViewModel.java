/*
 * Keeps the tick state for the duplicate-file screen on top of a DuplicateRepository. Group lists
 * pass through countSelected, which recounts ticked files and sets hasSelection. toggleItem flips
 * one file and keeps the repository's selected-path set and the group's select state in step.
 * Batch and single deletions both go to repository.deleteFiles. A successful delete result resets
 * the counters and re-emits the repository's current groups.
 */
package com.android.common.filegadget.ui.duplicate;

import android.content.Context;

import androidx.collection.ArraySet;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.android.common.filegadget.common.BaseViewModel;

import gadget.common.file.core.data.duplicate.DuplicateGroup;
import gadget.common.file.core.data.duplicate.DuplicateRepository;
import gadget.common.file.core.model.FileItem;

import java.util.Collections;
import java.util.List;

public class DuplicateFileViewModel extends BaseViewModel {
    public DuplicateRepository repository = new DuplicateRepository();
    /**
     * Carries the position of the group whose ticks changed, for the activity's partial refresh.
     */
    public MutableLiveData<Integer> itemChanged = new MutableLiveData<>();
    /**
     * Observable so that data-bound views follow it. It is true while selectedCount is above zero.
     */
    public ObservableBoolean hasSelection = new ObservableBoolean(false);
    public int selectedCount;

    /**
     * On success it clears the selection and re-posts the current groups, so the list refreshes
     * and countSelected runs again. A false result passes through unchanged.
     */
    private Boolean resetSelection(Boolean success) {
        if (success) {
            hasSelection.set(false);
            selectedCount = 0;
            repository.getGroupsLiveData().setValue(repository.getGroups());
        }
        return success;
    }

    private List<DuplicateGroup> countSelected(List<DuplicateGroup> groups) {
        if (groups != null && !groups.isEmpty()) {
            // A recount from the ticks, so a repeated emission (a new observer after rotation, a
            // rescan) does not add to the old count.
            selectedCount = 0;
            for (DuplicateGroup group : groups) {
                for (FileItem child : group.getFiles()) {
                    if (child.isChecked()) {
                        selectedCount++;
                    }
                }
            }

            boolean hasSelection = selectedCount > 0;
            this.hasSelection.set(hasSelection);
        }
        return groups;
    }

    public void clearSelection() {
        hasSelection.set(false);
        selectedCount = 0;
        // The counters are cleared before the delete starts. The repository's own selected-path
        // set is handed over as the list of paths to delete.
        repository.deleteFiles(repository.getSelectedPaths());
    }

    public LiveData<Boolean> getSelectionState() {
        // Transformations.map builds a new LiveData on each call, so one observer should hold one
        // instance rather than call this repeatedly.
        return Transformations.map(repository.getDeleteResult(), this::resetSelection);
    }

    public LiveData<List<DuplicateGroup>> getFileGroups() {
        return Transformations.map(repository.getGroupsLiveData(), this::countSelected);
    }

    public LiveData<Integer> getItemChanged() {
        return itemChanged;
    }

    public LiveData<int[]> getScanProgress() {
        return repository.getScanProgress();
    }

    public void startScan(Context context) {
        repository.scan(context);
    }

    /**
     * Positions index repository.getGroups() directly, so they must match the list last given to
     * the adapter. For example, in a group of 3 with 1 ticked, ticking a second file adds 1 to
     * selectedCount and leaves the state at 1. Ticking the third moves it to 2.
     */
    public void toggleItem(int groupPosition, int childPosition) {
        ArraySet<String> selector = repository.getSelectedPaths();
        DuplicateGroup group = repository.getGroups().get(groupPosition);
        List<FileItem> children = group.getFiles();
        FileItem child = children.get(childPosition);

        boolean selectable = !child.isChecked();
        child.setChecked(selectable);
        if (child.isChecked()) {
            selectedCount++;
            selector.add(child.getPath());
        } else {
            selectedCount--;
            selector.remove(child.getPath());
        }

        updateGroupState(groupPosition);

        boolean hasSelection = selectedCount > 0;
        this.hasSelection.set(hasSelection);

        itemChanged.setValue(groupPosition);
    }

    @Override
    public void onFileDeleted(FileItem fileItem) {
        // A single delete reuses the batch path with a one-element list, so it also ends in the
        // delete-result emission.
        repository.deleteFiles(Collections.singletonList(fileItem.getPath()));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        repository.release();
    }

    /**
     * It counts ticked children and compares them with the size. With 3 children, 3 ticked gives
     * 2, 0 gives 0 and 2 gives 1. A group with no files has 0 equal to size 0, so it is set to 2.
     */
    public final void updateGroupState(int groupPosition) {
        DuplicateGroup group = repository.getGroups().get(groupPosition);
        List<FileItem> children = group.getFiles();
        int childSelectedCount = 0;
        for (FileItem child : children) {
            if (child.isChecked()) {
                childSelectedCount++;
            }
        }
        // 2: all selected, 0: none selected, 1: partly selected
        if (childSelectedCount == children.size()) {
            group.setSelectState(2);
        } else if (childSelectedCount == 0) {
            group.setSelectState(0);
        } else {
            group.setSelectState(1);
        }
    }
}
