/*
 * Lookup table from ConnectionErrorCode ordinals to small case numbers, filled once when the class
 * loads.
 */
package k.a.app.wifi.connect;

import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;

public final class ConnectionErrorCodeMap {
    /**
     * Sized by values().length, so every constant has a slot; constants not set below keep 0,
     * since Java zero-fills int arrays.
     */
    public static final int[] $SwitchMap$com$thanosfisherman$wifiutils$wifiConnect$ConnectionErrorCode = new int[ConnectionErrorCode.values().length];

    static {
        $SwitchMap$com$thanosfisherman$wifiutils$wifiConnect$ConnectionErrorCode[ConnectionErrorCode.COULD_NOT_SCAN.ordinal()] = 1;
        $SwitchMap$com$thanosfisherman$wifiutils$wifiConnect$ConnectionErrorCode[ConnectionErrorCode.AUTHENTICATION_ERROR_OCCURRED.ordinal()] = 2;
        $SwitchMap$com$thanosfisherman$wifiutils$wifiConnect$ConnectionErrorCode[ConnectionErrorCode.TIMEOUT_OCCURRED.ordinal()] = 3;
        $SwitchMap$com$thanosfisherman$wifiutils$wifiConnect$ConnectionErrorCode[ConnectionErrorCode.USER_CANCELLED.ordinal()] = 4;
    }
}
