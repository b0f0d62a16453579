/*
 * Mirrors the shared scanner's data into wifiData. onDataUpdated pushes each scanner update,
 * refreshWifiData pushes the current snapshot on demand, and onCleared removes the listener so the
 * scanner stops holding this model. Setting value directly means these calls must come on the main
 * thread.
 */
package aldenix.freewifi.spinnertools.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.wifi.data.WifiScanData
import app.wifi.manager.UpdateListener
import aldenix.freewifi.spinnertools.wifi.manager.NetManager

class CheckViewModel : ViewModel(), UpdateListener {

    private val wifiDataLive = MutableLiveData<WifiScanData>()

    val wifiData: LiveData<WifiScanData>
        get() = wifiDataLive

    init {
        NetManager.scannerService.addListener(this)
    }

    override fun onDataUpdated(wiFiData: WifiScanData) {
        wifiDataLive.value = wiFiData
    }

    fun refreshWifiData() {
        wifiDataLive.value = NetManager.scannerService.data
    }

    override fun onCleared() {
        super.onCleared()
        NetManager.scannerService.removeListener(this)
    }
}
