/*
 * A horizontal battery fill drawn in onDraw as two rounded rectangles in one green. The first has
 * a width proportional to level. The second starts 15 px from the left, is stretched by scale, and
 * is drawn first, in a translucent shade when highlightPart is 1. Every setter stores its value
 * and invalidates, so the next draw uses it.
 */
package com.android.scene.charge.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class BatteryInnerHorView extends View {

    public RectF rect = new RectF();

    public RectF rect2 = new RectF();

    /**
     * Full width is reached at level 103, not 100; see onDraw.
     */
    public int level = 0;

    public int mCornerX = 5;

    public int mCornerY = 5;

    /**
     * This is a float, but setScale only accepts whole numbers.
     */
    public float scale = 1;

    public void refresh() {
        invalidate();
    }

    public final Paint paint = new Paint();
    public final Paint paint2 = new Paint();

    public BatteryInnerHorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes sure onDraw is called for this view.
        setWillNotDraw(false);
        refresh();

    }

    public void setScale(int scale) {
        this.scale = scale;
        refresh();
    }

    public void setLevel(int level) {
        this.level = level;
        refresh();
    }

    public void setCorner(int cX, int cY) {
        this.mCornerX = cX;
        this.mCornerY = cY;
        refresh();
    }

    /**
     * Corner radii of the fill in px: 25 for the large plugged-in battery, 5 otherwise.
     */
    public void setInnerOffsets(int cX, int cY) {
        setCorner(cX, cY);
    }

    /**
     * 1 draws the part of the fill that is still charging lighter; 0 draws the whole fill alike.
     */
    public void setHighlightPart(int part) {
        this.highlightPart = part;
        refresh();
    }

    public int highlightPart = 0;

    public int getmLevel() {
        return level;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        try {
            int fillColor = Color.rgb(0x3A, 0xC1, 0x7E);
            paint.setColor(fillColor);
            paint2.setColor(highlightPart == 1 ? Color.argb(0x99, 0x3A, 0xC1, 0x7E) : fillColor);
            int height = getHeight();

            int centerY = height;
            int centerX = 0;
            // 电量对应的宽度，电量满格按 103 计算
            float levelWidth = getWidth() * level / 103;
            rect.set(
                    0,
                    0,
                    levelWidth,
                    centerY);
            int paddingValue = 15;
            centerX = paddingValue;
            // With scale 1, this rectangle ends where the main fill ends. With scale 2, its right
            // edge and height double.
            rect2.set(centerX, 0,
                    levelWidth * scale,
                    (centerY) * scale);
            // Drawn first with fixed radius 5, so the main fill covers the area where the two
            // overlap.
            canvas.drawRoundRect(rect2, 5, 5, paint2);
            canvas.drawRoundRect(rect, mCornerX, mCornerY, paint);
        } catch (Throwable ex) {

        }

    }

}
