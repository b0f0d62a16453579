/*
 * Turns Wi-Fi system broadcasts into updates for the scanner service in NetManager and for the
 * listeners held by the given registry. Network state changes pass the current connection info, or
 * null, to the scanner service and then tell every listener through onWifiEnabledChanged whether
 * the link is up. Adapter on/off changes either clear the scan data or leave it, then tell
 * listeners through onScanStateChanged. In every handled case the scanner service is updated
 * before any listener is called.
 */
package app.wifi.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import app.wifi.data.WifiScanData
import com.blankj.utilcode.util.LogUtils
import aldenix.freewifi.spinnertools.wifi.manager.NetManager

/**
 * Suppresses warnings for the deprecated NetworkInfo and WifiManager.connectionInfo APIs used
 * below.
 */
@Suppress("DEPRECATION")
class WifiStateReceiver(private val registry: app.wifi.receiver.WifiStateReceiver) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context or intent, or an intent without an action, is ignored.
        if (context != null && intent != null) {
            val action = intent.action
            if (action != null) {
                when (action) {
                    "android.net.wifi.STATE_CHANGE" -> {
                        // This action is WifiManager.NETWORK_STATE_CHANGED_ACTION and networkInfo
                        // is its EXTRA_NETWORK_INFO key; the !! throws if a broadcast lacks that
                        // extra.
                        val info = intent.getParcelableExtra<NetworkInfo>("networkInfo")!!
                        // Only DISCONNECTED and CONNECTED are acted on; intermediate states such
                        // as CONNECTING fall through with no effect.
                        if (info.state == NetworkInfo.State.DISCONNECTED) {
                            LogUtils.dTag("WiFiStateReceiver", "wifi断开")
                            NetManager.scannerService.onWifiInfoChanged(null)
                            val iterator: Iterator<WifiStateListener> = registry.listeners.iterator()
                            while (iterator.hasNext()) {
                                val listener: WifiStateListener = iterator.next()
                                listener.onWifiEnabledChanged(false)
                            }
                        } else if (info.state == NetworkInfo.State.CONNECTED) {
                            val wifiManager = context.getSystemService("wifi") as WifiManager
                            val wifiInfo = wifiManager.connectionInfo
                            // If the system reports no connection info, neither the scanner
                            // service nor the listeners hear about the connection.
                            if (wifiInfo != null) {
                                LogUtils.dTag("WiFiStateReceiver", "连接到网络 ${wifiInfo.ssid}")
                                NetManager.scannerService.onWifiInfoChanged(wifiInfo)
                                val iterator: Iterator<WifiStateListener> = registry.listeners.iterator()
                                while (iterator.hasNext()) {
                                    val listener: WifiStateListener = iterator.next()
                                    listener.onWifiEnabledChanged(true)
                                }

                            }
                        }
                    }

                    "android.net.wifi.WIFI_STATE_CHANGED" -> {
                        // wifi_state is WifiManager.EXTRA_WIFI_STATE; the default 0 equals
                        // WIFI_STATE_DISABLING, which, like 2 (enabling) and 4 (unknown), is not
                        // handled.
                        val wifiState = intent.getIntExtra("wifi_state", 0)
                        when (wifiState) {
                            // 1 is WIFI_STATE_DISABLED: stored scan results are replaced with
                            // WifiScanData.EMPTY before listeners learn that scanning stopped.
                            1 -> {
                                NetManager.scannerService.updateData(WifiScanData.EMPTY)
                                val iterator: Iterator<WifiStateListener> = registry.listeners.iterator()
                                while (iterator.hasNext()) {
                                    val listener: WifiStateListener = iterator.next()
                                    listener.onScanStateChanged(false)
                                }

                            }

                            // 3 is WIFI_STATE_ENABLED: scan data is left untouched, and listeners
                            // are only told that scanning is possible again.
                            3 -> {
                                val iterator: Iterator<WifiStateListener> = registry.listeners.iterator()
                                while (iterator.hasNext()) {
                                    val listener: WifiStateListener = iterator.next()
                                    listener.onScanStateChanged(true)
                                }
                            }
                        }
                    }
                }

            }
        }
    }

}
