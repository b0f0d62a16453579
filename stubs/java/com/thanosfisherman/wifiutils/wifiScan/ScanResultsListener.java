// Stand-in for the WifiUtils library (not served): only the members this app calls.
package com.thanosfisherman.wifiutils.wifiScan;

import android.net.wifi.ScanResult;

import androidx.annotation.NonNull;

import java.util.List;

public interface ScanResultsListener {
    void onScanResults(@NonNull List<ScanResult> scanResults);
}
