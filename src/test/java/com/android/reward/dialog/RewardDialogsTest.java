/*
 * Shows three reward dialogs on a bare FragmentActivity under Robolectric. A local RewardServer is
 * started before and stopped after every test, holding a wheel activity whose task big is worth
 * 1200 coins. Listener callbacks are added to events, so each test checks both what a dialog
 * displays and exactly which callbacks it fires, in order. Timed steps advance the main looper's
 * clock with idleFor instead of sleeping.
 */
package com.android.reward.dialog;

import static app.reward.RewardTestSupport.startServer;
import static app.reward.RewardTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.reward.R;
import com.android.reward.signin.ReceiveRewardDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.reward.RewardTestSupport;
import app.reward.server.RewardServer;
import app.reward.ui.AdLoadingDialog;

/** The reward dialogs as the reward chain and the games show them. */
@RunWith(RobolectricTestRunner.class)
public class RewardDialogsTest {
    private RewardServer server;
    private FragmentActivity activity;
    /**
     * Shared by the listeners in a test, so an exact list check also catches any extra callback
     * such as a stray dismiss.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = startServer();
        server.defineActivity("wheel", 5, RewardTestSupport.tasks("big", 1200));
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sends one touch at (1, 1), using the current uptime as both down time and event time, so the
     * view's touch handling treats it as a press or release.
     */
    private void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1f, 1f, 0));
    }

    @Test
    public void treasureBoxOpensOnReleaseAndConfirmsASecondLater() {
        // key_type 0 with key_coin 88 gives the box layout, showing 88 coins and a visible close
        // button.
        RewardDialog dialog = new RewardDialog();
        Bundle args = new Bundle();
        args.putInt("key_type", 0);
        args.putInt("key_coin", 88);
        dialog.setArguments(args);
        dialog.listener = new RewardDialog.DismissListener() {
            @Override
            public void onConfirm() {
                events.add("confirm");
            }

            @Override
            public void onDismiss() {
                events.add("dismiss");
            }
        };
        dialog.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("88 金币", dialog.binding.coinCountView.getText().toString());
        assertEquals(View.VISIBLE, dialog.binding.closeButton.getVisibility());

        // A press and release on the box: the release starts the opening animation but fires no
        // callback yet.
        touch(dialog.binding.boxLayout, MotionEvent.ACTION_DOWN);
        touch(dialog.binding.boxLayout, MotionEvent.ACTION_UP);
        assertEquals(View.VISIBLE, dialog.binding.animationView.getVisibility());
        assertTrue(events.isEmpty());
        // After 1100 ms of looper time the dialog calls onConfirm once and removes itself, and
        // onDismiss never fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(List.of("confirm"), events);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void freshmanDialogOffersTheVideoForMoreCoins() {
        FreshmanMultipleDialog dialog = new FreshmanMultipleDialog();
        Bundle args = new Bundle();
        // 30 sets both the shown coin number and the amount in the video button's label.
        args.putInt("args_coin_num", 30);
        dialog.setArguments(args);
        dialog.setListener(new FreshmanMultipleDialog.ActionListener() {
            @Override
            public void onConfirm() {
                events.add("confirm");
            }

            @Override
            public void onDismiss() {
                events.add("dismiss");
            }
        });
        dialog.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.getView();
        assertEquals("30", ((android.widget.TextView) root.findViewById(R.id.tv_coin_num)).getText().toString());
        assertEquals("Watch a video to get 30 more coins",
                ((android.widget.TextView) root.findViewById(R.id.btn_action)).getText().toString());
        // Clicking the action button fires onConfirm only and removes the dialog.
        root.findViewById(R.id.btn_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("confirm"), events);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void receiveDialogShowsTheBalanceAndOpensItsButtonsAfterTheCountdown() {
        // Claiming the big task first puts 1200 coins in the server balance, which the receive
        // dialog then fetches. blockingGet waits for that request to finish.
        app.reward.remote.RewardRemoteRepository.instance.getTask("wheel", "big").blockingGet();
        // The loading dialog is checked on its own: createAndShow shows it and dismissSafely hides
        // it.
        AdLoadingDialog loading = AdLoadingDialog.createAndShow(activity);
        assertTrue(loading.isShowing());
        loading.dismissSafely();
        assertFalse(loading.isShowing());

        ReceiveRewardDialog dialog = ReceiveRewardDialog.createReceiveDialog(activity, 50)
                .setOnReceiveListener(d -> events.add("receive"));
        dialog.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // The balance arrives asynchronously, so the text is polled until it shows 1200. The same
        // text must also contain 0.12.
        waitFor(() -> dialog.binding.coinText.getText().toString().contains("1200"));
        assertTrue(dialog.binding.coinText.getText().toString().contains("0.12"));
        assertEquals("You received 50 coins", dialog.contentBinding.message.getText().toString());

        // Four seconds of looper time run out the countdown, after which the cancel view and the
        // multiple reward button are visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, dialog.binding.cancelView.getVisibility());
        assertEquals(View.VISIBLE, dialog.contentBinding.multipleRewardBtn.getVisibility());
        // Clicking the content root fires the receive listener once and removes the dialog.
        dialog.contentBinding.receiveRewardRoot.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("receive"), events);
        assertFalse(dialog.isAdded());
    }
}
