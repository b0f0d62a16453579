package aldenix.freewifi.spinnertools.wifi.model

import aldenix.freewifi.spinnertools.R
import wifi.util.calculateLevel

/** Signal bars, weakest first. */
enum class Strength(val imageResId: Int) {
    ZERO(R.mipmap.ic_wifi_signal_0),
    ONE(R.mipmap.ic_wifi_signal_1),
    TWO(R.mipmap.ic_wifi_signal_2),
    THREE(R.mipmap.ic_wifi_signal_3),
    FOUR(R.mipmap.ic_wifi_signal_4);

    companion object {
        /** The bars for a level (RSSI) in dBm. */
        fun of(level: Int): Strength = values()[calculateLevel(level, values().size)]
    }
}
