/*
 * Shows a reward dialog whose content depends on a type read from the arguments. Type 0 shows a
 * coin amount with the number enlarged. Type 1 shows a reward title and text and hides the close
 * button. Any other type dismisses at once. The box view scales in and then pulses until pressed;
 * releasing it plays the animation view and, one second later, calls the listener's onConfirm and
 * dismisses. The close button dismisses and calls onDismiss instead; initView uses binding, so
 * createContentView must have run before it.
 */
package com.android.reward.dialog;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.android.base.dialog.BaseDialogFragment;
import com.android.reward.databinding.DialogRewardBinding;

import lib.common.core.util.DensityUtils;

public class RewardDialog extends BaseDialogFragment implements View.OnClickListener{
    public DialogRewardBinding binding;
    public DismissListener listener;
    /**
     * 0 selects the coin layout, 1 the reward layout; it stays 0 when no arguments are given.
     */
    public int rewardType = 0;
    public int coinCount;
    /**
     * One-way latch: once the box is released it stays true, so the release steps cannot run twice
     * and later touches are not consumed.
     */
    public boolean touchReleased = false;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup group) {
        binding = DialogRewardBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 for a missing key, so a bundle without these keys gives the coin
            // layout with 0 coins.
            rewardType = bundle.getInt("key_type");
            coinCount = bundle.getInt("key_coin");
        }
    }

    @Override
    public int getDialogWidth() {
        // Width is fixed at 334dp, turned into pixels for the current screen density.
        return DensityUtils.dp2px(getContext(),334);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        binding.closeButton.setOnClickListener(this);
        setupTouchListener();
        refreshContent();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.closeButton) {
            onConfirmClick();
        }
    }

    public final void setupTouchListener() {
        binding.boxLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (touchReleased) {
                    return false;
                }
                // Down and move both keep the pressed look at 0.9 scale, so the box stays shrunk
                // for the whole press.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    binding.boxLayout.setScaleX(0.9f);
                    binding.boxLayout.setScaleY(0.9f);
                    if (binding.boxLayout.getAnimation() != null) {
                        // The listener is cleared before cancel because cancelling a running
                        // animation reports its end, and the entrance animation's end handler
                        // would otherwise start the pulse again.
                        binding.boxLayout.getAnimation().setAnimationListener(null);
                        binding.boxLayout.getAnimation().cancel();
                    }
                } else {
                    touchReleased = true;
                    binding.boxLayout.setScaleX(1f);
                    binding.boxLayout.setScaleY(1f);
                    binding.animationView.setVisibility(View.VISIBLE);
                    binding.hintView.setVisibility(View.INVISIBLE);
                    binding.animationView.playAnimation();
                    scheduleAutoDismiss();
                }
                // Returning true consumes the down event, which is needed for the following move
                // and up events to reach this listener.
                return true;
            }
        });
        playEntranceAnimation();
    }

    public final void playEntranceAnimation() {
        // Grows from nothing to 1.1 about the centre in 300 ms, so it ends at the 1.1 scale where
        // the pulse starts.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1.1f, 0f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startPulseAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.boxLayout.startAnimation(scaleAnimation);
    }

    public final void startPulseAnimation() {
        ScaleAnimation animation = new ScaleAnimation(1.1f, 1f, 1.1f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(750);
        // REVERSE with INFINITE repeats swings between 1.1 and 1 every 750 ms each way until a
        // touch cancels it.
        animation.setRepeatMode(ScaleAnimation.REVERSE);
        animation.setRepeatCount(ScaleAnimation.INFINITE);
        binding.boxLayout.setAnimation(animation);
        binding.boxLayout.startAnimation(binding.boxLayout.getAnimation());
    }

    public final void scheduleAutoDismiss() {
        // The delayed task is posted on the animation view, so it runs on the UI thread about 1000
        // ms after the release.
        binding.animationView.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishReward();
            }
        }, 1000);
    }

    /**
     * Unlike dismissWithListener, this calls onConfirm before dismissing and leaves the listener
     * set.
     */
    public final void finishReward() {
        binding.animationView.cancelAnimation();
        if (listener != null) {
            listener.onConfirm();
        }
        dismissAllowingStateLoss();
    }

    public final void onConfirmClick() {
        dismissWithListener();
    }

    public final void refreshContent() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        switch (rewardType) {
            case 1:
                binding.coinTitleView.setVisibility(View.GONE);
                binding.coinCountView.setVisibility(View.GONE);
                binding.rewardTitleView.setVisibility(View.VISIBLE);
                binding.rewardDescView.setVisibility(View.VISIBLE);
                binding.coinDescView.setVisibility(View.GONE);
                break;
            case 0:
                binding.coinTitleView.setVisibility(View.VISIBLE);
                binding.coinCountView.setVisibility(View.VISIBLE);
                binding.rewardTitleView.setVisibility(View.GONE);
                binding.rewardDescView.setVisibility(View.GONE);
                binding.coinDescView.setVisibility(View.VISIBLE);

                // For coinCount 50 the text is "50 金币"; the span covers indexes 0 to 2, so only
                // "50" is drawn at 60dp.
                String coin = String.valueOf(coinCount);
                builder.append(coin);
                builder.append(" 金币");

                // Enlarge only the number part of the coin text
                builder.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(context, 60)),
                        0, coin.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.coinCountView.setText(builder);
                break;
            default:
                // Other types are dismissed without changing any visibility, and the close button
                // is still made visible below.
                dismiss();
                break;
        }
        // Type 1 hides the close button, leaving the box release as the way to finish from inside
        // the dialog.
        if (rewardType == 1) {
            binding.closeButton.setVisibility(View.GONE);
        } else {
            binding.closeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The listener is cleared after onDismiss so a repeated call cannot notify twice.
     */
    public final void dismissWithListener() {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onDismiss();
            listener = null;
        }
    }

    @Override
    public boolean isCancelableOutside() {
        return false;
    }

    /**
     * onConfirm follows the release animation; onDismiss follows the close button.
     */
    public interface DismissListener {
        void onConfirm();
        void onDismiss();
    }
}
