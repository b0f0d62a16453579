package app.wifi.booster.net.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import wifi.util.WifiUtilKt;

/**
 * Network checks and the Wi-Fi settings shortcut used by the Wi-Fi tab.
 */
public final class NetworkUtils {

    /** True when some network (Wi-Fi or mobile) is connected. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void openWifiSettings(Context context) {
        WifiUtilKt.openWifiSettings(context);
    }

    public static boolean isWifiEnabled(Context context) {
        return WifiUtilKt.isWifiEnabled(context);
    }
}
