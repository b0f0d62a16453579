/*
 * Draws a boost animation. A set of icons, one per running app plus extra random white shapes,
 * each travel along their own inward spiral of quarter arcs while shrinking and fading, around a
 * centre icon that spins and finally shrinks away. setRunningApps builds the icons, picks a common
 * size and calls prepareAnim, which sizes the per-icon arrays and starts staggered animators. The
 * first onMeasure builds the spiral paths from those arrays, so setRunningApps has to run before
 * the first measure pass. onDraw then reads each icon's progress to place it on its path.
 */
package aldenix.freewifi.spinnertools.ui.junk.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import base.util.core.Logger;
import app.boost.model.AppItem;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import aldenix.freewifi.spinnertools.R;

public class BatterySaverProgressView extends View {
    public static final String TAG = BatterySaverProgressView.class.getSimpleName();
    /**
     * Value of the main animator, from 0 to 4. onDraw turns it into the centre icon's rotation and
     * its final shrink.
     */
    public float progress;
    public int iconCount;
    /**
     * Random starting angle per icon, from 0 to 359 degrees. baseAngles holds the same angle
     * rounded down to a multiple of 90.
     */
    public int[] angles;
    public float[] baseAngles;
    public float[] widths;
    public float[] xs;
    public float[] ys;
    public Path[] paths;
    public PathMeasure[] pathMeasures;
    public float[] pathLengths;
    public Bitmap[] icons;
    public Paint paint;
    public Bitmap centerIcon;
    public float[] position;
    public float[] tangent;
    public Matrix matrix;
    public ValueAnimator progressAnimator;
    public List<ValueAnimator> animators;
    /**
     * Current 0 to 1 progress of each icon's animator, stored at that icon's index.
     */
    public List<Float> progresses;
    public AnimatorSet animatorSet;
    /**
     * Milliseconds between the start of one icon's animator and the next, set to 1000 divided by
     * the icon count.
     */
    public float delayStep;
    /**
     * Holds the most common icon width at first, then a quarter of it. onDraw uses it as each
     * icon's pivot and offset.
     */
    public int halfSize;
    public RectF rect;
    /**
     * Counts measure passes so the paths are built only once.
     */
    public int measureCount = 0;
    public Set<Integer> widthSet = new HashSet<>();
    /**
     * Row 0 holds each distinct icon width, and row 1 holds how many icons have that width.
     */
    public int[][] widthCounts;

