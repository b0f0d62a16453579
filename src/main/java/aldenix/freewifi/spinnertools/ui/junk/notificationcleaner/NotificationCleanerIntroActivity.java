/*
 * Shows the intro screen that asks for notification access before the cleaner can run. onCreate
 * inflates the layout, schedules the icon animation 500 ms later and binds the buttons. The enable
 * action starts NotificationPermissionIntentService, which polls for access, and then opens the
 * permission request. onActivityResult either launches the cleaner or sets the service's static
 * stopRequested flag, and then finishes. That flag is the only state the intro screen and the
 * service share, and the service's start method clears it before each new request.
 */
package aldenix.freewifi.spinnertools.ui.junk.notificationcleaner;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.android.base.util.WeakHandler;

import app.main.core.feature.cleaner.notification.NotificationPermissionUtils;

import common.base.app.util.MessageUtils;
import base.util.core.Logger;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.databinding.NotificationCleanerIntroActivityBinding;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.base.BaseActivity;

/**
 * 通知角清理引导页面.
 */
public class NotificationCleanerIntroActivity extends BaseActivity implements View.OnClickListener {

    public NotificationCleanerIntroActivityBinding binding;
    /**
     * Used only to post the delayed animation start.
     */
    public WeakHandler handler = new WeakHandler();

    public static void start(final Context context, final String from) {
        Intent intent = new Intent(context, NotificationCleanerIntroActivity.class);
        intent.putExtra("com.clean.master.professor.from", from);
        context.startActivity(intent);
    }

