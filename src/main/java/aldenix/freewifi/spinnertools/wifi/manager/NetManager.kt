package aldenix.freewifi.spinnertools.wifi.manager

import aldenix.freewifi.spinnertools.wifi.model.SortBy
import app.wifi.manager.StateListenerRegistry
import app.wifi.manager.WifiController
import app.wifi.manager.WifiFactory

/**
 * The app's Wi-Fi engine: the scanner that keeps the latest scan data, and the registry of Wi-Fi
 * state listeners (its receiver is registered on the app context when this object is first used).
 */
object NetManager {
    @JvmField
    val scannerService: WifiController = WifiFactory.createController()

    @JvmField
    val netService: StateListenerRegistry = WifiFactory.createStateReceiver()

    @JvmField
    val settings = Settings()

    class Settings {
        val sortBy: SortBy = SortBy.STRENGTH
    }
}
