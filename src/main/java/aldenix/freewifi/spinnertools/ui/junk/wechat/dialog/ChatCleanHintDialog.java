/*
 * Shows a confirmation dialog whose caller fills the public title, message, listener and
 * contentView fields before showing it. onCreate inflates the hint layout, copies the text into
 * it, puts contentView into the content container and wires the two buttons. Both buttons dismiss
 * the dialog first and then call the matching ClickListener method when one is set. contentView is
 * used without a null check, so it must be set before the dialog is first shown. Touching outside
 * the dialog does not cancel it.
 */
package aldenix.freewifi.spinnertools.ui.junk.wechat.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import base.util.core.Logger;
import aldenix.freewifi.spinnertools.R;

public class ChatCleanHintDialog extends AlertDialog {

    public interface ClickListener {
        void onCancel();
        void onConfirm();
    }

    public String title;
    public String message;
    public ClickListener listener;
    public View contentView;

    /**
     * Uses the system display metrics rather than the dialog context's, and the int cast
     * truncates; for example, 5dp at density 2.75 gives 13.75, which becomes 13.
     */
    public final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chat_hint);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            // The full-width layout makes the dialog span the screen horizontally while its height
            // follows the content.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        TextView tvTitle = findViewById(R.id.tx_dialog_title);
        // A null or empty title leaves the text already set in the layout.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        TextView tvMessage = findViewById(R.id.tx_dialog_message);
        if (!TextUtils.isEmpty(message)) {
            // The message is not shown as is: it fills the argument of a formatted string
            // resource.
            tvMessage.setText(getContext().getString(R.string.chat_clean_dialog_message, message));
        }
        LinearLayout llContainer = findViewById(R.id.ll_content);
        // Clearing the container first means contentView is its only child.
        llContainer.removeAllViews();
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        int pading = dpToPx(5.0F);
        lp.setMargins(pading, pading, pading, pading);
        // addView throws if contentView already has a parent, so the same view cannot sit in two
        // dialogs at once.
        contentView.setLayoutParams(lp);
        llContainer.addView(contentView);

        Button btnCancel = findViewById(R.id.btn_cancel);
        Button btnConfirm = findViewById(R.id.btn_confirm);
        btnCancel.setOnClickListener(this::onCancelClicked);
        btnConfirm.setOnClickListener(this::onConfirmClicked);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.log("ChatCleanHintDialog", "onDetachedFromWindow");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.log("ChatCleanHintDialog", "onStop");
    }

    @Override
    public void setOnShowListener(@Nullable OnShowListener listener) {
        super.setOnShowListener(listener);
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    /**
     * The dialog closes first, and onCancel runs only when a listener is set; with no listener the
     * button just closes the dialog.
     */
    private void onCancelClicked(View v) {
        dismiss();
        ClickListener clickListener = this.listener;
        if (clickListener != null) {
            clickListener.onCancel();
        }
    }

    private void onConfirmClicked(View v) {
        dismiss();
        ClickListener clickListener = this.listener;
        if (clickListener != null) {
            clickListener.onConfirm();
        }
    }

    /**
     * Because the constructor is protected, only subclasses or classes in this package can create
     * the dialog.
     */
    protected ChatCleanHintDialog(Context context) {
        super(context);
    }
}
