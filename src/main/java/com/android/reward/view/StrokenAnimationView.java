/*
 * Draws a rounded-rectangle outline and, while attached, turns its colour round the full hue
 * circle. The animator's update listener sets the shared paint's colour and invalidates, and
 * onDraw uses that colour on the next frame. Detaching cancels the animator, and attaching again
 * starts a new one.
 */
package com.android.reward.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A coloured rounded border round an ad, whose colour cycles while it is visible.
 */
public class StrokenAnimationView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float stroke;
    private ValueAnimator animator;

    public StrokenAnimationView(Context context) {
        this(context, null);
    }

    public StrokenAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 3 dp in pixels. At density 2 it is 6 px, which gives a 3 px inset and a 24
        // px corner radius in onDraw.
        stroke = 3 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.RED);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so insetting by half the width keeps the outer edge on
        // the view's bounds instead of clipping half of it.
        rect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        canvas.drawRoundRect(rect, 4 * stroke, 4 * stroke, paint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Hue runs from 0 to 360 over 3000 ms and restarts. Color.RED from the constructor is
        // shown only until the first update.
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            // Saturation 0.8 and full value give a bright but slightly pale colour at each hue.
            // invalidate schedules a redraw so the new colour appears.
            paint.setColor(Color.HSVToColor(new float[]{(float) a.getAnimatedValue(), 0.8f, 1f}));
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }
}
