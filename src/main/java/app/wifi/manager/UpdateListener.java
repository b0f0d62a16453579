/*
 * Receives each WifiScanData that WifiConnectionManager.updateData stores.
 */
package app.wifi.manager;

import app.wifi.data.WifiScanData;

public interface UpdateListener {
    public void onDataUpdated(WifiScanData data);
}
