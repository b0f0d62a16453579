/*
 * Callback set for Wi-Fi Direct events, driven by WifiP2pReceiver. Every method has an empty
 * default, so an implementer overrides only the events it needs. The nested
 * WifiTransferListenerDefaults class offers matching static no-op methods that take the listener
 * as their first argument.
 */
package k.a.app.transfer;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;

import androidx.annotation.NonNull;

import java.util.Collection;

public interface WifiTransferListener {
    default void onWifiEnabledChanged(boolean enabled) {
    }

    /**
     * WifiP2pReceiver sends an empty collection here when Wi-Fi Direct turns off and when a peer
     * list comes back null.
     */
    default void onPeersChanged(@NonNull Collection<? extends WifiP2pDevice> wifiP2pDeviceList) {
    }

    default void onThisDeviceChanged(@NonNull WifiP2pDevice wifiP2pDevice) {
    }

    default void onDisconnected() {
    }

    default void onConnectionInfoAvailable(@NonNull WifiP2pInfo wifiP2pInfo) {
    }

    final class WifiTransferListenerDefaults {
        public static void onConnectionInfoAvailable(WifiTransferListener listener, @NonNull WifiP2pInfo wifiP2pInfo) {
        }

        public static void onDisconnected(WifiTransferListener listener) {
        }

        public static void onPeersChanged(WifiTransferListener listener, @NonNull Collection<? extends WifiP2pDevice> wifiP2pDeviceList) {
        }

        public static void onThisDeviceChanged(WifiTransferListener listener, @NonNull WifiP2pDevice wifiP2pDevice) {
        }

        public static void onWifiEnabledChanged(WifiTransferListener listener, boolean enabled) {
        }
    }
}
