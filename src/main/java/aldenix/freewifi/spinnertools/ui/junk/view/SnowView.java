/*
 * Animates twenty snowflake bitmaps drifting down the view. A background HandlerThread moves every
 * flake on each refresh message by its speed times the elapsed time, respawns flakes that leave
 * the bounds just above the top, and calls postInvalidate; onDraw paints all flakes and sends the
 * next refresh, so updating and drawing alternate in a loop. Flakes are created once at the first
 * layout, and the thread is quit on detach and rebuilt on reattach.
 */
package aldenix.freewifi.spinnertools.ui.junk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.android.base.util.WeakHandler;

import ext.base.app.util.RandomUtils;
import base.util.core.Logger;
import lib.common.core.util.DensityUtils;

import booster.app.feature.junk.view.model.Snowflake;

/**
 * 仿雪花飘落
 */
public class SnowView extends View {

    public static final String TAG = SnowView.class.getSimpleName();

    private static final int MAX_COUNT = 20;
    private static final int MIN_SPEED = 150;
    private static final int MAX_SPEED = 300;
    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 1f;
    private static final int MIN_ALPHA = 10;
    private static final int MAX_ALPHA = 255;

    private static final int MSG_REFRESH = 0x0110;

    public HandlerThread handlerThread;
    public WeakHandler handler;
    public Matrix matrix;
    public Paint paint;
    public Bitmap bitmap;
    public Snowflake[] particles;

    public long lastTime = -1;

    public int width;
    public int height;

    public SnowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SnowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initThread();

        matrix = new Matrix();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmap = BitmapFactory.decodeResource(getResources(), aldenix.freewifi.spinnertools.R.drawable.ic_snowflake);
    }

    public final void initThread() {
        handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new WeakHandler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == MSG_REFRESH) {
                    // Speed is in pixels per second, so e.g. a speed of 300 over a 20 ms gap moves
                    // a flake 6 px. The first message after a reset only records the time, so
                    // flakes never jump by a stale interval.
                    long now = System.currentTimeMillis();
                    if (lastTime != -1) {
                        for (Snowflake p : particles) {
                            float x = p.getX();
                            float y = p.getY() + p.getSpeed() * (now - lastTime) / 1000;
                            p.setX(x);
                            p.setY(y);
                            // A flake out of range is moved to a new random x just above the top
                            // edge, so it falls back into view.
                            if (isOutOfBounds(x, y)) {
                                p.setX(randomX());
                                p.setY(getHiddenY());
                            }
                        }
                    }
                    lastTime = now;
                    postInvalidate();
                }
                return true;
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        // 宽度和高度都使用Wrap_content
        if (wMode == MeasureSpec.AT_MOST && hMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(200, 300);
        } else if (wMode == MeasureSpec.AT_MOST) {
            // 宽度使用Wrap_content
            setMeasuredDimension(200, hSize);
        } else if (hMode == MeasureSpec.AT_MOST) {
            // 高度使用Wrap_content
            setMeasuredDimension(wSize, 300);
        }

        width = getMeasuredWidth();
        height = getMeasuredHeight();

        Logger.log(TAG, "measuredWidth = " + width + ", measuredHeight = " + height);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        Logger.log(TAG, "onLayout");

        initParticles();
    }

    public final void initParticles() {
        // Runs only on the first layout, so later layouts keep the existing flakes and their sizes
        // do not reposition them.
        if (particles != null) {
            return;
        }
        particles = new Snowflake[MAX_COUNT];
        for (int i = 0; i < particles.length; i++) {
            Snowflake.Builder builder = new Snowflake.Builder();
            builder.setX(randomX());
            builder.setY(randomY());
            builder.setScale(randomScale());
            builder.setColor(randomColor());
            builder.setSpeed(randomSpeed());
            particles[i] = builder.build();
        }
    }

    public final boolean isOutOfBounds(float x, float y) {
        // Flakes are dropped once more than one bitmap size beyond the left, right or bottom edge;
        // the top is not checked, so flakes waiting above the view are kept.
        return x < -bitmap.getWidth() || x > width + bitmap.getWidth()
                || y > height + bitmap.getHeight();
    }

    /**
     * 随机生成雪花出现的X坐标
     */
    public final float randomX() {
        // Subtracting one bitmap width lets a flake start partly beyond the left edge, matching
        // the horizontal slack of isOutOfBounds.
        return RandomUtils.random(width + bitmap.getWidth() * 2) - bitmap.getWidth();
    }

    /**
     * 随机生成雪花出现的Y坐标
     */
    public final float randomY() {
        return RandomUtils.random(height + bitmap.getHeight() * 2) - bitmap.getHeight();
    }

    public final float getHiddenY() {
        return -bitmap.getHeight();
    }

    /**
     * 随机生成雪花的缩放比例
     */
    public final float randomScale() {
        return RandomUtils.randomFloat(MIN_SCALE, MAX_SCALE);
    }

    /**
     * 随机生成雪花的透明度
     */
    public final int randomColor() {
        // Places the random value in the alpha byte with zero RGB; e.g. 128 gives 0x80000000. The
        // paint's alpha then sets how faded the bitmap is drawn.
        return RandomUtils.randomInt(MIN_ALPHA, MAX_ALPHA) << 24;
    }

    public final int randomSpeed() {
        // Speeds are converted from dp to pixels so flakes fall at the same visual rate on any
        // density.
        return RandomUtils.randomInt(DensityUtils.dp2px(MIN_SPEED), DensityUtils.dp2px(MAX_SPEED));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for(Snowflake p : particles) {
            // Resets the matrix, scales about the bitmap's center, then moves it so (x, y) is
            // where the unscaled bitmap's top-left corner would be.
            matrix.setTranslate(0, 0);
            matrix.postScale(p.getScale(), p.getScale(), bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            matrix.postTranslate(p.getX(), p.getY());
            paint.setColor(p.getColor());
            canvas.drawBitmap(bitmap, matrix, paint);
        }

        // Each frame schedules the next position update, which in turn posts the next invalidate.
        handler.sendEmptyMessage(MSG_REFRESH);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The constructor already starts a thread, so a new one is made only after a detach quit
        // the old one; lastTime is reset so the time spent detached is not applied as one large
        // fall.
        if (handlerThread == null) {
            lastTime = -1;
            initThread();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        Logger.log(TAG, "onDetachedFromWindow");

        // Pending messages are removed before quitting the looper, and the null thread tells
        // onAttachedToWindow to build a new one.
        handler.removeCallbacksAndMessages(null);
        handlerThread.quit();
        handlerThread = null;
    }
}
