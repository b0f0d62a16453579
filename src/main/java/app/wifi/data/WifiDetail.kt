package app.wifi.data

import aldenix.freewifi.spinnertools.wifi.model.Security

/**
 * One network of a scan: key, capabilities text (e.g. "[WPA2-PSK-CCMP][ESS]"), signal, and the
 * connection when this is the connected network (else the empty connection). Two details are equal
 * when their keys are.
 */
class WifiDetail @JvmOverloads constructor(
    val key: NetworkKey,
    val capabilities: String,
    val signal: SignalInfo,
    val connection: WifiConnection = WifiConnection.empty
) {

    constructor(detail: WifiDetail, connection: WifiConnection) :
            this(detail.key, detail.capabilities, detail.signal, connection)

    val security: Security
        get() = Security.of(capabilities)

    /** The encryption shown to the user: the security type's name. */
    fun getEncryption(): String = security.name

    override fun equals(other: Any?): Boolean = other is WifiDetail && key == other.key

    override fun hashCode(): Int = key.hashCode()

    companion object {
        val empty = WifiDetail(NetworkKey.EMPTY, "", SignalInfo.EMPTY)
    }
}
