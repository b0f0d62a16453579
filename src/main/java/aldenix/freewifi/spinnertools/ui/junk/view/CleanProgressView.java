/*
 * Draws a cleaning animation behind the layout's child images: on setShowing(true) a lid image
 * rotates open, then, while active, small filled circles and icon bitmaps are spawned on fixed
 * line segments and slide over one second toward segments near a bobbing box image, shrinking as
 * they go. dispatchDraw drives each frame: it applies a pending flip, lazily loads bitmaps and
 * segments, spawns and prunes particles, paints them, then the children, and keeps invalidating.
 * Once the view is showing, flipped, no longer active and out of particles, it requests the
 * closing flip, and the end or cancellation of that animation notifies both listeners.
 */
package aldenix.freewifi.spinnertools.ui.junk.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import aldenix.freewifi.spinnertools.R;

/**
 * The particle list, the two spawn timestamps and the flip flags are shared between dispatchDraw
 * and spawnParticles; all are read and written from drawing calls and setShowing.
 */
public class CleanProgressView extends RelativeLayout {
    public boolean flipped = false;
    public boolean active = false;
    public boolean enabled = false;
    public CapCloseListener capCloseListener = null;
    public boolean layoutInitialized = false;
    public int padding = 0;
    public List<Particle> particles = new ArrayList<Particle>();

    public Context context = null;

    public ImageView rotatingView = null;
    public ImageView translatingView = null;
    public ObjectAnimator translationAnimator;
    public Paint circlePaint = null;
    public Paint bitmapPaint = null;

    public static final int[] ICON_IDS = new int[] {
            R.drawable.junk_particle_1, R.drawable.junk_particle_2, R.drawable.junk_particle_3,
            R.drawable.junk_particle_4, R.drawable.junk_particle_5,
            R.drawable.junk_particle_6
    };

    public boolean initialized = false;

    public Bitmap[] bitmaps = new Bitmap[ICON_IDS.length];
    public boolean needsFlip = false;

    public FlipEndListener flipEndListener;

    public Random random = new Random();
    public long lastFrameTime = -1;
    public long lastSpawnTime = -1;
    public boolean showing = false;
    public long flipDuration = 1000;

