/*
 * Shows an integer that counts from a start value to an end value over a set time. Each animation
 * frame writes the current value into the text, formatted by format when one is set. A listener
 * keeps the animating flag and forwards start and end to an optional callback. While a run is in
 * progress, new requests are dropped. Detaching from the window cancels the run.
 */
package aldenix.freewifi.spinnertools.ui.common.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.DecimalFormat;

public class CountAnimationTextView extends AppCompatTextView {
    /**
     * Optional; when null the raw Integer is shown as is, when set a value such as 12345 could
     * appear as 12,345 with a "#,###" pattern.
     */
    public DecimalFormat format;
    public ValueAnimator animator;
    /**
     * Set true on start and false on end; Android also sends end after cancel, so cancelling
     * through detach resets it too.
     */
    public boolean animating = false;
    public AnimationCallback callback;

    public CountAnimationTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountAnimationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAnimator();
    }

    /**
     * Returns this so the duration can be chained before animateValue.
     */
    public CountAnimationTextView setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public final void initAnimator() {

        animator = new ValueAnimator();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animator only ever holds int values from animateValue, so the formatter
                // receives an Integer.
                String value = String.valueOf(format == null ? animation.getAnimatedValue() : format.format(animation.getAnimatedValue()));
                setText(value);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;

                if (callback == null) {
                    return;
                }

                // Passes the animator's value at start, which is normally the start value.
                callback.onAnimationStart(animator.getAnimatedValue());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;

                if (callback == null) {
                    return;
                }

                callback.onAnimationEnd(animator.getAnimatedValue());
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // Default run of one second, e.g. 0 to 100 moves about one unit every ten milliseconds.
        animator.setDuration(1000);
    }

    public void animateValue(int start, int end) {
        // A call made during a run is ignored rather than restarting or retargeting it; the later
        // values are lost.
        if (animating) {
            return;
        }

        animator.setIntValues(start, end);

        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The null check covers detachment before the animator is created.
        if (null != animator) {
            animator.cancel();
        }
    }

    public interface AnimationCallback {
        void onAnimationStart(Object value);

        void onAnimationEnd(Object value);
    }
}
