/*
 * Supplies LoadSir's empty page for the Wi-Fi list by returning the Wi-Fi specific empty layout.
 */
package aldenix.freewifi.spinnertools.ui.home;

import com.kingja.loadsir.callback.Callback;

import aldenix.freewifi.spinnertools.R;

/**
 * @see WiFiErrorCallback
 */
public class WiFiEmptyCallback extends Callback {

    @Override
    public int onCreateView() {
        return R.layout.wifi_load_layout_empty;
    }
}
