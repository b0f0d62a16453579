/*
 * Lists running processes by reading the numeric directories under /proc, and logs through
 * android.util.Log only when debugEnabled is set.
 */
package app.boost.process;

import android.util.Log;

import com.jaredrummler.android.processes.models.AndroidProcess;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProcessUtils {
    private static final String TAG = "AndroidProcesses";

    /**
     * Off by default, which silences both logging helpers.
     */
    public static boolean debugEnabled = false;


    public static List<AndroidProcess> listProcesses() {
        final List<AndroidProcess> processes = new ArrayList<AndroidProcess>();
        final File proc = new File("/proc");
        for (final File file : proc.listFiles()) {
            if (file.isDirectory()) {  // If it is a proc folder
                int pid = -1;
                try {
                    // Directories whose names are not numbers are skipped, so only pid folders
                    // remain.
                    pid = Integer.parseInt(file.getName());
                } catch (NumberFormatException exception) {
                    continue;
                }
                try {
                    // A process that cannot be read is logged and left out of the result.
                    processes.add(new AndroidProcess(pid));
                } catch (IOException exception) {
                    logError(exception, "Error reading from /proc/%d.", pid);
                }

            }
        }
        return processes;

    }

    public static void logDebug(final String message, final Object... args) {
        if (debugEnabled) {
            String logMessage = message;
            // Formatting runs only when arguments are given, so a message with a percent sign and
            // no args is logged verbatim.
            if (args.length != 0) {
                logMessage = String.format(message, args);
            }
            Log.d(TAG, logMessage);
        }
    }

    public static void logError(final Throwable throwable, final String message,
                                final Object... args) {
        if (debugEnabled) {
            String logMessage = message;
            if (args.length != 0) {
                logMessage = String.format(message, args);
            }
            // Errors are logged at debug level too, with the throwable attached.
            Log.d(TAG, logMessage, throwable);
        }
    }
}
