/*
 * Supplies LoadSir's error page. A flag fixed at construction both shows or hides the page's
 * reload button and is the value returned from the reload event, so the two always agree.
 */
package aldenix.freewifi.spinnertools.ui.common.load;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;

import aldenix.freewifi.spinnertools.R;

/**
 * 错误页
 */
public class ErrorCallback extends Callback {

    private boolean mShowRefreshButton;

    /**
     * With no argument, the reload button is shown.
     */
    public ErrorCallback() {
        this(true);
    }

    public ErrorCallback(boolean showRefreshButton) {
        mShowRefreshButton = showRefreshButton;
    }

    @Override
    public int onCreateView() {
        return R.layout.load_layout_error;
    }

    @Override
    public boolean onReloadEvent(Context context, View view) {
        return mShowRefreshButton;
    }

    @Override
    public void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);

        // Runs each time LoadSir inflates the page, so the layout must contain btn_reload or this
        // lookup returns null and throws.
        view.findViewById(R.id.btn_reload).setVisibility(mShowRefreshButton ? View.VISIBLE : View.GONE);
    }
}
