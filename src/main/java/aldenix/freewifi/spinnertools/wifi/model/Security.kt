package aldenix.freewifi.spinnertools.wifi.model

import aldenix.freewifi.spinnertools.R

/** How a network is secured, read from a scan result's capabilities. */
enum class Security(val imageResId: Int) {
    NONE(R.mipmap.ic_wifi_unlock),
    WEP(R.mipmap.ic_wifi_lock),
    WPA(R.mipmap.ic_wifi_lock),
    WPA2(R.mipmap.ic_wifi_lock),
    WPA3(R.mipmap.ic_wifi_lock);

    companion object {
        /** The strongest scheme named in capabilities such as "[WPA2-PSK-CCMP][ESS]". */
        fun of(capabilities: String): Security = when {
            capabilities.contains("SAE") -> WPA3
            capabilities.contains("RSN") || capabilities.contains("WPA2") -> WPA2
            capabilities.contains("WPA") -> WPA
            capabilities.contains("WEP") -> WEP
            else -> NONE
        }
    }
}
