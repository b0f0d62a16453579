/*
 * Turns Wi-Fi Direct system broadcasts into calls on one WifiTransferListener. onReceive switches
 * on the intent action: a state change reports whether Wi-Fi Direct is enabled, a peer change
 * starts an asynchronous requestPeers, a connection change either requests connection info or
 * reports a disconnect, and a this-device change passes the device extra on. The nested factory
 * builds an IntentFilter with the same four actions, so registering with it delivers exactly the
 * handled broadcasts. The manager and channel given at construction serve every follow-up request.
 */
package k.a.app.transfer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.util.core.Logger;

import kotlin.collections.CollectionsKt;

import java.util.Collection;

public final class WifiP2pReceiver extends BroadcastReceiver {
    @NonNull
    public static final WifiP2pReceiverFactory FACTORY = new WifiP2pReceiverFactory();

    /**
     * Wifi P2P 广播接收器
     *
     * @param channel 通道
     */
    public WifiP2pReceiver(@NonNull WifiP2pManager manager, @NonNull WifiP2pManager.Channel channel,
                           @NonNull WifiTransferListener transferListener) {
        // Every requestPeers and requestConnectionInfo call pairs this manager with this channel,
        // so the channel must belong to the same manager.
        this.wifiP2pManager = manager;
        this.channel = channel;
        this.transferListener = transferListener;
    }

    @NonNull
    public final WifiP2pManager wifiP2pManager;
    @NonNull
    public final WifiP2pManager.Channel channel;
    @NonNull
    public final WifiTransferListener transferListener;

    @Override
    public void onReceive(@Nullable Context context, @Nullable Intent intent) {
        // A null context, intent or action is ignored without calling the listener.
        if (context != null && intent != null) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case "android.net.wifi.p2p.STATE_CHANGED":
                        // A missing extra gives -100, which matches no state and so falls into the
                        // disabled branch.
                        int stateExtra = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -100);
                        switch (stateExtra) {
                            case WifiP2pManager.WIFI_P2P_STATE_ENABLED:
                                // 开启了wifi 直连
                                transferListener.onWifiEnabledChanged(true);
                                break;
                            default:
                                // 未开启 wifi 直连
                                transferListener.onWifiEnabledChanged(false);
                                // Besides the disabled flag, the peer list is reset by sending an
                                // empty collection.
                                transferListener.onPeersChanged(CollectionsKt.emptyList());
                                break;
                        }
                        break;
                    case "android.net.wifi.p2p.PEERS_CHANGED":
                        // 请求 p2p 对等设备列表
                        wifiP2pManager.requestPeers(channel, new WifiP2pManager.PeerListListener() {
                            @Override
                            public final void onPeersAvailable(@NonNull WifiP2pDeviceList peers) {
                                WifiTransferListener listener = WifiP2pReceiver.this.transferListener;
                                Collection<WifiP2pDevice> deviceList = peers.getDeviceList();
                                // A null device collection becomes an empty list, so on this path
                                // onPeersChanged receives a non-null collection.
                                if (deviceList == null) {
                                    deviceList = CollectionsKt.emptyList();
                                }
                                listener.onPeersChanged(deviceList);
                            }
                        });
                        break;
                    case "android.net.wifi.p2p.CONNECTION_STATE_CHANGE":
                        // p2p 连接状态变化
                        NetworkInfo networkInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
                        // A missing NetworkInfo extra takes the same path as a disconnect.
                        if (networkInfo != null && networkInfo.isConnected()) {
                            // Connection details arrive later through this callback; the log line
                            // below does not wait for them.
                            wifiP2pManager.requestConnectionInfo(channel, new WifiP2pManager.ConnectionInfoListener() {
                                @Override
                                public final void onConnectionInfoAvailable(WifiP2pInfo it) {
                                    WifiTransferListener listener = WifiP2pReceiver.this.transferListener;
                                    listener.onConnectionInfoAvailable(it);
                                }
                            });
                            Logger.log("TransferReceiver", "已连接 p2p 设备");
                        } else {
                            transferListener.onDisconnected();
                            Logger.log("TransferReceiver", "与 p2p 设备已断开连接");
                        }
                        break;
                    case "android.net.wifi.p2p.THIS_DEVICE_CHANGED":
                        WifiP2pDevice wifiP2pDevice = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE);
                        // The extra is passed on as read, without a null check.
                        transferListener.onThisDeviceChanged(wifiP2pDevice);
                        break;
                    // Other actions are ignored; the factory's filter lists only the four handled
                    // above.
                    default:
                        break;
                }
            }
        }
    }

    public static final class WifiP2pReceiverFactory {
        public WifiP2pReceiverFactory() {

        }

        /**
         * Each call builds a new filter holding the four actions that onReceive handles.
         */
        public final IntentFilter getIntentFilter() {
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
            filter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
            filter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
            filter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
            return filter;
        }
    }
}
