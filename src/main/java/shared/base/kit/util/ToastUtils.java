/*
 * Thin wrappers over Toast.makeText with the short duration; showText and showRes just pass on to
 * the matching show overload.
 */
package shared.base.kit.util;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Short toasts from a text or a string resource. A null context shows nothing.
 */
public class ToastUtils {

    public static void show(Context context, CharSequence text) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The resource id goes straight to Toast.makeText, which looks up the string itself.
     */
    public static void show(Context context, @StringRes int resId) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showRes(Context context, @StringRes int resId) {
        show(context, resId);
    }
}
