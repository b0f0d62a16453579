package core.app.main.report;

import android.util.Log;

/**
 * Stand-in for the error and event reporting service (no such service is part of the app):
 * reports are written to the log only.
 */
public class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    public static void report(Throwable throwable) {
        Log.w(TAG, "error", throwable);
    }

    public static void report(String event, String value) {
        Log.i(TAG, event + ": " + value);
    }
}
