/*
 * Supplies LoadSir's Wi-Fi error page. A flag fixed at construction controls whether the
 * open-Wi-Fi button is shown and is also the value returned from the reload event.
 */
package aldenix.freewifi.spinnertools.ui.home;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;

import aldenix.freewifi.spinnertools.R;

/**
 * 错误页
 */
public class WiFiErrorCallback extends Callback {

    private boolean mShowOpenButton;

    public WiFiErrorCallback() {
        this(true);
    }

    public WiFiErrorCallback(boolean showOpenButton) {
        mShowOpenButton = showOpenButton;
    }

    @Override
    public int onCreateView() {
        return R.layout.wifi_load_layout_error;
    }

    @Override
    public boolean onReloadEvent(Context context, View view) {
        return mShowOpenButton;
    }

    @Override
    public void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);

        // The layout must contain btn_open_wifi; its click handler is bound separately by the
        // hosting screen.
        view.findViewById(R.id.btn_open_wifi).setVisibility(mShowOpenButton ? View.VISIBLE : View.GONE);
    }
}
