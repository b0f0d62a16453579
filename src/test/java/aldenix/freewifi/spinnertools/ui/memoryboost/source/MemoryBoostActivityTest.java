/*
 * Tests MemoryBoostActivity as opened through its static start method from another activity, with
 * the source "home". Without usage access the screen starts UsagePermissionWizardActivity for a
 * result. Turning access on while the screen is alive restarts it in a new, cleared task. With
 * access it scans recently used apps into the loading fragment and lets rows be unticked. The
 * boost button then leads through the progress page to the result page, which reports the summed
 * APK size. Further cases cover apps used before the last boost, styled labels, a double press, an
 * empty selection and nothing running.
 */
package aldenix.freewifi.spinnertools.ui.memoryboost.source;

import static aldenix.freewifi.spinnertools.ui.memoryboost.BoostFixture.app;
import static aldenix.freewifi.spinnertools.ui.memoryboost.BoostFixture.runningApp;
import static aldenix.freewifi.spinnertools.ui.memoryboost.BoostFixture.setUsageAccess;
import static aldenix.freewifi.spinnertools.ui.memoryboost.BoostFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.ui.memoryboost.BoostFixture;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.loading.MemoryBoostLoadingFragment;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.permission.UsagePermissionWizardActivity;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.progress.MemoryBoostProgressFragment;
import ext.base.android.util.SizeFormatter;
import shared.toolkit.android.prefs.Preferences;

/** The memory boost screen as the Wi-Fi tab and phone info open it. */
@RunWith(RobolectricTestRunner.class)
public class MemoryBoostActivityTest {

    @Before
    public void setUp() {
        BoostFixture.setUp();
    }

    @After
    public void tearDown() {
        BoostFixture.tearDown();
    }

    /**
     * The current page is whatever fragment the activity's own manager holds in
     * fragment_container.
     */
    private static Fragment page(MemoryBoostActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Goes through MemoryBoostActivity.start so the intent carries the same extras a real caller
     * sets. It then builds the screen from the intent the plain home activity recorded.
     */
    private static MemoryBoostActivity open() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MemoryBoostActivity.start(home, "home");
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(MemoryBoostActivity.class, intent).setup().get();
    }

    /** Waits for the scan, presses the boost button and waits for the result page; returns its text. */
    private static String boostAndReadResult(MemoryBoostActivity activity) {
        // The boost button is left_image. It counts as ready only once it is visible and has a
        // click listener, and both are waited for.
        View button = activity.findViewById(R.id.left_image);
        waitFor(() -> button.getVisibility() == View.VISIBLE && button.hasOnClickListeners());
        button.performClick();
        // Waiting for each page in turn requires the progress page to be seen before the result
        // page.
        waitFor(() -> page(activity) instanceof MemoryBoostProgressFragment);
        waitFor(() -> page(activity) instanceof GeneralResultFragment);
        return ((TextView) activity.findViewById(R.id.title_view_2)).getText().toString();
    }

    @Test
    public void withoutUsageAccessTheWizardSendsToSettingsAndComesBack() throws Exception {
        setUsageAccess(false);
        runningApp("com.example.alpha", "Alpha", 3000);
        MemoryBoostActivity boost = open();
        ShadowActivity shadowBoost = shadowOf(boost);

        // Without access, the wizard is started for a result during setup with request code 16.
        ShadowActivity.IntentForResult wizardStart = shadowBoost.getNextStartedActivityForResult();
        assertEquals(UsagePermissionWizardActivity.class.getName(), wizardStart.intent.getComponent().getClassName());
        assertEquals(16, wizardStart.requestCode);
        UsagePermissionWizardActivity wizard = Robolectric
                .buildActivity(UsagePermissionWizardActivity.class, wizardStart.intent).setup().get();
        // The wizard's toolbar title is the short app name.
        assertEquals(app().getString(R.string.app_name_simple), wizard.binding.toolbar.getTitle().toString());

        wizard.binding.card.performClick();
        ShadowActivity.IntentForResult settings = shadowOf(wizard).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.intent.getAction());

        // The user turns usage access on: the watcher starts the asking screen afresh.
        setUsageAccess(true);
        Intent restart = shadowBoost.getNextStartedActivity();
        assertEquals(MemoryBoostActivity.class.getName(), restart.getComponent().getClassName());
        // Only the NEW_TASK and CLEAR_TASK bits are compared, by masking, so other flags on the
        // restart intent do not matter. The source extra must still read "home".
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertEquals("home", restart.getStringExtra("com.clean.master.professor.from"));

