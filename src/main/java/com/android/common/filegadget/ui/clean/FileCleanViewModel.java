/*
 * Keeps the clean screen's selection state on top of a FileScanRepository, which owns the per-type
 * file lists, the file-map LiveData, scan progress and the clean result. selectedCount is a
 * running total of selected items, and it is compared with the size of the "file_type_all" list to
 * derive selectState and anySelected. Toggling one item emits selectChange. Select-all, deletion
 * and a clean result re-post the same file map so that every tab's mapped LiveData re-emits.
 */
package com.android.common.filegadget.ui.clean;

import android.content.Context;

import androidx.core.util.Pair;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.android.common.filegadget.common.BaseViewModel;

import gadget.common.file.core.model.FileItem;
import lib.gadget.core.base.scan.repository.FileScanRepository;

import java.util.Collections;
import java.util.List;

public class FileCleanViewModel extends BaseViewModel {

    public ObservableBoolean anySelected = new ObservableBoolean(false);
    // 0: nothing selected, 1: some selected, 2: all selected
    public ObservableInt selectState = new ObservableInt(0);
    /**
     * Carries (file type, position) of the last single toggle so fragments can refresh one row.
     */
    public MutableLiveData<Pair<String, Integer>> selectChange;
    public FileScanRepository repository;


    /**
     * On a true clean result, zeroes all selection state and re-posts the current map so every tab
     * reloads; a false result leaves the selection as it is.
     */
    private Boolean resetSelection(Boolean flag) {
        if (flag) {
            selectedCount = 0;
            selectState.set(0);
            anySelected.set(false);
            /*触发更新*/
            repository.getFileMapData().setValue(repository.getFileMap());
        }
        return flag;
    }

    public void clearData() {
        repository.cleanSelected();
    }

    public FileCleanViewModel() {
        selectChange = new MutableLiveData<>();
        repository = new FileScanRepository();
    }

    public LiveData<Boolean> getSelectAllState() {
        // Each call builds a new mapped LiveData, and resetIfNeeded runs only while that result is
        // observed.
        return Transformations.map(repository.getCleanResult(), this::resetIfNeeded);
    }

    public LiveData<List<FileItem>> getFilesByType(String type) {
        // An empty or null map gives null, as does a type with no entry, because Map.get returns
        // null for a missing key; either way the fragment shows its empty view.
        return Transformations.map(repository.getFileMapData(), data -> {
            if (data == null || data.isEmpty()) {
                return null;
            } else {
                return data.get(type);
            }
        });
    }

    public LiveData<Pair<String, Integer>> getSelectChange() {
        return selectChange;
    }

    public LiveData<int[]> getProgress() {
        return repository.getScanProgress();
    }

    public void scan(Context context, int type) {
        if (type == 1000) {
            repository.scanEmptyFiles(context);
        } else if (type == 1001) {
            repository.scanBigFiles(context);
        } else if (type == 1002) {
            repository.scanOldFiles(context);
        } else if (type == 1003) {
            repository.scanRecentFiles(context);
        }
    }

    /**
     * Changes only the items' flags; callers must update selectedCount and selectState themselves.
     */
    public final void setItemsChecked(List<FileItem> data, boolean checked) {
        for (FileItem fileBean : data) {
            fileBean.setSelected(checked);
        }
    }


    /**
     * Count of selected items across all types, kept in step by toggleItem, toggleSelectAll,
     * onFileDeleted and resetSelection.
     */
    public int selectedCount;

    /**
     * position must be a valid index into this type's list. selectState is recomputed against the
     * size of the "file_type_all" list: with 5 items, 0 selected gives 0, 3 gives 1, and 5 gives 2.
     */
    public void toggleItem(String type, int position) {
        List<FileItem> list = repository.getFiles(type);
        FileItem bean = list.get(position);
        boolean selectedNow = bean.isSelected();
        bean.setSelected(!selectedNow);
        if (bean.isSelected()) {
            selectedCount++;
        } else {
            selectedCount--;
        }

        updateSelectState();

        anySelected.set(selectedCount > 0);

        // Emitted after the counters change, so observers see the updated state.
        selectChange.setValue(new Pair<>(type, position));
    }

    public void toggleSelectAll() {
        List<FileItem> list = repository.getFiles("file_type_all");
        // Clears when everything is selected, otherwise selects all. With 5 items and 3 selected,
        // it selects all (count 5, state 2), and a second press clears them. An empty list has
        // count 0 equal to size 0, so it takes the clear branch.
        if (selectedCount == list.size()) {
            setItemsChecked(list, false);
            selectedCount = 0;
            selectState.set(0);
        } else {
            setItemsChecked(list, true);
            selectedCount = list.size();
            selectState.set(2);
        }
        anySelected.set(selectedCount > 0);
        // Re-posting the unchanged map makes every tab's list re-emit and redraw.
        repository.getFileMapData().setValue(repository.getFileMap());
    }

    public Boolean resetIfNeeded(Boolean flag) {
        resetSelection(flag);
        return flag;
    }

    @Override
    public void onFileDeleted(FileItem fileItem) {
        repository.removeFiles(Collections.singletonList(fileItem));
        // The flag is read from the removed item, so only a selected item lowers the count.
        if (fileItem.isSelected()) {
            selectedCount--;
            anySelected.set(selectedCount > 0);
        }
        // Recomputed against the now shorter list. For example, 3 items with 2 selected, after
        // deleting the unselected one, leave 2 of 2 selected, so the state becomes 2.
        updateSelectState();
        repository.getFileMapData().setValue(repository.getFileMap());
    }

    private void updateSelectState() {
        // The zero check comes first, so an empty list with nothing selected gives 0 rather than
        // 2.
        if (selectedCount == 0) {
            selectState.set(0);
        } else if (selectedCount == repository.getFiles("file_type_all").size()) {
            selectState.set(2);
        } else {
            selectState.set(1);
        }
    }
}
