/*
 * Drives the Wi-Fi tab inside MainActivity against networks described through WifiDevice. Each
 * test resets the shared state and shapes the nearby networks and the connection. It then opens
 * the tab, whose fragment is found by the tag f0, and inspects its adapter, header bindings and
 * dialogs, looking dialogs up by fragment tag. Wi-Fi and connectivity changes reach the app by
 * calling a WifiStateReceiver directly, and settle advances the looper and lays out the screen so
 * rows can be clicked.
 */
package aldenix.freewifi.spinnertools.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.app.MainActivity;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.MemoryBoostActivity;
import aldenix.freewifi.spinnertools.wifi.manager.NetManager;
import app.wifi.data.WifiDetail;
import com.android.base.activity.WebViewActivity;

/** The Wi-Fi tab (tab 0 of the main screen) on a device whose Wi-Fi the shadows describe. */
@RunWith(RobolectricTestRunner.class)
public class WifiFragmentTest {
    /**
     * Null when a test fails before openTab, which is why tearDown checks it.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        WifiDevice.reset();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private WifiFragment openTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle(100);
        return (WifiFragment) controller.get().getSupportFragmentManager().findFragmentByTag("f0");
    }

    private void settle(long millis) {
        WifiDevice.settle(controller.get().getWindow().getDecorView(), millis);
    }

    private static List<String> names(WifiFragment fragment) {
        List<String> names = new ArrayList<>();
        // The casts assume each adapter item is a WifiDetail, and names come back in the adapter's
        // display order.
        for (Object item : fragment.wifiAdapter.getData()) {
            names.add(((WifiDetail) item).getKey().getSsid());
        }
        return names;
    }

    private static void clickRow(RecyclerView list, int position) {
        // Needs a laid-out list, because findViewHolderForAdapterPosition returns null for rows
        // that are not bound and the click then throws.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private Fragment shown(String tag) {
        Fragment fragment = controller.get().getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment that is still found but no longer added, such as a dismissed dialog, counts
        // as not shown.
        return fragment != null && fragment.isAdded() ? fragment : null;
    }

    @Test
    public void nearbyNetworksAreListedStrongestFirstAndTheHeaderShowsTheConnection() {
        WifiDevice.homeConnected();
        WifiFragment fragment = openTab();

        // Strongest first: Home at -50 dBm, Cafe at -70, Library at -80.
        assertEquals(List.of("Home", "Cafe", "Library"), names(fragment));
        assertTrue(((WifiDetail) fragment.wifiAdapter.getItem(0)).getConnection().isConnected());
        assertEquals(fragment.getString(R.string.wifi_connected_to, "Home"), fragment.binding.tvWifiName.getText().toString());
        // Speed and frequency show the 144 and 5180 that WifiDevice.connectTo sets, with units
        // appended.
        assertEquals("144 Mbps", fragment.binding.tvSpeed.getText().toString());
        assertEquals("5180 MHz", fragment.binding.tvFrequency.getText().toString());
        assertEquals("100%", fragment.binding.tvSignalPercent.getText().toString());
        assertEquals(View.VISIBLE, fragment.binding.tvSpeed.getVisibility());

        // The scan button scans again.
        WifiDevice.nearby(WifiDevice.network("Office", "02:00:00:00:00:09", "[WPA2-PSK-CCMP][ESS]", -40),
                WifiDevice.network("Home", WifiDevice.HOME_BSSID, "[WPA2-PSK-CCMP][ESS]", -50));
        // The new results replace the old ones, so Cafe and Library drop out and Office at -40
        // comes before Home at -50.
        fragment.binding.btnScan.performClick();
        settle(100);
        assertEquals(List.of("Office", "Home"), names(fragment));
    }

    @Test
    public void wifiSwitchedOffShowsTheErrorPageAndSwitchedOnScansAgain() {
        WifiDevice.homeConnected();
        WifiFragment fragment = openTab();
        // The receiver is called directly, and the cast assumes netService implements
        // app.wifi.receiver.WifiStateReceiver.
        app.wifi.manager.WifiStateReceiver receiver = new app.wifi.manager.WifiStateReceiver(
                (app.wifi.receiver.WifiStateReceiver) NetManager.INSTANCE.netService);

        // The manager's state and the broadcast must agree, so both change before onReceive is
        // called.
        WifiDevice.wifiManager().setWifiEnabled(false);
        receiver.onReceive(WifiDevice.app(), new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        settle(100);
        assertTrue(names(fragment).isEmpty());
        // btn_open_wifi exists only while the error page is up, so its absence later shows that
        // the list came back.
        assertNotNull(fragment.getView().findViewById(R.id.btn_open_wifi));

        WifiDevice.wifiManager().setWifiEnabled(true);
        receiver.onReceive(WifiDevice.app(), new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        settle(100);
        // The shadow still holds the same three results, so the same order returns.
        assertEquals(List.of("Home", "Cafe", "Library"), names(fragment));
        assertNull(fragment.getView().findViewById(R.id.btn_open_wifi));
    }

    @Test
    public void tappingALockedNetworkAsksForThePasswordAndConnects() {
        WifiDevice.homeConnected();
        WifiFragment fragment = openTab();
        // Row 1 is Cafe, whose WPA2 capabilities make it a network that needs a password.
        clickRow(fragment.binding.rvWifi, 1);
        settle(10);
        WiFiConnectDialogFragment dialog = (WiFiConnectDialogFragment) shown("WiFiConnectDialogFragment");
        assertNotNull(dialog);
        assertEquals(fragment.getString(R.string.wifi_connect_enter_to_connect, "Cafe"),
                ((TextView) dialog.requireView().findViewById(R.id.tv_title)).getText().toString());

        // No password: a prompt, and nothing is tried.
        dialog.requireView().findViewById(R.id.title_view_3).performClick();
        settle(10);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(shown("LoadingDialogFragment"));
        // An empty list of configured networks shows that no network was added.
        assertTrue(WifiDevice.wifiManager().getConfiguredNetworks().isEmpty());

        ((EditText) dialog.requireView().findViewById(R.id.edt_password)).setText("secret12");
        dialog.requireView().findViewById(R.id.title_view_3).performClick();
        // Runs the pending dialog transaction at once, without advancing time, so the loading
        // dialog can be seen before the connection completes.
        controller.get().getSupportFragmentManager().executePendingTransactions();
        assertNotNull(shown("LoadingDialogFragment"));
        // WifiConfiguration stores SSIDs wrapped in double quotes, so the configured entry reads
        // "Cafe" with its quotes.
        assertEquals("\"Cafe\"", WifiDevice.wifiManager().getConfiguredNetworks().get(0).SSID);

        // The device joins the network (Robolectric's Wi-Fi connects on reconnect; the test adds its details).
        WifiDevice.connectTo("Cafe", "02:00:00:00:00:02");
        // 600 ms of looper time lets the fragment pick up the new connection and close both
        // dialogs.
        settle(600);
        assertNull(shown("LoadingDialogFragment"));
        assertNull(shown("WiFiConnectDialogFragment"));
        assertEquals(fragment.getString(R.string.wifi_connected_to, "Cafe"), fragment.binding.tvWifiName.getText().toString());
        // The order is unchanged, and row 1 now carries the connection.
        assertEquals(List.of("Home", "Cafe", "Library"), names(fragment));
        assertTrue(((WifiDetail) fragment.wifiAdapter.getItem(1)).getConnection().isConnected());
    }

    @Test
    public void aNetworkTheSystemRefusesIsReported() {
        WifiDevice.homeConnected();
        WifiFragment fragment = openTab();
        clickRow(fragment.binding.rvWifi, 1);
        settle(10);
        WiFiConnectDialogFragment dialog = (WiFiConnectDialogFragment) shown("WiFiConnectDialogFragment");
        // setAddNetworkFailure makes the shadow's addNetwork fail.
        shadowOf(WifiDevice.wifiManager()).setAddNetworkFailure();
        // Clears earlier toasts so that the one checked below comes from this refusal.
        ShadowToast.reset();

        ((EditText) dialog.requireView().findViewById(R.id.edt_password)).setText("secret12");
        dialog.requireView().findViewById(R.id.title_view_3).performClick();
        settle(600);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(shown("LoadingDialogFragment"));
        assertNull(shown("WiFiConnectDialogFragment"));
        // The header still names Home, because a refused network leaves the existing connection in
        // place.
        assertEquals(fragment.getString(R.string.wifi_connected_to, "Home"), fragment.binding.tvWifiName.getText().toString());
    }

    @Test
    public void wifiOffShowsTheErrorPageWhoseButtonOpensTheWifiSettings() {
        WifiDevice.homeConnected();
        // Wi-Fi is off before the tab opens, so the error page is the tab's first state rather
        // than a change.
        WifiDevice.wifiManager().setWifiEnabled(false);
        WifiFragment fragment = openTab();

        View open = fragment.getView().findViewById(R.id.btn_open_wifi);
        assertNotNull(open);
        assertTrue(open.isShown());
        open.performClick();
        // The tap launches an intent whose action is the system Wi-Fi settings.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(controller.get()).getNextStartedActivity().getAction());
    }

    @Test
    public void noNetworkAroundShowsTheEmptyPage() {
        WifiDevice.nearby();
        WifiDevice.noNetwork();
        // startScan now reports failure, so no fresh results can arrive.
        shadowOf(WifiDevice.wifiManager()).setStartScanSucceeds(false);
        WifiFragment fragment = openTab();

        assertTrue(names(fragment).isEmpty());
        // No error page appears here, because Wi-Fi is on and there is simply nothing around.
        assertNull(fragment.getView().findViewById(R.id.btn_open_wifi));
        assertFalse(fragment.binding.rvWifi.isShown());
        assertTrue(shows(fragment.getView(), fragment.getString(R.string.wifi_empty)));
        assertEquals(View.VISIBLE, fragment.binding.disconnectedLayout.getVisibility());
    }

    private static boolean shows(View view, String text) {
        // isShown also checks the visibility of every ancestor, and contentEquals compares the
        // characters of any CharSequence, styled or not.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void shortcutsOpenTheSpeedTestTheSecurityCheckAndTheMemoryBoost() {
        WifiDevice.homeConnected();
        WifiFragment fragment = openTab();
        RecyclerView shortcuts = fragment.binding.rvShortcut;
        assertEquals(3, shortcuts.getAdapter().getItemCount());

        // Each started intent is removed as it is read, so every assertion sees the start caused
        // by the click just before it.
        clickRow(shortcuts, 0);
        assertEquals(WebViewActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        clickRow(shortcuts, 1);
        assertEquals(CheckActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        clickRow(shortcuts, 2);
        Intent boost = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MemoryBoostActivity.class.getName(), boost.getComponent().getClassName());
    }

    @Test
    public void withoutNetworkAShortcutShowsTheNoNetworkDialog() {
        WifiDevice.homeConnected();
        WifiFragment fragment = openTab();
        // The connection drops after the tab has loaded, so only the state at tap time matters.
        WifiDevice.noNetwork();

        clickRow(fragment.binding.rvShortcut, 1);
        settle(10);
        // Nothing is started while offline; the dialog appears instead.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        NoNetDialogFragment dialog = (NoNetDialogFragment) shown("NoNetDialogFragment");
        assertNotNull(dialog);
        // Tapping the dialog's text view opens the Wi-Fi settings and dismisses the dialog.
        dialog.requireView().findViewById(R.id.text_view).performClick();
        settle(10);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(controller.get()).getNextStartedActivity().getAction());
        assertNull(shown("NoNetDialogFragment"));
    }

    @Test
    public void afterSwitchingToAnotherNetworkTheOldOneIsNoLongerShownConnected() {
        WifiDevice.homeConnected();
        WifiFragment fragment = openTab();
        app.wifi.manager.WifiStateReceiver receiver = new app.wifi.manager.WifiStateReceiver(
                (app.wifi.receiver.WifiStateReceiver) NetManager.INSTANCE.netService);

        // The phone moves from Home to Cafe.
        WifiDevice.connectTo("Cafe", "02:00:00:00:00:02");
        // The receiver gets a Wi-Fi CONNECTED state, and the connection info behind it already
        // names Cafe.
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        receiver.onReceive(WifiDevice.app(), new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, connected));
        settle(100);
        assertEquals(List.of("Home", "Cafe", "Library"), names(fragment));
        // Row 0, Home, must lose its connected flag while row 1, Cafe, gains it, and the rows stay
        // ordered by signal.
        assertFalse(((WifiDetail) fragment.wifiAdapter.getItem(0)).getConnection().isConnected());
        assertTrue(((WifiDetail) fragment.wifiAdapter.getItem(1)).getConnection().isConnected());
    }
}
