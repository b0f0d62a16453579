package wifi.util;

import android.content.pm.PackageManager;
import android.os.Build;

import common.base.core.util.AppContext;

/**
 * Whether this device can range access points by round-trip time (Wi-Fi RTT, 802.11mc).
 */
public final class WifiSupport {

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                && AppContext.getApp().getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI_RTT);
    }
}
