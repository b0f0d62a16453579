/*
 * Extends Robolectric's WifiP2pManager shadow with peer discovery. discoverPeers reports success,
 * and requestPeers hands over a snapshot of a static list. Both callbacks are posted to the main
 * looper, so they arrive only when a test idles it. Tests add devices to the list, then broadcast
 * a peers-changed intent.
 */
package aldenix.freewifi.spinnertools.ui.transfer;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiP2pManager;

import java.util.ArrayList;

/** Robolectric's P2P shadow plus peer discovery, which it lacks: the peers are those a test puts here. */
@Implements(WifiP2pManager.class)
public class ShadowP2pPeers extends ShadowWifiP2pManager {
    /**
     * Static so tests can fill it without reaching the shadow instance; TransferFragmentTest
     * clears it before each test.
     */
    static final ArrayList<WifiP2pDevice> peers = new ArrayList<>();

    @Implementation
    protected void discoverPeers(WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onSuccess);
    }

    @Implementation
    protected void requestPeers(WifiP2pManager.Channel channel, WifiP2pManager.PeerListListener listener) {
        // Copied when requested, so a list already handed out is unaffected by later changes to
        // peers.
        WifiP2pDeviceList list = new WifiP2pDeviceList(new ArrayList<>(peers));
        new Handler(Looper.getMainLooper()).post(() -> listener.onPeersAvailable(list));
    }
}
