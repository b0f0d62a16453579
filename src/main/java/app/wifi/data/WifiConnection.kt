package app.wifi.data

/**
 * The network the device is connected to: its key, IP address, link speed in Mbps and frequency in
 * MHz. The empty connection stands for "not connected".
 */
class WifiConnection(
    val networkKey: NetworkKey,
    val ipAddress: String,
    val speed: Int,
    val frequency: Int
) {

    val isConnected: Boolean
        get() = networkKey != NetworkKey.EMPTY

    companion object {
        val empty = WifiConnection(NetworkKey.EMPTY, "", 0, 0)
    }
}
