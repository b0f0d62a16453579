/*
 * Passes each toast request on to ToastUtils.show with the same arguments, so these methods differ
 * only in their names and in taking a resource id or text.
 */
package common.base.app.util;

import android.content.Context;

import androidx.annotation.StringRes;

import shared.base.kit.util.ToastUtils;

/**
 * Short toasts for the junk tools; shown through {@link ToastUtils}.
 */
public class MessageUtils {

    public static void show(Context context, @StringRes int resId) {
        ToastUtils.show(context, resId);
    }

    public static void show(Context context, CharSequence text) {
        ToastUtils.show(context, text);
    }

    /**
     * Makes the same call as show(Context, CharSequence).
     */
    public static void showToast(Context context, CharSequence text) {
        ToastUtils.show(context, text);
    }
}
