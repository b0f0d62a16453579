// Stand-in for the WifiUtils library (not served): only the members this app calls.
package com.thanosfisherman.wifiutils;

import com.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener;
import com.thanosfisherman.wifiutils.wifiScan.ScanResultsListener;

/** The builder steps of {@link WifiUtils}; {@link #start()} runs the scan or connection. */
public interface WifiConnectorBuilder {
    void start();

    interface WifiUtilsBuilder {
        WifiConnectorBuilder scanWifi(ScanResultsListener scanResultsListener);

        WifiSuccessListener connectWith(String ssid, String password);

        boolean isWifiConnected();

        boolean isWifiConnected(String ssid);
    }

    interface WifiSuccessListener {
        WifiSuccessListener setTimeout(long timeOutMillis);

        WifiConnectorBuilder onConnectionResult(ConnectionSuccessListener successListener);
    }
}
