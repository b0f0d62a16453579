/*
 * Tests MemoryBoostFragment hosted in a plain AppCompatActivity instead of its own screen. Pages
 * change inside the fragment's child fragment manager: a usage-access wizard while access is off,
 * then the loading list, the progress page and the general result page. BoostFixture supplies a
 * fresh BoostManager, installed apps with APK files of known size, and the usage access mode. Its
 * teardown runs the looper on so animations end. The second test checks that turning access on
 * after the host is destroyed leaves the fragment detached.
 */
package aldenix.freewifi.spinnertools.ui.memoryboost;

import static aldenix.freewifi.spinnertools.ui.memoryboost.BoostFixture.app;
import static aldenix.freewifi.spinnertools.ui.memoryboost.BoostFixture.runningApp;
import static aldenix.freewifi.spinnertools.ui.memoryboost.BoostFixture.setUsageAccess;
import static aldenix.freewifi.spinnertools.ui.memoryboost.BoostFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.GeneralResultFragment;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.loading.MemoryBoostLoadingFragment;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.progress.MemoryBoostProgressFragment;
import ext.base.android.util.SizeFormatter;

/** The memory boost flow as a fragment, placed by a host screen. */
@RunWith(RobolectricTestRunner.class)
public class MemoryBoostFragmentTest {

    @Before
    public void setUp() {
        // Clears the shared BoostManager instance and makes the usage access settings intent
        // resolvable before each test.
        BoostFixture.setUp();
    }

    @After
    public void tearDown() {
        // Moves the main looper ten seconds forward so no animation carries into the next test.
        BoostFixture.tearDown();
    }

    /**
     * Pages live in the fragment's child fragment manager, not the host's, so they are looked up
     * there.
     */
    private static Fragment page(MemoryBoostFragment fragment) {
        return fragment.getChildFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void embeddedWizardGetsUsageAccessThenTheAppsAreBoosted() throws Exception {
        setUsageAccess(false);
        runningApp("com.example.alpha", "Alpha", 3000);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is applied to the controller's activity before setup, so views inflated during
        // setup and by the fragment use AppTheme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();
        MemoryBoostFragment boost = new MemoryBoostFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, boost).commitNow();

        waitFor(() -> page(boost) instanceof UsagePermissionWizardFragment);
        UsagePermissionWizardFragment wizard = (UsagePermissionWizardFragment) page(boost);
        assertEquals(app().getString(R.string.mem_usage_access_permission_card_description,
                app().getString(R.string.app_name_simple)), wizard.binding.title.getText().toString());
        // The card comes in after the icon; the user taps it once it has settled.
        waitFor(() -> wizard.binding.card.getVisibility() == View.VISIBLE);
        // idleFor moves the main looper's clock, so timed animations complete without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        wizard.binding.card.performClick();
        // The settings start is recorded on the host's shadow, because the fragment starts
        // activities through its host.
        ShadowActivity.IntentForResult settings = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.intent.getAction());

        // The user turns usage access on and comes back.
        setUsageAccess(true);
        // The return from settings is simulated with RESULT_CANCELED. With access now granted, the
        // fragment is expected to move on to the loading page with the scan done.
        shadowOf(host).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> page(boost) instanceof MemoryBoostLoadingFragment
                && ((MemoryBoostLoadingFragment) page(boost)).viewModel.loaded);
        // Only Alpha, the one installed app, is listed.
        assertEquals(1, ((MemoryBoostLoadingFragment) page(boost)).adapter.getItemCount());

        View button = host.findViewById(R.id.left_image);
        waitFor(() -> button.getVisibility() == View.VISIBLE && button.hasOnClickListeners());
        button.performClick();
        waitFor(() -> page(boost) instanceof MemoryBoostProgressFragment);
        waitFor(() -> page(boost) instanceof GeneralResultFragment);

        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        // The boost force-stops the selected package. The result title reports its APK size, 3000
        // bytes, formatted by SizeFormatter.
        assertTrue(shadowOf(am).isPackageForceStopped("com.example.alpha"));
        assertEquals(app().getString(R.string.scan_result_boosted, SizeFormatter.formatSize(3000)),
                ((TextView) host.findViewById(R.id.title_view_2)).getText().toString());
    }

    @Test
    public void usageAccessTurnedOnAfterTheHostIsGoneChangesNothing() {
        setUsageAccess(false);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();
        MemoryBoostFragment boost = new MemoryBoostFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, boost).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // The user leaves the screen, then turns usage access on in settings.
        controller.pause().stop().destroy();
        // Turning access on after destroy must not bring the fragment back; isAdded stays false
        // once the looper has run.
        setUsageAccess(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(boost.isAdded());
    }
}
