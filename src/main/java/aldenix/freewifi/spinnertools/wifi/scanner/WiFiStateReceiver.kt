/*
 * Reacts to system Wi-Fi broadcasts by updating the shared scan results and connection info held
 * by NetManager.scannerService, then notifies every listener from the WifiStateHub. In both the
 * Wi-Fi-off path and the disconnect path, the shared state is updated before listeners are called,
 * so they read current data. Only the enabled, disabled, connected and disconnected states cause
 * any action.
 */
package aldenix.freewifi.spinnertools.wifi.scanner

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.NetworkInfo
import android.net.wifi.WifiManager

import base.util.core.Logger as LogUtils

import app.main.core.wifi.model.ScanResultList
import app.main.core.wifi.state.WifiStateHub

import aldenix.freewifi.spinnertools.wifi.manager.NetManager

class WiFiStateReceiver(
        val net: WifiStateHub
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        context ?: return
        intent ?: return
        when (intent.action) {
            WifiManager.WIFI_STATE_CHANGED_ACTION -> {
                // Only ENABLED and DISABLED are handled; intermediate states such as enabling or
                // disabling do nothing.
                val wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)
                when(wifiState){
                    WifiManager.WIFI_STATE_ENABLED->{
                        net.listeners().forEach { it.onWifiEnabledChanged(true) }
                    }
                    WifiManager.WIFI_STATE_DISABLED->{
                        // Scan results are emptied before listeners hear that Wi-Fi is off, so
                        // none of them reads the old list.
                        NetManager.scannerService.updateScanResults(ScanResultList.Factory.empty())
                        net.listeners().forEach { it.onWifiEnabledChanged(false) }
                    }
                }
            }
            WifiManager.NETWORK_STATE_CHANGED_ACTION -> {
                //WIFI 连接
                val info = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
                // Only DISCONNECTED and CONNECTED are acted on; other network states are ignored.
                if (info.state == NetworkInfo.State.DISCONNECTED) {
                    //wifi连接断开
                    LogUtils.debug("WiFiStateReceiver", "wifi断开" )
                    NetManager.scannerService.updateConnectionInfo(null)
                    net.listeners().forEach {
                        it.onConnectionChanged(false)
                    }
                } else if (info.state == NetworkInfo.State.CONNECTED) {
                    // Connection details are read from WifiManager, not from the broadcast extra.
                    val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    val wifiInfo = wifiManager.connectionInfo
                    //在此处刷新连接WiFi信息
                    wifiInfo?.run {
                        LogUtils.debug("WiFiStateReceiver", "连接到网络 " + this.ssid)
                        NetManager.scannerService.updateConnectionInfo(this)
                        net.listeners().forEach {
                            it.onConnectionChanged(true)
                        }
                    }

                }
            }


        }
    }


}
