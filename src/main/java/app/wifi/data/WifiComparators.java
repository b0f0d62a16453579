/*
 * Builds two three-level comparators for scanned network entries by nesting them: each outer layer
 * calls the inner one and uses its own key only on a tie. One ranks by SSID first and the other by
 * signal level first, and both settle remaining ties on BSSID.
 */
package app.wifi.data;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class WifiComparators {
    /** Orders by SSID, then by descending signal level, then by BSSID. */
    public static final Comparator<WifiDetail> bySsidThenLevel() {
        // Kotlin's compareValues orders null before any non-null value, so an entry with a null
        // SSID sorts first instead of throwing.
        Comparator ssidComparator = (obj, obj1) -> ComparisonsKt.compareValues(((WifiDetail) obj).getKey().getSsid(), ((WifiDetail) obj1).getKey().getSsid());

        Comparator ssidThenLevel = new Comparator() {
            @Override
            public final int compare(Object obj, Object obj1) {
                int compare = ssidComparator.compare(obj, obj1);
                // The arguments are swapped to get a descending level: with levels -40 and -70,
                // compareValues(-70, -40) is negative, so the -40 entry comes first.
                return compare == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((WifiDetail) obj1).getSignal().getLevel()), Integer.valueOf(((WifiDetail) obj).getSignal().getLevel())) : compare;
            }
        };

        return new Comparator() {
            @Override
            public final int compare(Object obj, Object obj1) {
                int compare = ssidThenLevel.compare(obj, obj1);
                // BSSID is the last tie-break, so two entries compare equal only when their SSID,
                // level and BSSID all match.
                return compare == 0 ? ComparisonsKt.compareValues(((WifiDetail) obj).getKey().getBssid(), ((WifiDetail) obj1).getKey().getBssid()) : compare;
            }
        };
    }

    /** Orders by descending signal level, then by SSID, then by BSSID. */
    public static final Comparator<WifiDetail> byLevelThenSsid() {
        Comparator levelDesc = (obj, obj1) -> ComparisonsKt.compareValues(((WifiDetail) obj1).getSignal().getLevel(), ((WifiDetail) obj).getSignal().getLevel());

        Comparator levelThenSsid = new Comparator() {
            @Override
            public final int compare(Object obj, Object obj1) {
                int compare = levelDesc.compare(obj, obj1);
                return compare == 0 ? ComparisonsKt.compareValues(((WifiDetail) obj).getKey().getSsid(), ((WifiDetail) obj1).getKey().getSsid()) : compare;
            }
        };

        return new Comparator() {
            @Override
            public final int compare(Object obj, Object obj1) {
                int compare = levelThenSsid.compare(obj, obj1);
                return compare == 0 ? ComparisonsKt.compareValues(((WifiDetail) obj).getKey().getBssid(), ((WifiDetail) obj1).getKey().getBssid()) : compare;
            }
        };
    }
}
