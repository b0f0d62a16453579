/*
 * Supplies the boost screen's data. It registers with NetManager's scanner service as an
 * UpdateListener, so each scan result lands in wifiData, and it publishes a fixed list of boost
 * entries through apps. refreshWifi seeds wifiData with the scanner's current data without waiting
 * for an update. onCleared removes the listener added in init.
 */
package aldenix.freewifi.spinnertools.ui.accelerate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.wifi.data.WifiScanData
import app.wifi.manager.UpdateListener
import k.a.app.wifi.connect.model.BoostModel
import aldenix.freewifi.spinnertools.R
import aldenix.freewifi.spinnertools.wifi.manager.NetManager

class WiFiBoostViewModel(
) : ViewModel(), UpdateListener {
    private val _wifiData = MutableLiveData<WifiScanData>()
    val wifiData: LiveData<WifiScanData> = _wifiData

    private val _apps = MutableLiveData<List<BoostModel>>()
    val apps = _apps

    init {
        NetManager.scannerService.addListener(this)
    }

    override fun onDataUpdated(wiFiData: WifiScanData) {
        _wifiData.setValue(wiFiData)
    }

    fun loadApps() {
        // Each call builds fresh BoostModel objects, so isChecked changes made on the previous
        // list's items are discarded.
        _apps.setValue(
            listOf(
                BoostModel(R.mipmap.boost_icon1, "加密传输，安全连接"),
                BoostModel(R.mipmap.boost_icon2, "监控连接，避免断网"),
                BoostModel(R.mipmap.boost_icon3, "优化内核，提高速度"),
                BoostModel(R.mipmap.boost_icon4, "减少延时，提升稳定"),
                BoostModel(R.mipmap.boost_icon5, "智能加速，更流畅"),
                BoostModel(R.mipmap.boost_icon6, "过滤干扰，更高效")
            )
        )
    }

    fun refreshWifi() {
        _wifiData.value = NetManager.scannerService.data
    }

    override fun onCleared() {
        super.onCleared()
        NetManager.scannerService.removeListener(this)
    }
}
