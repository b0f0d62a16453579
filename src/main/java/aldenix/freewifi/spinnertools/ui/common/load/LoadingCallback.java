/*
 * Supplies LoadSir's loading page and returns true from its reload event, so a tap on the spinner
 * is not passed on as a reload.
 */
package aldenix.freewifi.spinnertools.ui.common.load;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;

import aldenix.freewifi.spinnertools.R;

/**
 * 正在加载
 */
public class LoadingCallback extends Callback {

    @Override
    public int onCreateView() {
        return R.layout.load_layout_loading;
    }

    @Override
    public boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
