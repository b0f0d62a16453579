/*
 * Forwards data to one process-wide static callback, and assigning callback replaces any earlier
 * one.
 */
package app.util.callback;

import androidx.annotation.Nullable;

public class CallbackDispatcher {

    public static ResultCallback callback;

    /**
     * 未设置回调时直接忽略
     */
    public static void dispatch(@Nullable Object data) {
        if (callback != null) {
            callback.onResult(data);
        }
    }
}
