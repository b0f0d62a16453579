package app.wifi.data

import aldenix.freewifi.spinnertools.wifi.model.Strength
import wifi.util.calculateLevel

/**
 * One scan result's radio values: frequency in MHz, level (RSSI) in dBm, and whether the access
 * point answers round-trip-time ranging (802.11mc).
 */
class SignalInfo(val frequency: Int, val level: Int, val rtt: Boolean) {

    val strength: Strength
        get() = Strength.of(level)

    /** 0 at -100 dBm or less, 100 at -55 dBm or more. */
    val strengthPercent: Int
        get() = calculateLevel(level, 101)

    companion object {
        @JvmField
        val EMPTY = SignalInfo(0, -127, false)
    }
}
