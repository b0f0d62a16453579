/*
 * A frame that centres one ImageView, created in the constructor at wrap-content size, and
 * animates that child's alpha. setTopIcon only swaps the drawable. The animator is built anew on
 * every attach and cancelled and dropped on detach, so each show starts a fresh cycle.
 */
package com.android.reward.signin.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

/**
 * The icon on top of a reward dialog, which shines (fades between full and 70 % opacity) while it is shown.
 */
public class DialogTopStarShineView extends FrameLayout {
    private final ImageView iconView;
    private ObjectAnimator shine;

    public DialogTopStarShineView(Context context) {
        this(context, null);
    }

    public DialogTopStarShineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTopIcon(@DrawableRes int drawableRes) {
        iconView.setImageResource(drawableRes);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // One pass runs alpha 1 to 0.7 in 800 ms, and REVERSE runs it back, so a full fade out and
        // in takes 1600 ms and repeats until cancelled.
        shine = ObjectAnimator.ofFloat(iconView, "alpha", 1f, 0.7f);
        shine.setDuration(800);
        shine.setRepeatMode(ValueAnimator.REVERSE);
        shine.setRepeatCount(ValueAnimator.INFINITE);
        shine.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The null check covers a detach with no matching attach. Cancelling stops the infinite
        // loop, and the next attach builds a new animator.
        if (shine != null) {
            shine.cancel();
            shine = null;
        }
        super.onDetachedFromWindow();
    }
}
