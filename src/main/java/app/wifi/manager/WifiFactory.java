/*
 * Creates the Wi-Fi state registry and the scan controller, the latter with a fresh
 * WifiTransformer.
 */
package app.wifi.manager;

import app.wifi.receiver.WifiStateReceiver;

public final class WifiFactory {

    public static final StateListenerRegistry createStateReceiver() {
        return new WifiStateReceiver();
    }

    public static final WifiController createController() {
        return new WifiConnectionManager(null, 1, null);
    }

}
