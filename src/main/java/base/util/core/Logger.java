/*
 * Thin static wrappers over android.util.Log at debug, info, warn and error levels, several of
 * them different names for the same call. Each message goes through String.valueOf, so a null
 * message is logged as the text "null".
 */
package base.util.core;

import android.util.Log;

/**
 * App-wide logging through android.util.Log. Calls without a tag log under {@link #TAG}.
 */
public class Logger {

    /**
     * Tag used by the one-argument methods log, logInfo and error.
     */
    public static final String TAG = "Logger";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    /**
     * Logs only the throwable's stack trace, with no message text.
     */
    public static void warn(String tag, Throwable throwable) {
        Log.w(tag, throwable);
    }

    public static void warn(String tag, String msg, Throwable throwable) {
        Log.w(tag, String.valueOf(msg), throwable);
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * The message is the throwable's toString, or "null" for a null throwable, followed by its
     * stack trace.
     */
    public static void error(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }
}
