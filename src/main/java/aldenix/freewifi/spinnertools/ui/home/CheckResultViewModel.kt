/*
 * Builds the detail rows for the result screen from one snapshot of the shared scanner's data,
 * using the current connection and the scan entry found for it. It registers with the scanner on
 * creation and unregisters in onCleared. onDataUpdated has an empty body, so the rows change only
 * when loadResults runs again.
 */
package aldenix.freewifi.spinnertools.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.wifi.data.WifiScanData
import app.wifi.manager.UpdateListener
import common.base.core.util.AppContext
import k.a.app.wifi.connect.model.BoostModel
import aldenix.freewifi.spinnertools.R
import aldenix.freewifi.spinnertools.wifi.manager.NetManager

class CheckResultViewModel : ViewModel(), UpdateListener {

    private val resultsLive = MutableLiveData<List<BoostModel>>()

    val results: MutableLiveData<List<BoostModel>>
        get() = resultsLive

    init {
        NetManager.scannerService.addListener(this)
    }

    fun loadResults() {
        // All six rows read this one local snapshot, so they stay consistent with each other;
        // findConnected is called on it twice.
        val wifiData = NetManager.scannerService.data
        val results = listOf(
            BoostModel("WiFi名称", wifiData.connection.networkKey.ssid),
            BoostModel("信号强度", AppContext.getApp().getString(R.string.strength, wifiData.findConnected().signal.strengthPercent)),
            BoostModel("加密方式", wifiData.findConnected().getEncryption()),
            BoostModel("最大连接速度", "" + wifiData.connection.speed),
            BoostModel("分配的IP地址", wifiData.connection.ipAddress),
            BoostModel("MAC地址", wifiData.connection.networkKey.bssid)
        )
        resultsLive.value = results
    }

    override fun onCleared() {
        super.onCleared()
        NetManager.scannerService.removeListener(this)
    }

    override fun onDataUpdated(wiFiData: WifiScanData) {

    }
}
