package app.main.core.feature.cleaner.notification;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

/**
 * Notification access of this app: whether the user has granted it, and the system screen that
 * grants it.
 */
public class NotificationPermissionUtils {

    public static final int REQUEST_CODE = 17;

    public static boolean isEnabled(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /**
     * Opens the notification-access settings; the result comes back under {@link #REQUEST_CODE}.
     */
    public static void requestPermission(Activity activity) {
        try {
            activity.startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            activity.startActivityForResult(new Intent(android.provider.Settings.ACTION_SETTINGS), REQUEST_CODE);
        }
    }
}