    public CleanProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
    }

    public interface CapCloseListener {
        public void onCapClose();
    }

    public interface FlipEndListener {
        public void onFlipEnd();
    }

    /**
     * Only affects opening: a zero duration makes dispatchDraw snap the lid to its open angle with
     * no animation, while closing always takes 1000 ms.
     */
    public void setIsCabOpen(boolean isCabOpen) {
        if (isCabOpen) {
            flipDuration = 0;
        } else {
            flipDuration = 1000;
        }
    }

    public void setOnCapCloseListener(CapCloseListener listener) {
        this.capCloseListener = listener;
    }

    public void setOnFlipAnimationEndListener(FlipEndListener l) {
        flipEndListener = l;
    }

    /**
     * Circle particles are spawned at most every 50 ms and icon particles at most every 200 ms,
     * each only while active. Particles marked finished by the previous draw pass are removed
     * here, so a finished particle stays in the list for one extra frame.
     */
    public final void spawnParticles() {
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime -lastFrameTime > 50 && active) {
            // spawn circles
            int mask = random.nextInt((int) Math.pow(2, 13));
            for (int i = 0; i < 12; ++i) {
                int val = mask & (1 << i);
                if (val != 0) {
                    // Circles start on one of sideSegments (a line above the view or lines just
                    // outside its left and right edges) and end on bottomSegment near the box
                    // image; these segments must already exist, which the order of calls in
                    // dispatchDraw ensures.
                    Particle p = new Particle(sideSegments, bottomSegment, null, padding);
                    p.paint = circlePaint;
                    particles.add(p);
                }
            }
            lastFrameTime = currentTime;
        }

        if (currentTime - lastSpawnTime > 200 && active) {
            // spawn icons
            int mask = random.nextInt((int) Math.pow(2, 3));
            for (int i = 0; i < 2; ++i) {
                int val = mask & (1 << i);
                if (val != 0) {
                    int index = random.nextInt(bitmaps.length);
                    // Icons start on bottomSegments and end on topSegment; the radius passed is
                    // half the bitmap's width, but bitmap particles are drawn by scaling, not by
                    // radius.
                    Particle p = new Particle(bottomSegments, topSegment, bitmaps[index], bitmaps[index].getWidth() / 2);
                    p.paint = bitmapPaint;
                    particles.add(p);
                }
            }
            lastSpawnTime = currentTime;
        }

        Iterator<Particle> iter = particles.iterator();
        while (iter.hasNext()) {
            Particle p = iter.next();
            if (p.finished) {
                iter.remove();
            }
        }
    }

    /**
     * Runs once; it looks up child views by id, so it needs the layout's children to be inflated
     * before the first draw or setShowing call.
     */
    public final void initViews() {
        if (initialized) {
            return;
        }
        initialized = true;

        rotatingView = (ImageView)findViewById(R.id.cap_watch);
        translatingView = (ImageView)findViewById(R.id.junkbox_watch);
        ImageView usedBar = (ImageView) findViewById(R.id.stauts_used_bar_watch);

        final float density = context.getResources().getDisplayMetrics().density;

        // Five density-independent pixels rounded to the nearest pixel; at density 2 this gives 10
        // px, also used for segment offsets.
        padding = (int)(5 * density + 0.5f);

        circlePaint = new Paint();
        circlePaint.setColor(getResources().getColor(R.color.clean_particle_color));
        circlePaint.setAntiAlias(true);

        bitmapPaint = new Paint();

        // Bobs the box image between 3 and 6 paddings below its laid-out position (30 to 60 px at
        // padding 10), half a second each way, forever.
        translationAnimator = ObjectAnimator.ofFloat(translatingView,
                "translationY", new float[] { 3 * padding, 6 * padding });
        translationAnimator.setDuration(500);
        translationAnimator.setRepeatMode(ValueAnimator.REVERSE);
        translationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        translationAnimator.start();
    }

    @Override
    public void dispatchDraw(final Canvas canvas) {
        initViews();
        // needsFlip is cleared before acting so a pending flip runs once; flipped picks the
        // direction, opening when the lid is closed and closing when it is open.
        if (needsFlip) {
            needsFlip = false;
            if (!flipped) {
                if (rotatingView != null) {
                    if (!flipped) {
                        // flip open
                        rotatingView.setPivotX(0);
                        rotatingView.setPivotY(rotatingView.getHeight());
                        if (flipDuration == 0) {
                            rotatingView.setRotation(-135);
                        } else {
                            ObjectAnimator openAnim = ObjectAnimator.ofFloat(rotatingView, "rotation",
                                    new float[] { 0, -135 });
                            openAnim.setDuration(flipDuration);
                            openAnim.start();
                        }
                        flipped = true;
                    }
                }
            } else {
                if (rotatingView != null) {
                    if (flipped) {
                        rotatingView.setPivotX(0);
                        rotatingView.setPivotY(rotatingView.getHeight());
                        final ObjectAnimator animator = ObjectAnimator.ofFloat(rotatingView, "rotation",
                                new float[] {-135, 0});
                        animator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator arg0) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator arg0) {
                            }

                            @Override
                            public void onAnimationEnd(Animator arg0) {
                                if (capCloseListener != null) {
                                    capCloseListener.onCapClose();
                                }
                                if (flipEndListener != null) {
                                    flipEndListener.onFlipEnd();
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator arg0) {
                                if (capCloseListener != null) {
                                    capCloseListener.onCapClose();
                                }
                                if (flipEndListener != null) {
                                    flipEndListener.onFlipEnd();
                                }
                            }
                        });
                        animator.setDuration(1000);
                        animator.start();
                        // Set at once rather than when the animation ends, so the checks below
                        // stop re-requesting the close while it runs.
                        flipped = false;
                    }
                }
            }
        }
        // Bitmaps must be loaded before the segments are built because the segment sizes use the
        // first bitmap's width.
        loadBitmaps();
        initializeSegmentsIfNeeded();
        spawnParticles();

        // now draw them
        long currentTime = SystemClock.elapsedRealtime();

        for (Particle p : particles) {
            if (p.finished) {
                continue;
            }
            // Linear progress over the particle's lifetime; e.g. 500 ms into a 1000 ms particle
            // gives 0.5, placing it halfway between start and end points.
            float progress = (float)(currentTime - p.startTime) / (float)p.duration;
            if (progress >= 1.0) {
                p.finished = true;
                progress = 1.0f;
            }

            int curX = (int) (p.startX + (p.endX - p.startX) * progress);
            int curY = (int) (p.startY + (p.endY - p.startY) * progress);

            // Scale runs from 1.0 at progress 0 down to startScale at progress 1; with startScale
            // 0.4 it is 0.7 halfway.
            float curScale = p.startScale + (1.0f - p.startScale) * (1.0f - progress);

            canvas.save();
            canvas.translate(curX, curY);
            if (p.bitmap != null) {
                // Scaling after translating shrinks the bitmap toward its top-left corner, which
                // sits on the moving point.
                canvas.scale(curScale, curScale);
                canvas.drawBitmap(p.bitmap,
                        0, 0, p.paint);
            } else {
                canvas.drawCircle(0, 0, curScale * p.radius, p.paint);
            }
            canvas.restore();
        }

        // draw child view(s)
        super.dispatchDraw(canvas);

        if (active) {
            invalidate();
        }

        // Keeps redrawing while the lid is open so the empty-and-inactive state is noticed; that
        // state requests the closing flip on the next frame.
        if (showing && flipped) {
            if (particles.isEmpty() && !active) {
                needsFlip = true;
            }
            invalidate();
        }
    }

    /**
     * An axis-aligned line between two points; a segment with equal x values is treated as
     * vertical, any other as horizontal.
     */
    public static class Segment {
        public static Random random = new Random();
        public int x1 = 0;
        public int y1 = 0;
        public int x2 = 0;
        public int y2 = 0;

        public Segment(int x1, int y1, int x2, int y2) {
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
        }

        public final Point randomPoint() {
            int x = 0;
            int y = 0;
            final float fraction = random.nextFloat();
            // For a vertical segment x is fixed and y is interpolated; otherwise only y1 is used.
            // E.g. (0,0)-(0,300) with fraction 0.5 gives (0,150).
            if (x1 == x2) {
                x = x1;
                y = (int)(y1 + fraction * (y2 - y1));
            } else {
                x = (int)(x1 + fraction * (x2 - x1));
                y = y1;
            }
            Point point = new Point();
            point.x = x;
            point.y = y;
            return point;
        }
    }

    public static class Particle {
        public long startTime = -1;
        public int startX = 0;
        public int startY = 0;
        public int endX = 0;
        public int endY = 0;
        public int radius = 0;
        public Bitmap bitmap = null;
        public float startScale = 1.0f;
        public long duration = 1000;
        public boolean finished = false;
        public Paint paint = null;
        public Segment[] segments = null;
        public Segment endSegment = null;

        /**
         * Picks a random source segment and random points on it and on the destination segment;
         * timing starts now, with a fixed 1000 ms life and 0.4 end scale.
         */
        public Particle(Segment[] srcSegments, Segment dstSegment,
                Bitmap bitmap, int radius) {
            this.segments = srcSegments;
            this.endSegment = dstSegment;
            this.bitmap = bitmap;
            this.radius = radius;
            startTime = SystemClock.elapsedRealtime();
            duration = 1000;
            startScale = 0.4f;
            int index = Segment.random.nextInt(this.segments.length);
            // init start with random point on that segment
            Point point = this.segments[index].randomPoint();
            startX = point.x;
            startY = point.y;
            // init end with random point on end segment
            point = endSegment.randomPoint();
            endX = point.x;
            endY = point.y;
        }
    }

    /**
     * Renders each icon drawable into an ARGB_8888 bitmap at its intrinsic size, only for slots
     * still null, so it also rebuilds bitmaps cleared on detach.
     */
    public final void loadBitmaps() {
        for (int i = 0; i < ICON_IDS.length; ++i) {
            if (bitmaps[i] == null) {
                Drawable d = context.getResources().getDrawable(ICON_IDS[i]);
                bitmaps[i] = Bitmap.createBitmap(d.getIntrinsicWidth(),
                        d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmaps[i]);
                d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                d.draw(canvas);
            }
        }
    }

    public Segment[] bottomSegments = new Segment[1];
    public Segment[] sideSegments = new Segment[3];
    public Segment topSegment = null;
    public Segment bottomSegment = null;

    /**
     * Computed once at the first draw from the sizes at that moment; later size changes do not
     * rebuild the segments.
     */
    private void initializeSegmentsIfNeeded() {
        if (layoutInitialized) {
            return;
        }
        layoutInitialized = true;

        final int width = getWidth();
        final int height = getHeight();
        final int roundWidth = translatingView.getWidth();
        final int roundHeight = translatingView.getHeight();
        final int barWidth = bitmaps[0].getWidth() / 2;

        // Worked example: width 400, height 600, box 200x150, icon width 40 (barWidth 20), padding
        // 10 gives bottomY 450, base 300, and bottomSegments spanning x 40 to 320 at y -40.
        int bottomY = height - roundHeight;
        // init  bottom segments
        int base = bottomY * 2 / 3;
        int x1 = 0 + barWidth * 2;
        int x2 = width - barWidth * 2 * 2;
        // some bug case
        if (x1 >= x2) {
            x1 = 0;
            x2 = width;
        }
        bottomSegments[0] = new Segment(x1, 0 - barWidth * 2, x2, 0 - barWidth * 2);

        // init sides segments
        sideSegments[0] = new Segment(0 - padding, 0 - padding,
                padding + width, 0 - padding);
        sideSegments[1] = new Segment(0 - padding, 0, 0 - padding, base);
        sideSegments[2] = new Segment(padding + width, 0, padding + width, base);

        // init round segments
        int x = (width - roundWidth) / 2;
        x1 = x;
        x2 = x1 + roundWidth;
        // some small width from left and right
        int padding2 = (int)(barWidth * 2 * 0.4f);
        int padding3 = (int)(padding * 2 * 0.4f);
        // topSegment
        x1 = x1 + padding2 / 2;
        x2 = x2 - padding2;
        if (x1 >= x2) {
            // bug case
            x1 = x;
            x2 = x + roundWidth;
        }
        int yTop = bottomY + padding2;
        topSegment = new Segment(x1, yTop, x2, yTop);

        // bottomSegment
        x1 = x + padding3;
        x2 = x + roundWidth - padding3;
        if (x1 >= x2) {
            // bug case
            x1 = x;
            x2 = x + roundWidth;
        }
        int yBottom = bottomY + padding3;
        bottomSegment = new Segment(x1, yBottom, x2, yBottom);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadBitmaps();
        if (translationAnimator != null) {
            translationAnimator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (int i = 0; i < bitmaps.length; ++i) {
            if (bitmaps[i] != null) {
                if (!bitmaps[i].isRecycled()) {
                    bitmaps[i].recycle();
                }
                bitmaps[i] = null;
            }
        }
        particles.clear();
        if (translationAnimator != null) {
            translationAnimator.cancel();
        }
    }

    /**
     * Only the first call with true while inactive starts the run, setting active and requesting
     * the opening flip; false just clears showing, which stops the lid-open redraw loop.
     */
    public final void setShowing(boolean showing) {
        initViews();
        this.showing = showing;
        if (!showing) {
            return;
        }
        if (active) {
            return;
        }
        active = true;
        needsFlip = true;
        invalidate();
    }

    public CleanProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }
}
