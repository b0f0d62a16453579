/*
 * A thin view model that passes searches, result observation and single-file removal to a
 * SearchRepository, and releases that repository when the view model is cleared.
 */
package com.android.common.filegadget.ui.search;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.android.common.filegadget.common.BaseViewModel;

import gadget.common.file.core.data.search.SearchRepository;
import gadget.common.file.core.model.FileItem;

import java.util.List;

public class SearchViewModel extends BaseViewModel {
    public SearchRepository repository = new SearchRepository();

    public LiveData<List<FileItem>> getResults() {
        return repository.getResults();
    }

    public void search(@NonNull Context context, @NonNull String keyword) {
        repository.search(context, keyword);
    }

    @Override
    public void onFileDeleted(FileItem fileItem) {
        // A deleted file is dropped from the repository's result list rather than found again by a
        // new search.
        repository.remove(fileItem);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // The repository is released when the view model is cleared.
        repository.release();
    }
}
