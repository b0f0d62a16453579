/*
 * Converts platform scan results and WifiInfo into the app's data model and keeps no state.
 * toConnection turns a WifiInfo into a WifiConnection. toData pairs that connection with new
 * entries built from ScanResults by toDetails and toDetail, while toDataWithInfo applies it to an
 * existing entry list through applyConnectionToAll. In both paths only entries whose key matches
 * the connection key carry that connection.
 */
package app.wifi.manager;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import app.wifi.data.NetworkKey;
import app.wifi.data.SignalInfo;
import app.wifi.data.WifiConnection;
import app.wifi.data.WifiDetail;
import app.wifi.data.WifiScanData;
import wifi.util.StringUtils;
import wifi.util.WifiSupport;
import wifi.util.WifiUtilKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.ArrayList;
import java.util.List;

public final class WifiTransformer {
    public final boolean supportsRtt(ScanResult scanResult) {
        Intrinsics.checkNotNullParameter(scanResult, "scanResult");
        // The && short-circuits, so is80211mcResponder is queried only when WifiSupport reports
        // support.
        return isRttEnabled() && scanResult.is80211mcResponder();
    }

    /**
     * Non-matching entries have their connection cleared to the empty connection.
     */
    public final WifiDetail applyConnection(WifiDetail wifiDetail, WifiConnection wifiConnection) {
        // Every entry is rebuilt, so an entry that carried an earlier connection loses it once the
        // device is connected elsewhere or not connected at all.
        return wifiConnection.getNetworkKey().matches(wifiDetail.getKey(), true)
                ?
                new WifiDetail(wifiDetail, wifiConnection) :
                new WifiDetail(wifiDetail, WifiConnection.Companion.getEmpty());
    }

    public final List<WifiDetail> applyConnectionToAll(List<WifiDetail> list, WifiConnection wifiConnection) {
        Intrinsics.checkNotNullParameter(list, "wiFiDetails");
        Intrinsics.checkNotNullParameter(wifiConnection, "wiFiConnection");
        // The output list has one entry per input, in the same order.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (WifiDetail wifiDetail : list) {
            arrayList.add(applyConnection(wifiDetail, wifiConnection));
        }
        return arrayList;
    }

    public final boolean isRttEnabled() {
        return WifiSupport.isSupported();
    }

    public final WifiScanData toData(List<? extends ScanResult> list, WifiInfo wifiInfo) {
        Intrinsics.checkNotNullParameter(list, "scanResults");
        WifiConnection connectionFrom = toConnection(wifiInfo);
        return new WifiScanData(toDetails(list, connectionFrom), connectionFrom);
    }

    public final WifiScanData toDataWithInfo(List<WifiDetail> list, WifiInfo wifiInfo) {
        Intrinsics.checkNotNullParameter(list, "wiFiDetails");
        WifiConnection connectionFrom = toConnection(wifiInfo);
        return new WifiScanData(applyConnectionToAll(list, connectionFrom), connectionFrom);
    }

    public final WifiConnection toConnection(WifiInfo wifiInfo) {
        WifiConnection wifiConnection;
        // WifiInfo.getNetworkId returns -1 when the device is not associated with a network. Both
        // that case and a missing WifiInfo yield the shared empty connection.
        if (wifiInfo == null || wifiInfo.getNetworkId() == -1) {
            wifiConnection = WifiConnection.Companion.getEmpty();
        } else {
            String ssid = wifiInfo.getSSID();
            if (ssid == null) {
                // Null SSID and BSSID values are replaced through StringUtils.getEmptyString, so
                // NetworkKey is never built from null.
                ssid = StringUtils.getEmptyString(StringCompanionObject.INSTANCE);
            }
            // WifiInfo.getSSID wraps names that decode as UTF-8 in double quotes, while
            // ScanResult.SSID has none. Only this path passes the name through removeSsidQuotes
            // before it becomes part of the key.
            String removeSsidQuotes = WifiUtilKt.removeSsidQuotes(ssid);
            String bssid = wifiInfo.getBSSID();
            if (bssid == null) {
                bssid = StringUtils.getEmptyString(StringCompanionObject.INSTANCE);
            }
            // WifiUtilKt.intToIp turns the IP integer into text, and the link speed and frequency
            // are copied as reported.
            wifiConnection = new WifiConnection(new NetworkKey(removeSsidQuotes, bssid), WifiUtilKt.intToIp(wifiInfo.getIpAddress()), wifiInfo.getLinkSpeed(), wifiInfo.getFrequency());
        }
        return wifiConnection;
    }

    public final WifiDetail toDetail(ScanResult scanResult, WifiConnection wifiConnection) {
        String scannedSsid = scanResult.SSID;
        String ssid = scannedSsid == null ? StringUtils.getEmptyString(StringCompanionObject.INSTANCE) : scannedSsid;
        Intrinsics.checkNotNullExpressionValue(ssid, "if (scanResult.SSID == n\u2026MPTY else scanResult.SSID");
        String bssid = scanResult.BSSID;
        if (bssid == null) {
            bssid = StringUtils.getEmptyString(StringCompanionObject.INSTANCE);
        }
        Intrinsics.checkNotNullExpressionValue(bssid, "if (scanResult.BSSID == \u2026PTY else scanResult.BSSID");
        NetworkKey networkKey = new NetworkKey(ssid, bssid);
        String capabilities = scanResult.capabilities;
        if (capabilities == null) {
            capabilities = StringUtils.getEmptyString(StringCompanionObject.INSTANCE);
        }
        // SignalInfo keeps the scan's frequency and level together with the RTT flag from
        // supportsRtt.
        boolean supportsRtt = supportsRtt(scanResult);
        SignalInfo signalInfo = new SignalInfo(scanResult.frequency, scanResult.level, supportsRtt);
        // Only the entry whose key matches the connection receives it, and every other entry uses
        // the constructor without a connection.
        if (wifiConnection.getNetworkKey().matches(networkKey, true)) {
            Intrinsics.checkNotNullExpressionValue(capabilities, "capabilities");
            return new WifiDetail(networkKey, capabilities, signalInfo, wifiConnection);
        }
        Intrinsics.checkNotNullExpressionValue(capabilities, "capabilities");
        return new WifiDetail(networkKey, capabilities, signalInfo);
    }

    public final List<WifiDetail> toDetails(List<? extends ScanResult> list, WifiConnection wifiConnection) {
        Intrinsics.checkNotNullParameter(list, "scanResults");
        Intrinsics.checkNotNullParameter(wifiConnection, "wiFiConnection");
        // Each ScanResult becomes one entry through toDetail, in scan order, and all of them are
        // checked against the same connection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (ScanResult scanResult : list) {
            arrayList.add(toDetail(scanResult, wifiConnection));
        }
        return arrayList;
    }
}
