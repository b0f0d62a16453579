/*
 * Contract for the scan data holder: listener registration, reading and replacing the current
 * data, refreshing the connection and starting scans.
 */
package app.wifi.manager;

import android.net.wifi.WifiInfo;

import app.wifi.data.WifiScanData;

public interface WifiController {
    boolean addListener(UpdateListener wifiResultsListener);

    boolean removeListener(UpdateListener wifiResultsListener);

    WifiScanData getData();

    void onWifiInfoChanged(WifiInfo wifiInfo);

    void updateData(WifiScanData wifiScanData);

    void scan();
}