    /**
     * The 500 ms delay lets the layout pass run before startAnimations reads gapView's height.
     * Read directly in onCreate, the height would still be 0 and no icon would move.
     */
    public final void scheduleAnimations() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startAnimations();
            }
        }, 500);
    }

    private void startAnimations() {
        // One gap is the unit of rise: the first icon rises 4 gaps, the second 3, the third 2 and
        // the fourth 1. Example: a gap of 40 px lifts the first icon to -160.
        final int gap = binding.gapView.getHeight();

        {
            // First set: each animator plays forward then reversed once (repeat count 1, REVERSE),
            // and start delays and durations are staggered by 500 ms. As a result, every icon
            // peaks together at 2000 ms. They land back in reverse order: the fourth at 2500 ms,
            // the third at 3000, the second at 3500 and the first at 4000.
            ObjectAnimator translationYAnimatorB = ObjectAnimator.ofFloat(binding.iconFirst, "translationY", 0, -gap * 4);
            translationYAnimatorB.setDuration(2000);
            translationYAnimatorB.setRepeatCount(1);
            translationYAnimatorB.setRepeatMode(ValueAnimator.REVERSE);

            ObjectAnimator xAnimatorB = ObjectAnimator.ofFloat(binding.iconFirst, "scaleX", 1f, 0.8f);
            xAnimatorB.setDuration(2000);
            xAnimatorB.setRepeatCount(1);
            xAnimatorB.setRepeatMode(ValueAnimator.REVERSE);

            ObjectAnimator yAnimatorB = ObjectAnimator.ofFloat(binding.iconFirst, "scaleY", 1f, 0.8f);
            yAnimatorB.setDuration(2000);
            yAnimatorB.setRepeatCount(1);
            yAnimatorB.setRepeatMode(ValueAnimator.REVERSE);

            ObjectAnimator translationYAnimatorC = ObjectAnimator.ofFloat(binding.iconSecond, "translationY", 0, -gap * 3);
            translationYAnimatorC.setDuration(1500);
            translationYAnimatorC.setRepeatCount(1);
            translationYAnimatorC.setRepeatMode(ValueAnimator.REVERSE);
            translationYAnimatorC.setStartDelay(500);
            ObjectAnimator xAnimatorC = ObjectAnimator.ofFloat(binding.iconSecond, "scaleX", 1f, 0.8f);
            xAnimatorC.setDuration(1500);
            xAnimatorC.setStartDelay(500);
            xAnimatorC.setRepeatCount(1);
            xAnimatorC.setRepeatMode(ValueAnimator.REVERSE);
            ObjectAnimator yAnimatorC = ObjectAnimator.ofFloat(binding.iconSecond, "scaleY", 1f, 0.8f);
            yAnimatorC.setDuration(1500);
            yAnimatorC.setStartDelay(500);
            yAnimatorC.setRepeatCount(1);
            yAnimatorC.setRepeatMode(ValueAnimator.REVERSE);

            ObjectAnimator translationYAnimatorE = ObjectAnimator.ofFloat(binding.iconThird, "translationY", 0, -gap * 2);
            translationYAnimatorE.setDuration(1000);
            translationYAnimatorE.setStartDelay(1000);
            translationYAnimatorE.setRepeatCount(1);
            translationYAnimatorE.setRepeatMode(ValueAnimator.REVERSE);
            ObjectAnimator xAnimatorE = ObjectAnimator.ofFloat(binding.iconThird, "scaleX", 1f, 0.8f);
            xAnimatorE.setDuration(1000);
            xAnimatorE.setStartDelay(1000);
            xAnimatorE.setRepeatCount(1);
            xAnimatorE.setRepeatMode(ValueAnimator.REVERSE);
            ObjectAnimator yAnimatorE = ObjectAnimator.ofFloat(binding.iconThird, "scaleY", 1f, 0.8f);
            yAnimatorE.setDuration(1000);
            yAnimatorE.setStartDelay(1000);
            yAnimatorE.setRepeatCount(1);
            yAnimatorE.setRepeatMode(ValueAnimator.REVERSE);

            ObjectAnimator translationYAnimatorF = ObjectAnimator.ofFloat(binding.iconFourth, "translationY", 0, -gap * 1);
            translationYAnimatorF.setDuration(500);
            translationYAnimatorF.setStartDelay(1500);
            translationYAnimatorF.setRepeatCount(1);
            translationYAnimatorF.setRepeatMode(ValueAnimator.REVERSE);
            ObjectAnimator xAnimatorF = ObjectAnimator.ofFloat(binding.iconFourth, "scaleX", 1f, 0.8f);
            xAnimatorF.setDuration(500);
            xAnimatorF.setStartDelay(1500);
            xAnimatorF.setRepeatCount(1);
            xAnimatorF.setRepeatMode(ValueAnimator.REVERSE);
            ObjectAnimator yAnimatorF = ObjectAnimator.ofFloat(binding.iconFourth, "scaleY", 1f, 0.8f);
            yAnimatorF.setDuration(500);
            yAnimatorF.setStartDelay(1500);
            yAnimatorF.setRepeatCount(1);
            yAnimatorF.setRepeatMode(ValueAnimator.REVERSE);

            AnimatorSet enterAnimatorSet = new AnimatorSet();
            enterAnimatorSet.playTogether(translationYAnimatorB, xAnimatorB, yAnimatorB,
                    translationYAnimatorC, xAnimatorC, yAnimatorC,
                    translationYAnimatorE, xAnimatorE, yAnimatorE,
                    translationYAnimatorF, xAnimatorF, yAnimatorF);
            // The linear interpolator applies to all twelve child animators, so each icon rises at
            // constant speed.
            enterAnimatorSet.setInterpolator(new LinearInterpolator());
            enterAnimatorSet.start();
        }

        {
            // Second set: the same rises and shrinks, but without repeat, so the icons stay raised
            // at 0.8 scale once it ends. The latest, the first icon's 2000 ms run starting at 4000
            // ms, finishes at 6000 ms.
            ObjectAnimator translationYAnimatorB = ObjectAnimator.ofFloat(binding.iconFirst, "translationY", 0, -gap * 4);
            translationYAnimatorB.setDuration(2000);
            ObjectAnimator xAnimatorB = ObjectAnimator.ofFloat(binding.iconFirst, "scaleX", 1f, 0.8f);
            xAnimatorB.setDuration(2000);
            ObjectAnimator yAnimatorB = ObjectAnimator.ofFloat(binding.iconFirst, "scaleY", 1f, 0.8f);
            yAnimatorB.setDuration(2000);

            ObjectAnimator translationYAnimatorC = ObjectAnimator.ofFloat(binding.iconSecond, "translationY", 0, -gap * 3);
            translationYAnimatorC.setDuration(1500);
            translationYAnimatorC.setStartDelay(500);
            ObjectAnimator xAnimatorC = ObjectAnimator.ofFloat(binding.iconSecond, "scaleX", 1f, 0.8f);
            xAnimatorC.setDuration(1500);
            xAnimatorC.setStartDelay(500);
            ObjectAnimator yAnimatorC = ObjectAnimator.ofFloat(binding.iconSecond, "scaleY", 1f, 0.8f);
            yAnimatorC.setDuration(1500);
            yAnimatorC.setStartDelay(500);

            ObjectAnimator translationYAnimatorE = ObjectAnimator.ofFloat(binding.iconThird, "translationY", 0, -gap * 2);
            translationYAnimatorE.setDuration(1000);
            translationYAnimatorE.setStartDelay(1000);
            ObjectAnimator xAnimatorE = ObjectAnimator.ofFloat(binding.iconThird, "scaleX", 1f, 0.8f);
            xAnimatorE.setDuration(1000);
            xAnimatorE.setStartDelay(1000);
            ObjectAnimator yAnimatorE = ObjectAnimator.ofFloat(binding.iconThird, "scaleY", 1f, 0.8f);
            yAnimatorE.setDuration(1000);
            yAnimatorE.setStartDelay(1000);

            ObjectAnimator translationYAnimatorF = ObjectAnimator.ofFloat(binding.iconFourth, "translationY", 0, -gap * 1);
            translationYAnimatorF.setDuration(500);
            translationYAnimatorF.setStartDelay(1500);
            ObjectAnimator xAnimatorF = ObjectAnimator.ofFloat(binding.iconFourth, "scaleX", 1f, 0.8f);
            xAnimatorF.setDuration(500);
            xAnimatorF.setStartDelay(1500);
            ObjectAnimator yAnimatorF = ObjectAnimator.ofFloat(binding.iconFourth, "scaleY", 1f, 0.8f);
            yAnimatorF.setDuration(500);
            yAnimatorF.setStartDelay(1500);

            AnimatorSet exitAnimatorSet = new AnimatorSet();
            exitAnimatorSet.playTogether(translationYAnimatorB, xAnimatorB, yAnimatorB,
                    translationYAnimatorC, xAnimatorC, yAnimatorC,
                    translationYAnimatorE, xAnimatorE, yAnimatorE,
                    translationYAnimatorF, xAnimatorF, yAnimatorF);
            exitAnimatorSet.setInterpolator(new LinearInterpolator());
            // 4000 ms is exactly when the first set's longest animator returns to rest, so the
            // second set starts without overlapping it. The set's delay is added to each child's
            // own delay.
            exitAnimatorSet.setStartDelay(4000);
            exitAnimatorSet.start();
        }
    }

    /**
     * Both buttons share onClick, which tells them apart by view id.
     */
    public final void bindClickListeners() {
        binding.secondButton.setOnClickListener(this);
        binding.firstButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After NotificationPermissionUtils.REQUEST_CODE: if access is still off, the polling service is told to stop and a
        // message is shown. Otherwise the cleaner opens. The intro screen finishes in both cases.
        if (requestCode == NotificationPermissionUtils.REQUEST_CODE) {
            if (!NotificationPermissionUtils.isEnabled(this)) {
                // The service checks this flag once per loop pass, so its polling ends within
                // about one 1000 ms sleep.
                NotificationPermissionIntentService.stopRequested = true;
                Logger.log("onActivityResult notification permission unable");
                MessageUtils.show(this, R.string.notification_cleaner_permission_denied);
            } else {
                Logger.log("onActivityResult notification permission enabled");
                NotificationCleanerActivity.start(this);
            }
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is assigned before scheduleAnimations and bindClickListeners because both
        // read it.
        binding = (NotificationCleanerIntroActivityBinding) DataBindingUtil.setContentView(this, R.layout.notification_cleaner_intro_activity);
        scheduleAnimations();
        bindClickListeners();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_enable) {
            // The service starts before the permission request, and its start resets
            // stopRequested. The service then polls while the user is in system settings, so the
            // cleaner opens once access is granted even if the user never returns here.
            NotificationPermissionIntentService.start(context, getIntent().getStringExtra("com.clean.master.professor.from"));
            NotificationPermissionUtils.requestPermission(this);
        } else if (viewId == R.id.toolbar_close) {
            finish();
        }
    }
}
