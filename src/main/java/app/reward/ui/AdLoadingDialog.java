/*
 * Dialog that fills the width of the screen with its content centered over a transparent window
 * background, using a view-binding layout. createAndShow builds and shows it in one call.
 * dismissSafely prints any exception that dismiss throws instead of letting it propagate.
 */
package app.reward.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import com.android.reward.databinding.DialogAdLoadingBinding;

public class AdLoadingDialog extends Dialog {

    /**
     * Stays null until onCreate runs, which Dialog does when it is first shown.
     */
    public DialogAdLoadingBinding binding;

    public static AdLoadingDialog create(Context context) {
        return new AdLoadingDialog(context);
    }

    public static AdLoadingDialog createAndShow(Context context) {
        AdLoadingDialog dialog = create(context);
        dialog.show();
        return dialog;
    }

    public AdLoadingDialog(Context context) {
        super(context);
    }

    /**
     * Any exception from dismiss is printed and not rethrown, so callers can use this without a
     * guard.
     */
    public void dismissSafely() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogAdLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values: full width and content
            // height.
            window.setLayout(-1, -2);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
