/*
 * A dialog that cannot be cancelled, whose only content is one message string resource. The
 * two-argument constructor sets the message; the one-argument constructor uses the file-deletion
 * message.
 */
package com.android.common.filegadget.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.android.common.filegadget.R;

public class LoadingDialog extends AlertDialog {
    @StringRes
    public int messageRes;

    public LoadingDialog(@NonNull Context context) {
        this(context, R.string.dialog_deleting_file);
    }

    public LoadingDialog(@NonNull Context context, @StringRes int messageRes) {
        super(context, R.style.AppTheme_Dialog);
        this.messageRes = messageRes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        setContentView(R.layout.dialog_loading);
        TextView tvContent = findViewById(R.id.tvContent);
        // messageRes is read only here, so changing the field after onCreate has run does not
        // change the shown text.
        tvContent.setText(messageRes);
    }
}
