/*
 * Runs SplashActivity under Robolectric with the permissions it needs granted, so each test starts
 * at the consent step. With no stored consent the agreement dialog appears. One of its texts
 * stores consent, starts analytics and, after a delay on the main looper, finishes into
 * MainActivity, whose pager and menu are then checked. The other text finishes at once and stores
 * nothing. A stored flag skips the dialog, and leaving during the delay must start nothing. Tests
 * run in name order because analytics init state is static and is asserted false only in the first
 * test.
 */
package aldenix.freewifi.spinnertools.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.app.MainActivity;
import shared.toolkit.android.prefs.Preferences;

/** The start: consent dialog on first run, then permissions, then the main screen with its tabs. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // analytics state is static: the Agree test runs first
public class SplashActivityTest {
    /**
     * Runs before each test so the permission checks on the way to the main screen pass without
     * prompts.
     */
    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Returns null when no dialog was added, which the stored-consent test relies on.
     */
    private AgreementDialogFragment dialog(SplashActivity activity) {
        return (AgreementDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("AgreementDialogFragment");
    }

    @Test
    public void agreeStoresConsentStartsAnalyticsAndOpensMainWithItsTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AgreementDialogFragment dialog = dialog(splash);
        assertNotNull(dialog);
        assertFalse(UMConfigure.getInitStatus());
        // In this layout header_text carries the agree action and agree_text the decline action,
        // as the two tests show.
        dialog.getDialog().findViewById(R.id.header_text).performClick();
        // Advances the main looper's clock by three seconds so the delayed start posted by the
        // splash runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(UMConfigure.getInitStatus());

        // Consent is stored as a boolean under key_user_agreement_ok.
        assertTrue(Preferences.getInstance().getBoolean("key_user_agreement_ok", false));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Built from the recorded intent so any extras the splash added reach MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        BottomNavigationView navigation = main.findViewById(R.id.main_navigation);
        ViewPager2 pager = main.findViewById(R.id.main_pager);
        // Four pager pages, matched by four menu items whose titles are checked in order.
        assertEquals(4, pager.getAdapter().getItemCount());
        int[] titles = {R.string.nav_menu_title_wifi, R.string.nav_menu_title_accelerate,
                R.string.nav_menu_title_transfer, R.string.nav_menu_title_mine};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(main.getString(titles[i]), navigation.getMenu().getItem(i).getTitle());
        }
    }

    @Test
    public void disagreeClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Declines; the splash finishes at once without storing consent.
        dialog(splash).getDialog().findViewById(R.id.agree_text).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(Preferences.getInstance().getBoolean("key_user_agreement_ok", false));
        // Even after the delay has passed, no activity is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void storedConsentSkipsTheDialog() {
        // Stored before the activity is built so its startup already sees consent.
        Preferences.getInstance().putBoolean("key_user_agreement_ok", true);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(dialog(controller.get()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingTheSplashDuringTheDelayOpensNothing() {
        Preferences.getInstance().putBoolean("key_user_agreement_ok", true);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // A back press during the delay finishes the splash.
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(controller.get().isFinishing());
        // The activity is destroyed before the clock advances, so the delayed start has to be
        // cancelled or skipped once the activity is gone.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