    public BatterySaverProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        centerIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.g5);
        position = new float[2];
        tangent = new float[2];
        matrix = new Matrix();
        animators = new ArrayList<>();
        progresses = new ArrayList<>();
        animatorSet = new AnimatorSet();
        // Runs from 0 to 4 over 4800 ms, accelerating, to drive the centre icon.
        progressAnimator = ObjectAnimator.ofFloat(0, 4);
        progressAnimator.setRepeatCount(0);
        progressAnimator.setDuration(8 * 600);
        progressAnimator.addUpdateListener(new ProgressUpdateListener());
        progressAnimator.setInterpolator(new AccelerateInterpolator());
    }

    public void cancelAnim() {
        progressAnimator.cancel();
        animatorSet.cancel();
    }

    public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        }
    }

    // Steps back from (x, y) over the given number of quarter turns to find the centre of the first arc.
    public float[] calculateDimension(int angle, int times, float x, float y, float width) {
        float[] result = new float[2];
        // The width first shrinks by 0.8 per turn to the innermost arc's width. Each step back
        // then moves a quarter of that width and grows it by 1.25. For example, angle 100 with
        // times 1 gives j = 1 and only i = 2, so x grows by 0.25 × 0.8 × width.
        width *= Math.pow(0.8, times);
        result[0] = x;
        result[1] = y;
        int j = angle / 90;
        for (int i = j + times; i > j; i--) {
            switch (i % 4) {
                case 0:
                    result[0] -= width * 0.25f;
                    break;
                case 1:
                    result[1] -= width * 0.25f;
                    break;
                case 2:
                    result[0] += width * 0.25f;
                    break;
                case 3:
                    result[1] += width * 0.25f;
                    break;
            }
            width *= 1.25f;
        }
        return result;
    }

    /**
     * Appends a first partial arc from base up to the next multiple of 90, then times quarter
     * arcs, each with 0.8 of the previous radius. For example, base 100 makes the first arc sweep
     * 80 degrees.
     */
    public void setupPath(int times, float width, float x, float y, int base, float start, Path path) {
        Logger.debug(TAG, "setupPath");
        rect = new RectF(x - width, y - width, x + width, y + width);
        path.arcTo(rect, base, 90 - base % 90, false);
        int initPos = base / 90;
        for (int i = initPos; i < times + initPos; i++) {
            // Resetting at 360 keeps start between 90 and 360 after the 90 is added.
            if (start == 360) {
                start = 0f;
            }
            start += 90;
            switch (i % 4) {
                case 0:
                    // Each turn shifts the centre by a fifth of the current radius before the
                    // radius shrinks. A radius of 100 shifts it by 20 and then becomes 80.
                    y += width - (0.8f * width);
                    break;
                case 1:
                    x -= width - (0.8f * width);
                    break;
                case 2:
                    y -= width - (0.8f * width);
                    break;
                case 3:
                    x += width - (0.8f * width);
                    break;
            }
            width *= 0.8f;
            rect = new RectF(x - width, y - width, x + width, y + width);
            path.arcTo(rect, start, 90, false);
        }
    }

    /**
     * Sizes every per-icon array by iconCount, so iconCount must already be set.
     */
    public final void prepareAnim() {
        Logger.debug(TAG, "prepareAnim");
        paths = new Path[iconCount];
        pathMeasures = new PathMeasure[iconCount];
        pathLengths = new float[iconCount];
        angles = new int[iconCount];
        baseAngles = new float[iconCount];
        widths = new float[iconCount];
        xs = new float[iconCount];
        ys = new float[iconCount];

        // Adds one 0 entry per icon, so onDraw can read every index before any animator updates.
        for (int i = 0; i < iconCount; i++) {
            progresses.add(0f);
        }
        for (int i = 0; i < iconCount; i++) {
            paths[i] = new Path();
            // Gives each icon a random start angle, and baseAngles rounds it down, so 250 becomes
            // 180.
            angles[i] = (int) (Math.random() * 360);
            baseAngles[i] = (angles[i] / 90) * 90;
            ValueAnimator animator = ObjectAnimator.ofFloat(0, 1);
            animator.setRepeatCount(0);
            animator.setDuration(4000);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float progress = (float) animation.getAnimatedValue();
                    // Finds this animator's icon index by its position in animators, which follows
                    // the loop order.
                    progresses.set(animators.indexOf(animation), progress);
                }
            });
            animators.add(animator);
        }
        for (int i = 0; i < iconCount; i++) {
            // Icon i starts i × delayStep ms after the set starts. With 10 icons, delayStep is
            // 100, so the last icon starts at 900 ms.
            animatorSet.play(animators.get(i)).after((long) (i * delayStep));
        }
        startAnim();
    }

    /**
     * Returns a value from 0 to i - 1, so i must be positive.
     */
    public int randomInt(int i) {
        Random random = new Random();
        return random.nextInt(i);
    }

    /**
     * Fills a width-by-width bitmap with a white circle or square, with alpha between 150 and 229.
     */
    public final Bitmap createIcon(int width) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        Bitmap icon = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(icon);
        int baseAlpha = 80;
        p.setColor(Color.WHITE);
        p.setAlpha(baseAlpha + randomInt(baseAlpha) + 70);
        if (randomBoolean()) {
            //圆形
            c.drawCircle(width / 2, width / 2, width / 2, p);
        } else {
            //方形
            c.drawRect(0, 0, width, width, p);
        }
        return icon;
    }

    /**
     * 随机返回true或false
     */
    public final boolean randomBoolean() {
        Random random = new Random();
        // 51 of the 100 possible values give true.
        return random.nextInt(100) <= 50;
    }

    public final void startAnim() {
        Logger.debug(TAG, "startAnim");
        progressAnimator.start();
        animatorSet.start();
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (int i = 0; i < iconCount; i++) {
            pathMeasures[i].getPosTan(pathLengths[i] * progresses.get(i), position, tangent);
            matrix.reset();
            matrix.setScale(1 - progresses.get(i), 1 - progresses.get(i));
            // Rotating about (halfSize, halfSize) and then translating by position minus halfSize
            // puts that point of the bitmap on the path.
            matrix.postRotate((float) (Math.atan2(tangent[1], tangent[0]) * 180.0 / Math.PI), halfSize, halfSize);
            matrix.postTranslate(position[0] - halfSize, position[1] - halfSize);
            paint.setAlpha((int) (255 * (1 - progresses.get(i))));
            if (progresses.get(i) != 0) {
                c.drawBitmap(icons[i], matrix, paint);
            }
        }

        matrix.reset();
        matrix.postTranslate((getWidth() - centerIcon.getWidth()) / 2, (getHeight() / 2) - (centerIcon.getHeight() / 2));
        matrix.postRotate(progress * 359f, getWidth() / 2, getHeight() / 2);
        matrix.postScale(progress >= 3.5f ? 2 * (4f - progress) : 1, progress >= 3.5f ? 2 * (4f - progress) : 1, getWidth() / 2, getHeight() / 2);
        c.drawBitmap(centerIcon, matrix, null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Logger.debug(TAG, "onMeasure try");
        measureCount++;
        // The icon paths are built only on the first measure pass.
        if (measureCount == 1) {
            Logger.debug(TAG, "onMeasure invoked");
            for (int i = 0; i < iconCount; i++) {
                // Scales the spiral to 400 px per 1080 px of measured width, so a 540 px width
                // gives 200.
                widths[i] = MeasureSpec.getSize(widthMeasureSpec) / (float) 1080 * 400;
                Logger.debug(TAG, "mWidthArray[i]=" + widths[i]);

                // The start centre is found by reversing the ten centre shifts setupPath makes,
                // beginning from the view's centre.
                float[] dimen = calculateDimension(angles[i], 10, MeasureSpec.getSize(widthMeasureSpec) / 2, MeasureSpec.getSize(heightMeasureSpec) / 2, widths[i]);
                Logger.debug(TAG, "onMeasure: i = " + i + ", calculateDimension[0] = " + dimen[0] + ", calculateDimension[1] = " + dimen[1]);
                xs[i] = dimen[0];
                ys[i] = dimen[1];
                setupPath(10, widths[i], xs[i], ys[i], angles[i], baseAngles[i], paths[i]);
                pathMeasures[i] = new PathMeasure(paths[i], false);
                pathLengths[i] = pathMeasures[i].getLength();
            }
        }


    }

    @SuppressLint("WrongThread")
    public void setRunningApps(List<AppItem> infos) {
        Logger.debug(TAG, "setRunningApps");
        // With no apps there are 10 to 15 random shapes. Otherwise there is one icon per app plus
        // 5 to 10 shapes.
        iconCount = infos.isEmpty() ? 10 + randomInt(6) : infos.size() + 5 + randomInt(6);
        icons = new Bitmap[iconCount];
        if (infos.isEmpty()) {
            for (int i = 0; i < iconCount; i++) {
                icons[i] = createIcon(10 + randomInt(40));
                widthSet.add(icons[i].getWidth());
            }
        } else {
            for (int i = 0; i < infos.size(); i++) {
                Drawable d = infos.get(i).getIcon();
                // The class name must match exactly, so a subclass of BitmapDrawable falls back to
                // the default icon.
                if ("android.graphics.drawable.BitmapDrawable".equals(d.getClass().getName())) {
                    BitmapDrawable bd = (BitmapDrawable) d;
                    icons[i] = bd.getBitmap();
                } else {
                    icons[i] = BitmapFactory.decodeResource(getResources(), R.drawable.nohup_app_default_icon);
                }
                widthSet.add(icons[i].getWidth());
            }
            if (iconCount > infos.size()) {
                for (int i = infos.size(); i < iconCount; i++) {
                    icons[i] = createIcon(10 + randomInt(40));
                    widthSet.add(icons[i].getWidth());
                }
            }
        }
        // Picks the width shared by the most icons. Because the comparison is strict, a tie goes
        // to the first width in the set's iteration order.
        widthCounts = new int[2][widthSet.size()];
        int n = 0;
        for (Integer i : widthSet) {
            widthCounts[0][n] = i;
            n++;
        }
        for (int i = 0; i < icons.length; i++) {
            for (int j = 0; j < widthSet.size(); j++) {
                if (widthCounts[0][j] == icons[i].getWidth()) {
                    widthCounts[1][j]++;
                }
            }
        }
        int max = 0;
        for (int i = 0; i < widthSet.size(); i++) {
            if (widthCounts[1][i] > max) {
                max = widthCounts[1][i];
                halfSize = widthCounts[0][i];
            }
        }
        // An icon of another width is re-encoded to PNG and decoded with a sample size equal to
        // its width ratio rounded to a whole number, capped at 5. A 96 px icon against a 48 px
        // common width gives ratio 2 and sample size 2. A ratio below 1.5 uses sample size 1.
        for (int i = 0; i < iconCount; i++) {
            if (icons[i].getWidth() != halfSize) {
                float scale = (float) icons[i].getWidth() / (float) halfSize;
                int sampleSize = 1;
                if (scale < 1.5f) {
                    sampleSize = 1;
                } else if (scale >= 1.5f && scale < 2.5f) {
                    sampleSize = 2;
                } else if (scale >= 2.5f && scale < 3.5f) {
                    sampleSize = 3;
                } else if (scale >= 3.5f && scale < 4.5f) {
                    sampleSize = 4;
                } else {
                    sampleSize = 5;
                }
                ByteArrayOutputStream pngBytes = new ByteArrayOutputStream();
                icons[i].compress(Bitmap.CompressFormat.PNG, 100, pngBytes);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sampleSize;

                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                //设置新的图片
                icons[i] = BitmapFactory.decodeByteArray(pngBytes.toByteArray(), 0, pngBytes.size(), options);
            }

        }
        // Two halvings leave a quarter of the common width, so 48 becomes 12.
        halfSize /= 2;
        halfSize /= 2;
        // With 12 icons, integer division sets delayStep to 83.
        if (iconCount != 0)
            delayStep = 1000 / iconCount;
        // Starts the animation as soon as the icons are ready.
        prepareAnim();
    }

}
