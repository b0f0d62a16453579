/*
 * Turns a colour resource id into a packed ARGB int through ContextCompat, which resolves it
 * against the given context.
 */
package booster.app.base.library.util.color;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Colour values from colour resources.
 */
public class ColorResolver {
    @ColorInt
    public static int resolveColor(Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
