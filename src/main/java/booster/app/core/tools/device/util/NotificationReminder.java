package booster.app.core.tools.device.util;

import android.app.Activity;

import androidx.core.app.NotificationManagerCompat;

import shared.toolkit.android.prefs.Preferences;

/**
 * Spaces out the prompts that ask for notification access.
 */
public class NotificationReminder {
    /** A prompt comes back at most once a day. */
    public static final long INTERVAL = 24 * 60 * 60 * 1000L;

    /** True when the time stored under the key is older than the interval, or none is stored. */
    public static boolean shouldRemind(String prefKey) {
        long last = Preferences.getInstance().getLong(prefKey, 0L);
        return System.currentTimeMillis() - last > INTERVAL;
    }

    /** After the user came back from the hint: once notifications are on, the prompt is not shown again. */
    public static void refreshNotificationState(Activity activity) {
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            Preferences.getInstance().putBoolean("acquire_notification", true);
        } else {
            Preferences.getInstance().putLong("acquire_notification_last_time", System.currentTimeMillis());
        }
    }
}
