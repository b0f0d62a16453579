/*
 * Shows a loading dialog that the user cannot close with the back key or an outside touch, so the
 * code that shows it must also dismiss it.
 */
package aldenix.freewifi.spinnertools.ui.junk.wechat.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;

import aldenix.freewifi.spinnertools.R;

public class ChatLoadingDialog extends AppCompatDialog {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chat_loading);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    protected ChatLoadingDialog(Context context) {
        super(context);
    }
}
