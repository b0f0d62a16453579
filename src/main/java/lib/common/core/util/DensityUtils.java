/*
 * Converts between dp and px using the density of a context, or of Resources.getSystem() when no
 * context is given. Every dp-to-px form goes through toPx.
 */
package lib.common.core.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.ScreenUtils;

/**
 * dp/px conversion. The forms without a Context use the system display metrics. Results in px
 * are rounded to the nearest pixel.
 */
public class DensityUtils {

    private static DisplayMetrics metrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
    }

    private static int toPx(DisplayMetrics metrics, float dp) {
        // Math.round goes to the nearest pixel, halves upward. At density 2.75, 3 dp is 8.25 and
        // so 8 px, and 10 dp is 27.5 and so 28 px.
        return Math.round(dp * metrics.density);
    }

    public static int dp2px(Context context, float dp) {
        return toPx(metrics(context), dp);
    }

    public static int dp2px(float dp) {
        return toPx(metrics(null), dp);
    }

    public static int dpToPx(Context context, float dp) {
        return toPx(metrics(context), dp);
    }

    public static int dpToPx(float dp) {
        return toPx(metrics(null), dp);
    }

    public static int dipToPx(float dp) {
        return toPx(metrics(null), dp);
    }

    public static float px2dp(Context context, float px) {
        // Not rounded: 28 px at density 2.75 gives about 10.18 dp.
        return px / metrics(context).density;
    }

    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }
}
