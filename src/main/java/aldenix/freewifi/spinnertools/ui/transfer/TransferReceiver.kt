/*
 * Turns Wi-Fi Direct (P2P) system broadcasts into calls on a TransferListener, fetching peer lists
 * and connection details from WifiP2pManager through the given channel when a broadcast only
 * signals a change. The manager and channel must be the same pair the caller uses for discovery
 * and connecting. The receiver only gets the four handled actions if it is registered with the
 * filter from createIntentFilter.
 */
package aldenix.freewifi.spinnertools.ui.transfer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pManager

import base.util.core.Logger as LogUtils

import app.main.core.transfer.callback.TransferListener

class TransferReceiver(
    private val wifiP2pManager: WifiP2pManager,
    private val channel: WifiP2pManager.Channel,
    private val transferListener : TransferListener
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        when(intent.action){
            WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION -> {
               // A missing state extra falls back to -100, which never matches ENABLED, so it is
               // treated as disabled. When P2P is off, the peer list is also reported empty so
               // listeners drop stale devices.
               if(intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -100) ==  WifiP2pManager.WIFI_P2P_STATE_ENABLED){
                    transferListener.onWifiP2pEnabledChanged(true)
                } else{
                   transferListener.onWifiP2pEnabledChanged(false)
                   transferListener.onPeersAvailable(emptyList())
               }
            }

            WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION -> {
                // requestPeers answers asynchronously, so the listener is called later from the
                // callback, not within onReceive; orEmpty turns a null device list into an empty
                // one.
                wifiP2pManager.requestPeers(channel){ peers ->
                    transferListener.onPeersAvailable(peers.deviceList.orEmpty())
                }
            }

            WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION -> {
                val wifiInfo = intent.getParcelableExtra<NetworkInfo>(WifiP2pManager.EXTRA_NETWORK_INFO)
                // A missing NetworkInfo extra gives null here and is handled as a disconnect.
                if(wifiInfo?.isConnected == true){
                    // Connection details arrive asynchronously, so the log line below can print
                    // before onConnectionInfoAvailable runs.
                    wifiP2pManager.requestConnectionInfo(channel){
                        transferListener.onConnectionInfoAvailable(it)
                    }
                    LogUtils.debug("TransferReceiver","已连接 p2p 设备")
                }else{
                    transferListener.onDisconnected()
                    LogUtils.debug("TransferReceiver","与 p2p 设备已断开连接")
                }
            }

            WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION -> {
                // Passed on as read, so the listener gets null if the extra is absent.
                val thisDevice = intent.getParcelableExtra<WifiP2pDevice>(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE)
                transferListener.onThisDeviceChanged(thisDevice)
            }
        }
    }

    companion object{
         fun createIntentFilter() = IntentFilter().apply {
            addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
        }
    }
}
