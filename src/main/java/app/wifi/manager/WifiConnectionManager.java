/*
 * Keeps the latest WifiScanData and pushes each replacement to the registered listeners. Data
 * arrives through updateData, which is called directly, from onWifiInfoChanged, or from the
 * callback of scan. scan runs a WifiUtils scan and converts the results through the
 * WifiTransformer together with the device's current WifiInfo. Listeners sit in a plain list and
 * are notified synchronously in the order they were added.
 */
package app.wifi.manager;

import android.net.wifi.WifiInfo;

import app.wifi.data.WifiScanData;
import wifi.util.WifiUtilKt;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.Utils;
import com.thanosfisherman.wifiutils.WifiUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class WifiConnectionManager implements WifiController {
    public WifiScanData currentData;

    public final List<UpdateListener> listeners;

    public final WifiTransformer transformer;

    public WifiConnectionManager(WifiTransformer wifiTransformer) {
        this.transformer = wifiTransformer;
        this.listeners = new ArrayList<>();
        this.currentData = WifiScanData.Companion.getEmpty();
    }

    @Override
    public WifiScanData getData() {
        return this.currentData;
    }

    @Override
    public void onWifiInfoChanged(WifiInfo wifiInfo) {
        // Reuses the current entries and only recomputes, from the new WifiInfo, which of them
        // carries the connection.
        updateData(this.transformer.toDataWithInfo(this.currentData.getDetails(), wifiInfo));
    }

    @Override
    public boolean addListener(UpdateListener wifiResultsListener) {
        Intrinsics.checkNotNullParameter(wifiResultsListener, "updateNotifier");
        // ArrayList.add accepts duplicates, so a listener added twice is notified twice and needs
        // two removals.
        return this.listeners.add(wifiResultsListener);
    }

    @Override
    public boolean removeListener(UpdateListener wifiResultsListener) {
        Intrinsics.checkNotNullParameter(wifiResultsListener, "updateNotifier");
        return this.listeners.remove(wifiResultsListener);
    }

    @Override
    public void updateData(WifiScanData wifiScanData) {
        Intrinsics.checkNotNullParameter(wifiScanData, "wiFiData");
        this.currentData = wifiScanData;
        // currentData is replaced before any listener runs, so a listener that calls getData sees
        // the new value.
        for (UpdateListener wifiResultsListener : this.listeners) {
            wifiResultsListener.onDataUpdated(wifiScanData);
        }
    }

    @Override
    public void scan() {
        WifiUtils.withContext(Utils.getApp()).scanWifi(scanResults -> {
            Intrinsics.checkNotNullParameter(scanResults, "it");
            // An empty scan keeps the known networks and only refreshes the connection.
            if (ObjectUtils.isEmpty(scanResults)) {
                updateData(transformer.toDataWithInfo(currentData.getDetails(), WifiUtilKt.getWifiInfo(Utils.getApp())));
            } else {
                // Non-empty results rebuild the entry list from scratch, which drops networks that
                // are no longer seen.
                updateData(transformer.toData(scanResults, WifiUtilKt.getWifiInfo(Utils.getApp())));
            }
        }).start();
    }

    /** Uses a new transformer when bit 0 of the mask is set. */
    public WifiConnectionManager(WifiTransformer wifiTransformer, int mask, DefaultConstructorMarker marker) {
        // WifiFactory passes mask 1, so the controller it creates builds its own transformer and
        // ignores the null argument.
        this((mask & 1) != 0 ? new WifiTransformer() : wifiTransformer);
    }
}
