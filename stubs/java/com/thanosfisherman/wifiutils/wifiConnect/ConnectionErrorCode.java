// Stand-in for the WifiUtils library (not served): only the members this app calls.
package com.thanosfisherman.wifiutils.wifiConnect;

/** Why a connection attempt failed. */
public enum ConnectionErrorCode {
    COULD_NOT_SCAN,
    USER_CANCELLED,
    AUTHENTICATION_ERROR_OCCURRED,
    TIMEOUT_OCCURRED,
    /** The system refused the network configuration (addNetwork or enableNetwork failed). */
    COULD_NOT_CONNECT
}
