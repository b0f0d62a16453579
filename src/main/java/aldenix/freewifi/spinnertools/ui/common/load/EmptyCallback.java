/*
 * Supplies LoadSir's blank page by returning the shared empty layout as this callback's view.
 */
package aldenix.freewifi.spinnertools.ui.common.load;

import com.kingja.loadsir.callback.Callback;

import aldenix.freewifi.spinnertools.R;

/**
 * 空白页
 */
public class EmptyCallback extends Callback {
    @Override
    public int onCreateView() {
        return R.layout.load_layout_empty;
    }
}
