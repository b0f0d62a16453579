package com.android.common.filegadget.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.common.filegadget.R;
import com.toolkit.base.thread.TaskExecutor;

import gadget.common.file.core.model.FileItem;
import gadget.common.file.core.util.FileUtils;

/**
 * Shared by the file screens: deleting one file. A subclass drops the deleted file from its own
 * lists in onFileDeleted.
 */
public class BaseViewModel extends ViewModel {
    private final MutableLiveData<FileItem> fileDeleted = new MutableLiveData<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The file of each finished single delete, whether or not it could be deleted. */
    public LiveData<FileItem> getFileDeleted() {
        return fileDeleted;
    }

    public void deleteFile(Activity activity, FileItem fileItem) {
        TaskExecutor.getIoExecutor().execute(() -> {
            boolean deleted = FileUtils.delete(fileItem.getPath());
            mainHandler.post(() -> {
                if (deleted) {
                    onFileDeleted(fileItem);
                }
                fileDeleted.setValue(fileItem);
            });
        });
    }

    /** Asks before deleting the file of a row. */
    public void handleFileAction(AppCompatActivity activity, FileItem fileItem) {
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.chat_clean_dialog_message, fileItem.getName()))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.pd_clean_selected_confirm, (dialog, which) -> {
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity<?, ?>) activity).showDeleteLoading();
                    }
                    deleteFile(activity, fileItem);
                })
                .show();
    }

    /** Runs on the main thread once the file is gone. */
    public void onFileDeleted(FileItem fileItem) {
    }
}
