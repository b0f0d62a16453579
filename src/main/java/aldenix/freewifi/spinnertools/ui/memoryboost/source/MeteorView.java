/*
 * Animates falling meteors as a full-size background: five straight streaks and five round
 * particles move from the top and right edges toward the bottom left. The items are created on the
 * first draw that has a non-zero size and are then reused. Each onDraw moves them one step, puts
 * any item that has left the screen back at its start edge, and calls invalidate so drawing
 * repeats frame after frame. Each item's type picks its start edge and is kept when the item is
 * reused.
 */
package aldenix.freewifi.spinnertools.ui.memoryboost.source;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import lib.common.core.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import aldenix.freewifi.spinnertools.R;

public class MeteorView extends RelativeLayout {

    public MeteorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    // Color and alpha of the streaks
    public final static int STREAK_COLOR = Color.parseColor("#23ffffff");

    // Color and alpha of the particles
    public final static int PARTICLE_COLOR = Color.parseColor("#22ffffff");

    public Paint particlePaint;
    public Paint streakPaint;
    // View width
    public int width;
    // View height
    public int height;
    // Source of random positions and sizes
    public Random random;
    // For drawing streak on a canvas
    public Path streakPath;

    /**
     * 30 dp in pixels; particle radii run from maxRadius / 8 to maxRadius / 8 + maxRadius - 1.
     */
    public int maxRadius;

    /**
     * Filled once on the first sized draw; after that, items are reset in place and never removed.
     */
    public List<Streak> streaks = new ArrayList<>();
    public List<Particle> particles = new ArrayList<>();

    /**
     * Reuses the given streak, or makes a new one with its own points when it is null. Type 0
     * starts at the top right corner, type 1 on the top edge at a random x from width / 5 to width
     * - 1, and type 2 on the right edge at a random y below height - height / 5.
     */
    public final Streak initStreak(Streak streak, int type) {
        if (streak == null) {
            streak = new Streak(type);
            streak.start = new Point();
            streak.end = new Point();
        }
        streak.type = type;
        switch (type) {
            case 0:
                streak.start.set(width, 0);
                break;
            case 1:
                streak.start.set(width / 5 + random.nextInt(width - width / 5), 0);
                break;
            case 2:
                streak.start.set(width, random.nextInt(height - height / 5));
                break;
        }
        // Length is 50 to 249 px, and the end lies that far left and down, so every streak is a 45
        // degree line; for example, length 120 from start (500, 0) gives end (380, 120).
        int length = random.nextInt(200) + 50;
        streak.end.set(streak.start.x - length, streak.start.y + length);
        return streak;
    }

    /**
     * Start edges follow initStreak, except that type 1 may use any x and type 2 any y.
     */
    public final Particle initParticle(Particle particle, int type) {
        if (particle == null) {
            particle = new Particle(type);
        }
        particle.type = type;
        switch (type) {
            case 0:
                particle.x = width;
                particle.y = 0;
                break;
            case 1:
                particle.x = random.nextInt(width);
                particle.y = 0;
                break;
            case 2:
                particle.x = width;
                particle.y = random.nextInt(height);
                break;
        }
        // For example, with maxRadius 90 the radius runs from 11 to 100.
        particle.radius = maxRadius / 8 + random.nextInt(maxRadius);
        // Integer division makes radius / maxRadius 0 or 1, so a radius below maxRadius gives
        // speed 2, and a radius of maxRadius or more gives a speed of 2 to 11.
        particle.speed = (int)
                (particle.radius / maxRadius * (random.nextInt(10)) + 2.0F);
        return particle;
    }

    public final void initPaints(Context context) {
        // The background colour is set at construction, so the view shows its backdrop before any
        // meteor exists.
        setBackgroundColor(context.getResources().getColor(R.color.scanner_background));
        maxRadius = DensityUtils.dpToPx(context, 30);
        random = new Random();
        streakPath = new Path();

        streakPaint = new Paint();
        streakPaint.setAntiAlias(true);
        streakPaint.setColor(STREAK_COLOR);
        streakPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Stroke width 3 gives the one-segment streak path its thickness.
        streakPaint.setStrokeWidth(3);

        particlePaint = new Paint();
        particlePaint.setAntiAlias(true);
        particlePaint.setColor(PARTICLE_COLOR);
        particlePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Size is read on every draw, so new start positions follow a resize.
        width = getWidth();
        height = getHeight();

        // Creation waits for a non-zero size because the start positions depend on it and
        // Random.nextInt needs a positive bound.
        if (streaks.isEmpty() && width != 0 && height != 0) {
            streaks.add(initStreak(null, 0));
            streaks.add(initStreak(null, 1));
            streaks.add(initStreak(null, 1));
            streaks.add(initStreak(null, 2));
            streaks.add(initStreak(null, 2));
        }
        if (particles.isEmpty() && width != 0 && height != 0) {
            particles.add(initParticle(null, 0));
            particles.add(initParticle(null, 1));
            particles.add(initParticle(null, 1));
            particles.add(initParticle(null, 2));
            particles.add(initParticle(null, 2));
        }
        if (width != 0 && height != 0) {
            // Reset streak path
            streakPath.reset();
            // Draw meteors
            for (Streak streak : streaks) {
                // A streak is reset only once its start is past both the left edge and the bottom;
                // for example, on a 600 by 1000 view, a type 0 streak reaches x 0 after 20 frames
                // but needs 34 frames to pass y 1000.
                if (streak.start.x <= 0 && streak.start.y > height) {
                    initStreak(streak, streak.type);
                }
                Point start = streak.start;
                Point end = streak.end;
                streakPath.reset();
                if (start != null) {
                    streakPath.moveTo(start.x, start.y);
                }
                if (end == null) {
                    continue;
                }
                streakPath.lineTo(end.x, end.y);
                canvas.drawPath(streakPath, streakPaint);
                // Start and end move 30 px left and down together, so the streak keeps its length
                // while it falls.
                start.x -= 30;
                end.x -= 30;
                start.y += 30;
                end.y += 30;
            }
            for (Particle particle : particles) {
                // A particle is recycled once its right edge is left of x 0.
                if (particle.x + particle.radius < 0) {
                    initParticle(particle, particle.type);
                }
                if (particle.x + particle.radius >= 0) {
                    canvas.drawCircle(particle.x, particle.y, particle.radius, particlePaint);
                    // Each frame a particle moves its own speed in px left and down, so larger
                    // particles can fall faster.
                    particle.x = particle.x - particle.speed;
                    particle.y = particle.y + particle.speed;
                } else {
                    if (width <= 0 || height <= 0) {
                        break;
                    }
                }
            }
            // Requests the next frame; without it the meteors would stop after one draw.
            invalidate();
        }
    }

    /**
     * Position, radius and speed are in pixels; type is the start edge used each time the particle
     * is reset.
     */
    public class Particle {
        public int x;
        public int y;
        public int radius;
        public int speed;
        public int type;

        public Particle(int type) {
            this.type = type;
        }
    }

    /**
     * Its two points are created once by initStreak and then moved or reset in place.
     */
    public class Streak {
        public Point start, end;
        public int type;

        public Streak(int type) {
            this.type = type;
        }
    }

    /**
     * A container for a point.
     */
    public class Point {
        public int x;
        public int y;

        public final void set(int ax, int ay) {
            x = ax;
            y = ay;
        }
    }
}
