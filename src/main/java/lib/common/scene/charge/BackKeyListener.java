package lib.common.scene.charge;

import android.view.KeyEvent;
import android.view.View;

/**
 * Runs an action when the back key is released while the given view has focus. The view is made
 * focusable and takes the focus.
 */
public class BackKeyListener implements View.OnKeyListener {

    private Runnable onBack;

    public BackKeyListener(View view) {
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(this);
    }

    public void setOnBack(Runnable onBack) {
        this.onBack = onBack;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP && onBack != null) {
            onBack.run();
        }
        return true;
    }
}
