/*
 * A modal progress dialog for a scan. Touching outside and pressing back do not close it.
 * updateProgress shows a formatted total and count, and the stop button closes the dialog and then
 * calls the OnStopListener given at construction.
 */
package com.android.common.filegadget.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.android.common.filegadget.R;

public class FileScanDialog extends AlertDialog {
    public OnStopListener listener;
    public TextView progressText;

    public FileScanDialog(@NonNull Context context, OnStopListener listener) {
        super(context, R.style.AppTheme_Dialog);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With both flags off, the user can only leave through the stop button; code can still
        // call dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.dialog_duplicate_file_scan);
        progressText = findViewById(R.id.tvScanProgress);
        findViewById(R.id.tvStop).setOnClickListener(this::onStopClick);
    }

    /**
     * The dialog is dismissed before the listener runs. A null listener just closes the dialog.
     */
    private void onStopClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onStop();
        }
    }

    /**
     * Calls before show or after dismissal are dropped. progressText is null until onCreate runs
     * and again after detach, so the second check covers both cases.
     */
    public void updateProgress(int total, int count) {
        if (!isShowing()) {
            return;
        }
        if (progressText != null) {
            String progress = getContext().getString(R.string.dialog_scan_progress, total, count);
            progressText.setText(progress);
        }
    }

    public interface OnStopListener {
        void onStop();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the view here makes late progress updates skip the text change.
        progressText = null;
    }
}
