/*
 * Exercises the scratch card, wheel and watermelon rewards under Robolectric against a local
 * RewardServer, started before and stopped after every test. The server holds defined activities
 * with a play count and coin tasks, plus each user's coin balance. Each test defines an activity,
 * drives the game's view model or JS interface, then waits for the server balance and for the
 * ReceiveRewardDialog fragment to appear. The scratch card's play count is checked both against
 * the loaded limit and, when loading fails, against a counter kept in Preferences.
 */
package com.android.reward.activity;

import static app.reward.RewardTestSupport.startServer;
import static app.reward.RewardTestSupport.tasks;
import static app.reward.RewardTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.android.reward.R;
import com.android.reward.activity.scratchcard.ScratchCardActivity;
import com.android.reward.activity.scratchcard.ScratchCardViewModel;
import com.android.reward.activity.watermelon.WaterMelonViewModel;
import com.android.reward.activity.wheel.WheelViewModel;
import com.android.reward.signin.ReceiveRewardDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import app.config.ConfigHolder;
import app.reward.server.RewardServer;
import shared.toolkit.android.prefs.Preferences;

/** Scratch card, wheel and watermelon rewards against the replacement reward server. */
@RunWith(RobolectricTestRunner.class)
public class RewardGamesTest {
    private RewardServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test keeps balances and activity definitions from leaking between
        // tests.
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the balance the server holds for the app's configured token, so coin checks go through
     * the server rather than the UI.
     */
    private long coins() {
        return server.assetsOf(ConfigHolder.getUserToken());
    }

    /**
     * The reward chain adds its dialog as a fragment with this tag, and null means it has not been
     * shown yet.
     */
    private static ReceiveRewardDialog rewardDialog(FragmentActivity activity) {
        return (ReceiveRewardDialog) activity.getSupportFragmentManager().findFragmentByTag("ReceiveRewardDialog");
    }

    @Test
    public void scratchCardLoadsItsPlaysAndPaysAHitThroughTheChain() {
        // A scratch card activity with 3 plays and one task, scratch, worth 20 coins.
        server.defineActivity("scratch_card", 3, tasks("scratch", 20));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScratchCardActivity.class)
                .putExtra("para_url", "about:blank");
        ScratchCardActivity activity = Robolectric.buildActivity(ScratchCardActivity.class, intent).setup().get();
        ScratchCardViewModel model = new ViewModelProvider(activity).get(ScratchCardViewModel.class);
        waitFor(model::isRequestDone);
        // Once the request is done, the limit holds the server's count of 3.
        assertEquals(3, (int) model.getLimitData().getValue());

        // A hit worth 0 coins shows the dialog saying no cards are left instead of paying out.
        activity.createJsInterface().onTaskHit("{\"type\":\"gold\",\"coinCount\":0,\"taskId\":\"scratch\"}");
        Dialog empty = ShadowDialog.getLatestDialog();
        assertNotNull(empty);
        assertEquals("No scratch cards left today", ((TextView) empty.findViewById(R.id.empty_title)).getText().toString());
        empty.dismiss();

        // A 20-coin hit on task scratch is claimed on the server, which credits 20 coins before
        // the reward dialog appears.
        activity.createJsInterface().onTaskHit("{\"type\":\"gold\",\"coinCount\":20,\"taskId\":\"scratch\"}");
        waitFor(() -> rewardDialog(activity) != null);
        assertEquals(20, coins());

        AtomicBoolean finished = new AtomicBoolean(true);
        // The companion callback records what the back press reports. finished starts true, so
        // reading false proves the callback ran with false.
        ScratchCardActivity.Companion.setBackPressCallback(done -> {
            finished.set(done);
            return kotlin.Unit.INSTANCE;
        });
        // Both hits counted as plays, taking the limit from 3 to 1.
        assertEquals(1, (int) model.getLimitData().getValue());
        activity.onBackPressed();
        assertEquals(false, finished.get());
    }

    @Test
    public void scratchCardHitAfterAFailedConfigLoadCountsOnePlay() {
        // With the server stopped the config load fails: a result still arrives, but isRequestDone
        // stays false.
        server.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScratchCardActivity.class)
                .putExtra("para_url", "about:blank");
        ScratchCardActivity activity = Robolectric.buildActivity(ScratchCardActivity.class, intent).setup().get();
        ScratchCardViewModel model = new ViewModelProvider(activity).get(ScratchCardViewModel.class);
        waitFor(() -> model.getResultData().getValue() != null);
        assertEquals(false, model.isRequestDone());

        activity.createJsInterface().onTaskHit("{\"type\":\"gold\",\"coinCount\":0,\"taskId\":\"scratch\"}");
        // Runs the posted work so the local counter is written before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // With no loaded config the play is counted locally, so the consume counter reads 1 after
        // this single hit.
        assertEquals(1, Preferences.getInt(ScratchCardViewModel.Companion.getConsumeKey()));
    }

    @Test
    public void wheelFetchesItsTasksAndReportsOne() {
        // A wheel activity with 10 plays and two tasks, where index 1 is big, worth 50 coins.
        server.defineActivity("wheel", 10, tasks("small", 5, "big", 50));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The view model is built directly from the application, while the bare FragmentActivity
        // only hosts the reward dialog.
        WheelViewModel wheel = new WheelViewModel(RuntimeEnvironment.getApplication());
        wheel.fetchTaskPush();
        waitFor(() -> wheel.getTaskPushLiveData().getValue() != null);
        assertEquals(10, wheel.getTaskPushLiveData().getValue().getRemainingCount());
        app.lib.reward.bean.TaskItem big = wheel.getTaskPushLiveData().getValue().getTasks().get(1);

        AtomicBoolean reported = new AtomicBoolean();
        // reportTask claims the task, the server credits its 50 coins and the callback runs, after
        // which the reward dialog appears on the host.
        wheel.reportTask(activity, big, () -> {
            reported.set(true);
            return kotlin.Unit.INSTANCE;
        });
        waitFor(reported::get);
        assertEquals(50, coins());
        waitFor(() -> rewardDialog(activity) != null);
    }

    @Test
    public void watermelonScoreClaimsTheTaskWithItsBonusAndEndsWhenTheDialogCloses() {
        // One task, 1, worth 30 coins, and the game score passed to startRewardChain is 100.
        server.defineActivity("watermelon", 3, tasks("1", 30));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicBoolean ended = new AtomicBoolean();
        new WaterMelonViewModel(RuntimeEnvironment.getApplication()).startRewardChain(activity, 100, () -> {
            ended.set(true);
            return kotlin.Unit.INSTANCE;
        });
        // The wait covers both the fragment being added and its content binding being set, since
        // the message is read from that binding.
        waitFor(() -> rewardDialog(activity) != null && rewardDialog(activity).contentBinding != null);
        assertEquals(30, coins());
        // The server balance shows the task's 30 coins, while the message text must contain 20.
        assertTrue(rewardDialog(activity).contentBinding.message.getText().toString().contains("20"));

        // Four seconds of looper time run out the dialog's countdown, so the click on its root
        // closes it and runs the end callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        rewardDialog(activity).contentBinding.receiveRewardRoot.performClick();
        assertTrue(ended.get());
    }
}
