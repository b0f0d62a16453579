package app.wifi.data

/**
 * Identifies one access point: the network name (SSID) and the access point's address (BSSID).
 */
data class NetworkKey(val ssid: String, val bssid: String) {

    /** The name shown for the network; a hidden network (empty SSID) shows its BSSID. */
    val title: String
        get() = if (ssid.isEmpty()) bssid else ssid

    /** Same SSID and BSSID; with ignoreCase the BSSID's hex digits may differ in case. */
    fun matches(other: NetworkKey, ignoreCase: Boolean): Boolean {
        return ssid == other.ssid && bssid.equals(other.bssid, ignoreCase)
    }

    companion object {
        @JvmField
        val EMPTY = NetworkKey("", "")
    }
}
