package aldenix.freewifi.spinnertools.wifi.model

import app.wifi.data.WifiComparators
import app.wifi.data.WifiDetail

/** Orders of the nearby network list. */
enum class SortBy(val sort: Comparator<WifiDetail>) {
    /** Strongest signal first. */
    STRENGTH(WifiComparators.byLevelThenSsid()),

    /** By name, strongest first within a name. */
    SSID(WifiComparators.bySsidThenLevel())
}
