/*
 * Opens MainActivity, selects the mine item in its bottom navigation and finds the attached
 * MineFragment to reach its view. Tests read row values and click rows, checking the intents the
 * activity records. The about row shows the version text with its arrow hidden. The feedback row
 * starts FeedbackActivity without a new task. Each policy row starts WebViewActivity with title
 * and URL extras, and the web screen built from one such intent loads that URL and shows the title
 * in its toolbar.
 */
package aldenix.freewifi.spinnertools.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.android.base.activity.WebViewActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.app.MainActivity;

/** The mine tab of the main screen: version row, feedback row and the two policy pages. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Kept so tests can read strings and the recorded started activities from the activity hosting
     * the tab.
     */
    private MainActivity main;

    private View openMineTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = main.findViewById(R.id.main_navigation);
        navigation.setSelectedItemId(R.id.nav_mine);
        // Selecting a tab attaches the fragment asynchronously; idling lets it attach so
        // requireView() returns its view.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.requireView();
            }
        }
        throw new AssertionError("no mine tab");
    }

    private static String rowValue(View tab, int rowId) {
        // Each row is an included layout, and its value text is the tv_value child inside that
        // row.
        return ((TextView) tab.findViewById(rowId).findViewById(R.id.tv_value)).getText().toString();
    }

    @Test
    public void showsTheVersionAndOpensFeedback() {
        View tab = openMineTab();
        // The version argument is "1.0", so the test build's version name has to be that value.
        assertEquals(main.getString(R.string.mine_about_version_code_with_prefix, "1.0"),
                rowValue(tab, R.id.view_about_us));
        assertEquals(View.GONE, tab.findViewById(R.id.view_about_us).findViewById(R.id.iv_right_arrow).getVisibility());

        tab.findViewById(R.id.second_item).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
        // Masking with NEW_TASK gives 0 only when that flag is not set on the intent.
        assertEquals(0, next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void policyRowsOpenTheirPagesInTheWebScreen() {
        View tab = openMineTab();
        tab.findViewById(R.id.third_item).performClick();
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(main.getString(R.string.mine_user_privacy), privacy.getStringExtra("title"));
        assertEquals("https://policy.example/wifi/private_policy.html", privacy.getStringExtra("url"));

        tab.findViewById(R.id.fourth_item).performClick();
        Intent agreement = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getString(R.string.mine_user_policy), agreement.getStringExtra("title"));

        // Building the web screen from the recorded intent checks that the extras are also read on
        // the receiving side.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, agreement).setup().get();
        WebView webView = page.findViewById(R.id.web_view);
        assertNotNull(webView);
        // Robolectric's WebView shadow records the last URL passed to loadUrl instead of loading
        // it.
        assertEquals("https://policy.example/wifi/user_policy.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals(main.getString(R.string.mine_user_policy), ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
    }
}
