/*
 * Sets up the Wi-Fi state the UI tests run against by writing into Robolectric's WifiManager and
 * ConnectivityManager shadows for the test application. Tests call reset first, describe the
 * networks in range with nearby or homeConnected and the connection with connectTo or noNetwork,
 * and advance time with settle. The state lives in the shadows and in the shared NetManager
 * instance, not in this class.
 */
package aldenix.freewifi.spinnertools.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.time.Duration;
import java.util.Arrays;

import aldenix.freewifi.spinnertools.wifi.manager.NetManager;
import app.wifi.data.WifiScanData;

/** The device under the Wi-Fi tests, through Robolectric's Wi-Fi and connectivity shadows. */
public final class WifiDevice {
    public static final String HOME = "Home";
    public static final String HOME_BSSID = "02:00:00:00:00:01";

    private WifiDevice() {
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static WifiManager wifiManager() {
        return (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Location granted, Wi-Fi on, no scan data kept from an earlier test. */
    public static void reset() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        wifiManager().setWifiEnabled(true);
        // NetManager.INSTANCE outlives a single test, so its scan data is replaced with the empty
        // value here.
        NetManager.INSTANCE.scannerService.updateData(WifiScanData.Companion.getEmpty());
    }

    public static ScanResult network(String ssid, String bssid, String capabilities, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.capabilities = capabilities;
        result.level = level;
        // Every result gets the same 2437 MHz frequency; only the name, BSSID, capabilities and
        // level in dBm vary.
        result.frequency = 2437;
        return result;
    }

    public static void nearby(ScanResult... results) {
        // Replaces the whole result list, so a call with no arguments leaves nothing in range.
        shadowOf(wifiManager()).setScanResults(Arrays.asList(results));
    }

    /** Three networks around; the device is connected to "Home". */
    public static void homeConnected() {
        // Levels of -50, -70 and -80 give the strongest-first order Home, Cafe, Library that the
        // fragment tests assert.
        nearby(network("Cafe", "02:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]", -70),
                network(HOME, HOME_BSSID, "[WPA2-PSK-CCMP][ESS]", -50),
                network("Library", "02:00:00:00:00:03", "[ESS]", -80));
        connectTo(HOME, HOME_BSSID);
    }

    public static void connectTo(String ssid, String bssid) {
        // WifiInfo has no public constructor, so the shadow creates the instance.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(bssid);
        // A network id of 1 marks the device as associated; noNetwork sets -1, the value WifiInfo
        // reports when the device is not associated.
        shadowOf(info).setNetworkId(1);
        shadowOf(info).setRssi(-50);
        shadowOf(info).setLinkSpeed(144);
        shadowOf(info).setFrequency(5180);
        try {
            // A numeric literal is parsed without any lookup, so the exception is not expected and
            // is rethrown as an AssertionError.
            shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
        } catch (UnknownHostException e) {
            throw new AssertionError(e);
        }
        shadowOf(wifiManager()).setConnectionInfo(info);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Both the per-type and the active network info are set, so code asking either way sees
        // Wi-Fi as connected.
        shadowOf(connectivity()).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(connectivity()).setActiveNetworkInfo(wifi);
    }

    /** Not connected to Wi-Fi and no other network either. */
    public static void noNetwork() {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setNetworkId(-1);
        shadowOf(wifiManager()).setConnectionInfo(info);
        shadowOf(connectivity()).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // A null active network means there is no connection of any type.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
    }

    /** Runs what is due on the main thread within the given time, then lays the screen out. */
    public static void settle(View root, long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        // Measuring and laying out at 1080 by 1920 pixels gives RecyclerViews their bounds, so
        // they bind the view holders that tests click.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // A second idle runs whatever the layout pass posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
