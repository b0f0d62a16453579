/*
 * Holds one scan snapshot: the network entries and the current connection, with one shared empty
 * instance as the starting value. sortedBy finds the connected entry through findConnected,
 * replaces each entry equal to it with that connected copy, then sorts with the comparator that
 * SortBy supplies. The list passed to the constructor is stored and returned as is.
 */
package app.wifi.data;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import aldenix.freewifi.spinnertools.wifi.model.SortBy;

public final class WifiScanData {
    public static final Companion Companion = new Companion(null);
    /**
     * A single empty instance is shared by all callers, and getEmpty on the companion returns this
     * same object.
     */
    public static final WifiScanData EMPTY = new WifiScanData(CollectionsKt.<WifiDetail>emptyList(), WifiConnection.Companion.getEmpty());
    public final WifiConnection connection;
    public final List<WifiDetail> details;

    public WifiScanData(List<WifiDetail> list, WifiConnection wifiConnection) {
        this.details = list;
        this.connection = wifiConnection;
    }

    /** Returns the connected copy when both entries are equal, else the entry itself. */
    public final WifiDetail pickOther(WifiDetail wifiDetail, WifiDetail wifiDetail2) {
        return Intrinsics.areEqual(wifiDetail, wifiDetail2) ? wifiDetail2 : wifiDetail;
    }

    /**
     * Walks the entries in order and takes the first whose key matches the connection key. When
     * none matches, it returns WifiDetail's empty value instead of null.
     */
    public final WifiDetail findConnected() {
        Object obj;
        Iterator<WifiDetail> it = this.details.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (matchesConnection((WifiDetail) obj)) {
                break;
            }
        }
        WifiDetail wifiDetail = (WifiDetail) obj;
        if (wifiDetail != null) {
            WifiDetail withConnection = withConnection(wifiDetail);
            if (withConnection != null) {
                return withConnection;
            }
        }
        return WifiDetail.Companion.getEmpty();
    }

    public final boolean matchesConnection(WifiDetail wifiDetail) {
        return this.connection.getNetworkKey().matches(wifiDetail.getKey(), true);
    }

    public final WifiDetail withConnection(WifiDetail wifiDetail) {
        return new WifiDetail(wifiDetail, this.connection);
    }

    public final WifiConnection getConnection() {
        return this.connection;
    }

    public final List<WifiDetail> getDetails() {
        return this.details;
    }

    /**
     * findConnected runs once before the loop. The result is a new sorted list, and details itself
     * keeps its original order.
     */
    public final List<WifiDetail> sortedBy(SortBy sortBy) {
        WifiDetail findConnected = findConnected();
        List<WifiDetail> list = this.details;
        // The list is presized to the entry count, so there is one output slot per input entry.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (WifiDetail wifiDetail : list) {
            arrayList.add(pickOther(wifiDetail, findConnected));
        }
        return CollectionsKt.sortedWith(arrayList, sortBy.getSort());
    }

    public static final class Companion {

        public Companion() {
        }

        public final WifiScanData getEmpty() {
            return WifiScanData.EMPTY;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
