/*
 * Drives daily sign-in against the local reward server, whose sign_in activity has seven tasks
 * day1 to day7 worth 10, 20, 30, 40, 50, 60 and 100 coins. One test taps today's tile and checks
 * the server balance, the stored preference JSON and a reload; the other shifts the server's date
 * to record a sign-in yesterday and checks the dialog's streak title and the day it hands to its
 * listener. Each test gets a fresh server and a started FragmentActivity.
 */
package app.reward.ui;

import static app.reward.RewardTestSupport.startServer;
import static app.reward.RewardTestSupport.tasks;
import static app.reward.RewardTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.reward.R;
import com.android.reward.signin.ReceiveRewardDialog;
import com.android.reward.signin.SignInDialog;
import com.android.reward.signin.SignInModel;
import com.android.reward.signin.SignInView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import app.config.ConfigHolder;
import app.reward.server.RewardServer;
import lib.common.data.signin.SignInDataManager;
import shared.toolkit.android.prefs.Preferences;

/** Daily sign-in: the week from the reward server, signing in today through the reward chain. */
@RunWith(RobolectricTestRunner.class)
public class SignInManagerTest {
    private RewardServer server;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        server.defineActivity("sign_in", 1, tasks("day1", 10, "day2", 20, "day3", 30, "day4", 40, "day5", 50,
                "day6", 60, "day7", 100));
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RecyclerView showSignInView() {
        // Loads the week first so the view has data when it binds; idling then lets its list lay
        // out so view holders exist.
        SignInDataManager.getInstance().load().blockingGet();
        SignInView view = new SignInView(activity, null);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        return view.binding.recyclerView;
    }

    private ReceiveRewardDialog rewardDialog() {
        return (ReceiveRewardDialog) activity.getSupportFragmentManager().findFragmentByTag("ReceiveRewardDialog");
    }

    @Test
    public void signingInTodayCreditsTheDayStoresItAndShowsTheCoins() {
        RecyclerView days = showSignInView();
        assertEquals(7, days.getAdapter().getItemCount());
        TextView title = activity.findViewById(R.id.tv_title);
        // The title text shown before today is signed.
        assertEquals("今日未签到", title.getText().toString());

        days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_sign_in_status).performClick();
        // Waits until the reward dialog is shown and its content binding exists, since the server
        // answer arrives on another thread.
        waitFor(() -> rewardDialog() != null && rewardDialog().contentBinding != null);

        // The first day is worth 10 coins, so the balance is 10.
        assertEquals(10, server.assetsOf(ConfigHolder.getUserToken()));
        assertTrue(rewardDialog().contentBinding.message.getText().toString().contains("10"));
        SignInModel stored = new com.google.gson.Gson().fromJson(Preferences.getString("key_sign_in_data"), SignInModel.class);
        assertTrue(stored.getSignInDayModels().get(0).isSignedIn());
        // Only day one is marked in the stored JSON.
        assertFalse(stored.getSignInDayModels().get(1).isSignedIn());

        // A second tap on the signed day starts nothing; a second request is refused by the server.
        rewardDialog().dismiss();
        days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_sign_in_status).performClick();
        SignInModel.SignInDayModel today = SignInManager.getInstance().getTodaySignInDay();
        // The ad path for the same day is called directly; after it marks the day doubled, no
        // reward dialog appears and the balance stays 10.
        SignInManager.getInstance().showSignInRewardAd(activity, today, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> today.isDoubled());
        assertNull(rewardDialog());
        assertEquals(10, server.assetsOf(ConfigHolder.getUserToken()));

        // The next load from the server keeps the signed-in day.
        SignInModel reloaded = SignInDataManager.getInstance().load().blockingGet();
        assertEquals(1, reloaded.getSignInDays());
        assertTrue(reloaded.getSignInDayModels().get(0).isSignedIn());
        // The reload from the server still shows one signed day, the first, as today.
        assertTrue(reloaded.getSignInDayModels().get(0).isToday());
    }

    @Test
    public void signInDialogTitlesTheStreakAndHandsTodayToItsListener() {
        // Two days ago the week is loaded, yesterday day1 is marked done, and the reload then runs
        // with null passed to setToday, so the sign-in yesterday makes a streak of one.
        server.setToday(java.time.LocalDate.now().minusDays(2));
        showSignInView();
        server.setToday(java.time.LocalDate.now().minusDays(1));
        com.android.reward.netweork.RewardService.getInstance().updateTaskStatus("sign_in", "day1", 1).blockingGet();
        server.setToday(null);
        SignInDataManager.getInstance().load().blockingGet();

        AtomicReference<SignInModel.SignInDayModel> signed = new AtomicReference<>();
        SignInDialog dialog = SignInDialog.newInstance().setOnSignInListener(signed::set);
        dialog.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.contentBinding.titleLabelTextView.getText().toString().contains("1"));

        // After the 3-second countdown the close button shows and the sign-in button works.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(android.view.View.VISIBLE, dialog.binding.cancelView.getVisibility());
        assertTrue(dialog.contentBinding.signInButton.isEnabled());
        dialog.contentBinding.signInButton.performClick();
        assertSame(SignInManager.getInstance().getTodaySignInDay(), signed.get());
        // With day1 done yesterday, the day handed on is day2, the same object the manager reports
        // as today.
        assertEquals("day2", signed.get().getTaskId());
    }
}