        // Back from settings: the wizard closes and the asking screen goes on to the scan.
        shadowOf(wizard).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        // Even a RESULT_CANCELED return from settings finishes the wizard.
        assertTrue(wizard.isFinishing());
        // The wizard's own result is RESULT_CANCELED too, yet with access now on the screen lists
        // the one app instead of closing, unlike deniedUsageAccessClosesTheScreen.
        shadowBoost.receiveResult(wizardStart.intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> page(boost) instanceof MemoryBoostLoadingFragment
                && ((MemoryBoostLoadingFragment) page(boost)).adapter.getItemCount() == 1);
        assertFalse(boost.isFinishing());
    }

    @Test
    public void aLeftScreenIsNotStartedAfreshWhenUsageAccessIsTurnedOnLater() {
        setUsageAccess(false);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MemoryBoostActivity.start(home, "home");
        ActivityController<MemoryBoostActivity> controller = Robolectric
                .buildActivity(MemoryBoostActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        ShadowActivity shadowBoost = shadowOf(controller.get());
        // Reading the wizard start empties the queue, so the null asserted below refers only to
        // starts after destroy.
        assertEquals(UsagePermissionWizardActivity.class.getName(),
                shadowBoost.getNextStartedActivity().getComponent().getClassName());

        // The user leaves the screen; later usage access is switched off and on in settings.
        controller.pause().stop().destroy();
        // Access is switched off and on after destroy; no restart intent may show up on the
        // destroyed screen's shadow.
        setUsageAccess(false);
        setUsageAccess(true);
        assertNull(shadowBoost.getNextStartedActivity());
    }

    @Test
    public void deniedUsageAccessClosesTheScreen() {
        setUsageAccess(false);
        MemoryBoostActivity boost = open();
        ShadowActivity.IntentForResult wizardStart = shadowOf(boost).getNextStartedActivityForResult();
        // Returning from the wizard while access is still off closes the screen.
        shadowOf(boost).receiveResult(wizardStart.intent, Activity.RESULT_CANCELED, null);
        assertTrue(boost.isFinishing());
    }

    @Test
    public void listsRunningAppsAndBoostsTheTickedOnes() throws Exception {
        setUsageAccess(true);
        // Three apps of 3000, 2000 and 1000 bytes. Unticking Beta leaves 3000 + 1000 = 4000 for
        // the result text.
        runningApp("com.example.alpha", "Alpha", 3000);
        runningApp("com.example.beta", "Beta", 2000);
        runningApp("com.example.gamma", "Gamma", 1000);
        MemoryBoostActivity boost = open();

        MemoryBoostLoadingFragment loading = (MemoryBoostLoadingFragment) page(boost);
        waitFor(() -> loading.viewModel.loaded);
        RecyclerView list = boost.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());

        // The user unticks Beta.
        int betaRow = -1;
        // The adapter order is not assumed, so Beta's row is found by label.
        for (int i = 0; i < 3; i++) {
            if ("Beta".equals(loading.adapter.getItems().get(i).getLabel())) {
                betaRow = i;
            }
        }
        int row = betaRow;
        // The row's view holder exists only after the list has laid it out, hence the wait.
        waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        RecyclerView.ViewHolder beta = list.findViewHolderForAdapterPosition(row);
        assertEquals("Beta", ((TextView) beta.itemView.findViewById(R.id.boost_loading_item_title)).getText());
        // A row click toggles its selection. Rows start ticked, so this unticks Beta.
        beta.itemView.performClick();
        assertFalse(loading.adapter.getItems().get(row).isSelected());

        String result = boostAndReadResult(boost);

        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        // Force-stops are checked per package: Alpha and Gamma, which stayed ticked, are stopped,
        // and Beta is not.
        assertTrue(shadowOf(am).isPackageForceStopped("com.example.alpha"));
        assertTrue(shadowOf(am).isPackageForceStopped("com.example.gamma"));
        assertFalse(shadowOf(am).isPackageForceStopped("com.example.beta"));
        assertEquals(app().getString(R.string.scan_result_boosted, SizeFormatter.formatSize(4000)), result);
    }

    @Test
    public void anAppLastUsedBeforeTheLastBoostIsNotListedAgain() throws Exception {
        setUsageAccess(true);
        long now = System.currentTimeMillis();
        // The last boost is stored as five minutes ago. Alpha, last used ten minutes ago, is
        // before it and left out. Beta, used one minute ago, is listed.
        Preferences.getInstance().putLong("last_boost_time", now - 5 * 60_000L);
        runningApp("com.example.alpha", "Alpha", 3000, now - 10 * 60_000L);
        runningApp("com.example.beta", "Beta", 2000);
        MemoryBoostActivity boost = open();

        MemoryBoostLoadingFragment loading = (MemoryBoostLoadingFragment) page(boost);
        waitFor(() -> loading.viewModel.loaded);
        assertEquals(1, loading.adapter.getItemCount());
        assertEquals("Beta", loading.adapter.getItems().get(0).getLabel());
    }

    @Test
    public void aRunningAppWithAStyledLabelIsListedAndTheScanEnds() throws Exception {
        setUsageAccess(true);
        runningApp("com.example.alpha", "Alpha", 3000);
        SpannableString label = new SpannableString("Beta");
        label.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 4, 0);
        // A label with a span is a Spanned rather than a plain String. The scan must still finish
        // and list both apps.
        runningApp("com.example.beta", label, 2000);
        MemoryBoostActivity boost = open();

        MemoryBoostLoadingFragment loading = (MemoryBoostLoadingFragment) page(boost);
        waitFor(() -> loading.viewModel.loaded);
        assertEquals(2, loading.adapter.getItemCount());
    }

    @Test
    public void aSecondPressSkipsToTheEndColourAndTheBoost() throws Exception {
        setUsageAccess(true);
        runningApp("com.example.alpha", "Alpha", 3000);
        runningApp("com.example.beta", "Beta", 2000);
        MemoryBoostActivity boost = open();
        MemoryBoostLoadingFragment loading = (MemoryBoostLoadingFragment) page(boost);
        View button = boost.findViewById(R.id.left_image);
        waitFor(() -> loading.viewModel.loaded && button.hasOnClickListeners());

        // Two quick presses: the toolbar is expected to reach boost_clean_background at once while
        // the loading page is still shown, and the progress page follows.
        button.performClick();
        button.performClick();
        assertTrue(page(boost) instanceof MemoryBoostLoadingFragment);
        ColorDrawable bar = (ColorDrawable) boost.findViewById(R.id.toolbar_2).getBackground();
        assertEquals(app().getColor(R.color.boost_clean_background), bar.getColor());
        waitFor(() -> page(boost) instanceof MemoryBoostProgressFragment);
    }

    @Test
    public void withNoAppSelectedTheBoostButtonGoes() throws Exception {
        setUsageAccess(true);
        runningApp("com.example.alpha", "Alpha", 3000);
        MemoryBoostActivity boost = open();
        MemoryBoostLoadingFragment loading = (MemoryBoostLoadingFragment) page(boost);
        View button = boost.findViewById(R.id.left_image);
        waitFor(() -> loading.viewModel.loaded && button.getVisibility() == View.VISIBLE);

        // The header row unticks all apps: nothing can be boosted, the button goes.
        boost.findViewById(R.id.loading_container).performClick();
        assertFalse(loading.adapter.getItems().get(0).isSelected());
        // Unticking every app through the header hides the boost button and keeps the loading
        // page, so no boost can start with an empty selection.
        assertEquals(View.GONE, button.getVisibility());
        assertTrue(page(boost) instanceof MemoryBoostLoadingFragment);

        // Ticking the app again brings it back.
        RecyclerView list = boost.findViewById(R.id.recycler_view);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test
    public void withNothingRunningTheResultSaysNotBoosted() {
        setUsageAccess(true);
        List<String> shown = new ArrayList<>();
        // Built with create only, so the lifecycle callback is registered before start and resume
        // run the scan and its progress page.
        ActivityController<MemoryBoostActivity> controller = Robolectric.buildActivity(MemoryBoostActivity.class).create();
        MemoryBoostActivity boost = controller.get();
        boost.getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentActivityCreated(@NonNull FragmentManager fm, @NonNull Fragment f,
                            @Nullable Bundle savedInstanceState) {
                        // Records the progress page's font_text as its activity is created.
                        // Exactly one entry, the no-boost text, is expected.
                        if (f instanceof MemoryBoostProgressFragment) {
                            shown.add(((TextView) f.getView().findViewById(R.id.font_text)).getText().toString());
                        }
                    }
                }, false);
        controller.start().resume().visible();

        // No app is installed in this test, so the flow reaches the result page with the
        // not-boosted title.
        waitFor(() -> page(boost) instanceof GeneralResultFragment);
        assertEquals(Collections.singletonList(app().getString(R.string.boost_no_boost_app)), shown);
        assertEquals(app().getString(R.string.scan_result_not_boosted),
                ((TextView) boost.findViewById(R.id.title_view_2)).getText().toString());
    }
}
