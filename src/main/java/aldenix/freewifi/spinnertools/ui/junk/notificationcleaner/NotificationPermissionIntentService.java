/*
 * Runs on the IntentService worker thread and checks once per second whether notification access
 * has been granted. When it has, the service opens the cleaner activity in a fresh task and passes
 * along the launch source. The intro screen can end the wait early through the static
 * stopRequested flag, which start() clears.
 */
package aldenix.freewifi.spinnertools.ui.junk.notificationcleaner;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import app.main.core.feature.cleaner.notification.NotificationPermissionUtils;

import base.util.core.Logger;

public class NotificationPermissionIntentService extends IntentService {

    public static final String TAG = NotificationPermissionIntentService.class.getSimpleName();

    /**
     * volatile because the flag is written on the main thread and read by the worker loop.
     */
    public static volatile boolean stopRequested = false;

    public NotificationPermissionIntentService() {
        super(TAG);
    }

    public static void start(Context context, String from) {
        NotificationPermissionIntentService.stopRequested = false;
        Intent intent = new Intent(context, NotificationPermissionIntentService.class);
        intent.putExtra("extra_source", from);
        context.startService(intent);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        // A null intent is possible on a service restart, and in that case nothing is polled.
        if (intent == null) {
            return;
        }

        final String source = intent.getStringExtra("extra_source");
        // Poll until notification access is granted or the intro screen stops the loop
        while (!NotificationPermissionUtils.isEnabled(this)) {
            if (stopRequested) {
                Logger.log("stop loop");
                return;
            }
            SystemClock.sleep(1000);
            Logger.log("looping...");
        }

        Logger.log("loop notification permission enabled");
        Intent notificationCleanerIntent = new Intent(this, NotificationCleanerActivity.class);
        notificationCleanerIntent.putExtra("com.clean.master.professor.from", source);
        // NEW_TASK is required to start an activity from a service context, and CLEAR_TASK removes
        // the existing task's activities, including the intro screen.
        notificationCleanerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(notificationCleanerIntent);
    }
}
