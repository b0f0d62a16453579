/*
 * Runs the security check screen against the Home connection from WifiDevice. The list fragment
 * first shows six unchecked items, advancing the looper ticks them all, and the activity then
 * swaps in the result fragment, whose rows carry the connection's details. The rows helper reads
 * the models straight from a fragment's adapter.
 */
package aldenix.freewifi.spinnertools.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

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
import aldenix.freewifi.spinnertools.wifi.manager.NetManager;
import k.a.app.wifi.connect.model.BoostModel;

/** The security check: the check items run, then the current connection's details are shown. */
@RunWith(RobolectricTestRunner.class)
public class CheckActivityTest {
    private ActivityController<CheckActivity> controller;

    @Before
    public void setUp() {
        WifiDevice.reset();
        WifiDevice.homeConnected();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static List<BoostModel> rows(Fragment fragment, int listId) {
        androidx.recyclerview.widget.RecyclerView list = fragment.requireView().findViewById(listId);
        List<BoostModel> rows = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            rows.add((BoostModel) item);
        }
        return rows;
    }

    @Test
    public void theCheckRunsItsItemsThenShowsTheConnectionDetails() {
        // The Wi-Fi tab has scanned before the check is opened.
        NetManager.INSTANCE.scannerService.scan();
        controller = Robolectric.buildActivity(CheckActivity.class).create().start().resume();
        // Running the pending transactions adds the container fragment at once, so it can be
        // looked up without idling the looper.
        controller.get().getSupportFragmentManager().executePendingTransactions();
        Fragment list = controller.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(list instanceof CheckListFragment);
        List<BoostModel> checks = rows(list, R.id.recycler_view_check_list);
        assertEquals(6, checks.size());
        for (BoostModel check : checks) {
            assertFalse(check.isChecked());
        }
        // The completion animation stays hidden until the run ends.
        assertTrue(controller.get().binding.lavLoadingComplete.getVisibility() != View.VISIBLE);

        // Each item takes 1 to 4 seconds.
        controller.visible();
        // Twenty-five seconds covers six items at up to four seconds each, and checks holds
        // references to the adapter's own models, so the ticks show on them.
        WifiDevice.settle(controller.get().getWindow().getDecorView(), 25000);
        for (BoostModel check : checks) {
            assertTrue(check.isChecked());
        }
        Fragment result = controller.get().getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // Once every item is done, the list fragment is replaced in the same container.
        assertTrue(result instanceof CheckResultFragment);
        assertEquals(100, controller.get().binding.waveLoadingView.getProgressValue());
        assertEquals(View.VISIBLE, controller.get().binding.lavLoadingComplete.getVisibility());

        List<String> values = new ArrayList<>();
        for (BoostModel row : rows(result, R.id.recycler_view_check_result)) {
            values.add(row.getValue());
        }
        assertEquals(List.of("Home", "100%", "WPA2", "144", "192.168.1.23", WifiDevice.HOME_BSSID), values);
    }
}
