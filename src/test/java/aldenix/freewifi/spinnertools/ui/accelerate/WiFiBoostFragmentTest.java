/*
 * Exercises the accelerate screen in both of its hosts: as the second tab of the main activity and
 * inside its own activity. Each test fakes the Wi-Fi state through WifiDevice before building the
 * activity, stores the controller for tearDown, and moves time forward with settle so the
 * fragment's delayed steps run. The checked helper counts the adapter's models that are marked
 * done.
 */
package aldenix.freewifi.spinnertools.ui.accelerate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import android.os.SystemClock;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.app.MainActivity;
import aldenix.freewifi.spinnertools.ui.home.WiFiBoostActivity;
import aldenix.freewifi.spinnertools.ui.home.WifiDevice;
import aldenix.freewifi.spinnertools.wifi.manager.NetManager;
import k.a.app.wifi.connect.model.BoostModel;

/** The accelerate screen: tab 1 of the main screen, and inside WiFiBoostActivity. */
@RunWith(RobolectricTestRunner.class)
public class WiFiBoostFragmentTest {
    /**
     * Every test sets this right after building its activity, because tearDown calls it without a
     * null check.
     */
    private ActivityController<?> controller;

    @Before
    public void setUp() {
        WifiDevice.reset();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private void settle(long millis) {
        WifiDevice.settle(controller.get().getWindow().getDecorView(), millis);
    }

    private static int checked(WiFiBoostFragment fragment) {
        // The casts assume the list uses a BaseQuickAdapter that holds BoostModel items.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) fragment.binding.recyclerViewBoostList.getAdapter();
        int count = 0;
        for (Object item : adapter.getData()) {
            if (((BoostModel) item).isChecked()) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void theAccelerateTabChecksTheItemsOffOneByOneWhileConnected() {
        WifiDevice.homeConnected();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        controller = main;
        settle(100);
        ((BottomNavigationView) main.get().findViewById(R.id.main_navigation)).setSelectedItemId(R.id.nav_accelerate);
        settle(100);
        // Tab 1's fragment is looked up by the tag f1 only after the tab has been selected and
        // time has been advanced.
        WiFiBoostFragment fragment = (WiFiBoostFragment) main.get().getSupportFragmentManager().findFragmentByTag("f1");

        // The main screen shows no back arrow; the second test expects one inside
        // WiFiBoostActivity.
        assertNull(fragment.toolbar.getNavigationIcon());
        assertTrue(fragment.binding.tvStartBoost.isEnabled());
        // The status names the connected network, here Home as set up by WifiDevice.homeConnected.
        assertEquals(fragment.getString(R.string.boost_size, "Home"), fragment.binding.tvConnectedStatus.getText().toString());
        assertEquals(6, fragment.binding.recyclerViewBoostList.getAdapter().getItemCount());

        // Record when each item is checked off.
        List<Integer> positions = new ArrayList<>();
        List<Long> times = new ArrayList<>();
        // The three-argument onItemRangeChanged receives every range change, with or without a
        // payload, so each item update is recorded along with its time.
        fragment.binding.recyclerViewBoostList.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                positions.add(positionStart);
                times.add(SystemClock.uptimeMillis());
            }
        });
        long start = SystemClock.uptimeMillis();
        fragment.binding.tvStartBoost.performClick();
        // The button turns off at once, but nothing is checked yet, because items are ticked by
        // delayed tasks that run only when the looper advances.
        assertFalse(fragment.binding.tvStartBoost.isEnabled());
        assertEquals(0, checked(fragment));
        settle(20000);
        assertEquals(6, checked(fragment));
        assertEquals(100, fragment.binding.waveLoadingView.getProgressValue());
        // Exactly one notification per item in list order is expected, so any extra change notice
        // breaks this equality.
        assertEquals(List.of(0, 1, 2, 3, 4, 5), positions);
        for (long time : times) {
            // Each item waits 1 to 4 seconds after the one before.
            assertTrue(time - start >= 1000 && time - start < 4000);
            // Moving start to each tick's time measures every gap from the previous tick, so ticks
            // at 1500 and 4200 ms give gaps of 1500 and 2700, both in range.
            start = time;
        }
    }

    @Test
    public void insideItsActivityItHasABackArrowAndStaysOffWithoutWifi() {
        // A network is in range but the device is connected to nothing, so start must stay off.
        WifiDevice.nearby(WifiDevice.network("Cafe", "02:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]", -70));
        WifiDevice.noNetwork();
        ActivityController<WiFiBoostActivity> activity = Robolectric.buildActivity(WiFiBoostActivity.class).setup();
        controller = activity;
        settle(100);
        Fragment found = activity.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertNotNull(found);
        WiFiBoostFragment fragment = (WiFiBoostFragment) found;

        assertFalse(fragment.binding.tvStartBoost.isEnabled());
        assertEquals(6, fragment.binding.recyclerViewBoostList.getAdapter().getItemCount());

        // Once connected, the next scan update enables it.
        WifiDevice.homeConnected();
        // A direct scan delivers the new connection state to the fragment.
        NetManager.INSTANCE.scannerService.scan();
        settle(100);
        assertTrue(fragment.binding.tvStartBoost.isEnabled());

        // The back arrow closes the screen.
        assertNotNull(fragment.toolbar.getNavigationIcon());
        // The toolbar draws its navigation icon in an ImageButton child, so clicking each such
        // child fires the back action.
        for (int i = 0; i < fragment.toolbar.getChildCount(); i++) {
            if (fragment.toolbar.getChildAt(i) instanceof ImageButton) {
                fragment.toolbar.getChildAt(i).performClick();
            }
        }
        settle(10);
        assertTrue(activity.get().isFinishing());
    }

    @Test
    public void aWifiUpdateDuringARunKeepsStartDisabledAndTheRunningStatus() {
        WifiDevice.homeConnected();
        ActivityController<WiFiBoostActivity> activity = Robolectric.buildActivity(WiFiBoostActivity.class).setup();
        controller = activity;
        settle(100);
        WiFiBoostFragment fragment = (WiFiBoostFragment) activity.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer);
        fragment.binding.tvStartBoost.performClick();
        // Captured right after the click, before any time passes, as the text shown while the run
        // is going.
        String running = fragment.binding.tvBoostStatus.getText().toString();

        // The connected Wi-Fi reports again while the run is going.
        NetManager.INSTANCE.scannerService.onWifiInfoChanged(WifiDevice.wifiManager().getConnectionInfo());
        assertEquals(0, checked(fragment));
        assertFalse(fragment.binding.tvStartBoost.isEnabled());
        assertEquals(running, fragment.binding.tvBoostStatus.getText().toString());
    }
}
