/*
 * Lazily created singleton that owns the NotificationManager and posts an ongoing status-bar
 * summary of captured notifications. showCleanerNotification receives each list from the cleaner
 * activity's database observer. An empty list cancels notification 104. Otherwise it ensures the
 * silent channel exists, collects distinct package names in first-seen order, fills up to five
 * icon slots plus a "more" slot, and sets the text, count and title. It then posts a notification
 * that cannot be cleared and opens the cleaner when tapped. The nested receiver only logs the
 * actions it receives.
 */
package aldenix.freewifi.spinnertools.ui.junk.notificationcleaner;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import aldenix.freewifi.spinnertools.R;

import app.booster.tools.ui.junk.notify.NotificationInfo;

import java.util.ArrayList;
import java.util.List;

import common.base.core.util.AppContext;
import base.util.core.Logger;
import lib.common.core.app.AppNameUtils;
import lib.common.core.image.BitmapUtils;

public class NotificationUtils {

    /**
     * volatile is required for the double-checked locking in getInstance to publish a fully
     * constructed object.
     */
    public volatile static NotificationUtils instance;
    public NotificationManager notificationManager;

    public NotificationUtils() {
        notificationManager = (NotificationManager) AppContext.get().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The second null check inside the lock stops two racing threads from each creating an
     * instance.
     */
    public static NotificationUtils getInstance() {
        if (instance == null) {
            synchronized (NotificationUtils.class) {
                if (instance == null) {
                    instance = new NotificationUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Called on every update. Re-creating a channel with an existing id is allowed on Android O
     * and later, so repeated calls are harmless. The channel has vibration, lights and sound
     * turned off.
     */
    public final void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = AppContext.get().getResources().getString(R.string.app_name);
            String description = AppContext.get().getResources().getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel("com.clean.master.professor.channel_id", name, importance);
            mChannel.enableVibration(false);
            mChannel.enableLights(false);
            mChannel.setSound(null, null);
            mChannel.setDescription(description);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    public Notification buildNotification() {
        return null;
    }

    public void showNormalNotification() {
        Notification notification = buildNotification();
        notification.flags = Notification.FLAG_NO_CLEAR;
        notificationManager.notify(101, notification);
    }

    /**
     * FLAG_UPDATE_CURRENT makes a later call with the same request code replace the stored extras.
     * NEW_TASK is needed because the intent is fired outside an activity.
     */
    public final PendingIntent createPendingIntent(int requestCode, Class<?> intentClass, String from) {
        Intent intent = new Intent(AppContext.get(), intentClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("com.clean.master.professor.from", from);
        return PendingIntent.getActivity(AppContext.get(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void showCleanerNotification(List<NotificationInfo> notificationInfoList) {
        // Null or empty input removes the summary and skips all layout work.
        if (notificationInfoList == null || notificationInfoList.isEmpty()) {
            notificationManager.cancel(104);
            return;
        }

        createChannel();

        // Duplicates are removed in first-seen order, for example [a, b, a, c] becomes [a, b, c].
        // Each contains check scans the list, so the cost grows quadratically with the number of
        // packages.
        List<String> packageNameList = new ArrayList<String>();
        for (NotificationInfo element : notificationInfoList) {
            if (!packageNameList.contains(element.getPackageName())) {
                packageNameList.add(element.getPackageName());
            }
        }

        RemoteViews view = new RemoteViews(AppNameUtils.getOwnPackageName(), R.layout.notification_cleaner_notification);
        // All six slots start hidden, and the loop shows only as many as there are distinct
        // packages.
        view.setViewVisibility(R.id.notify_icon_1, View.GONE);
        view.setViewVisibility(R.id.notify_icon_2, View.GONE);
        view.setViewVisibility(R.id.notify_icon_3, View.GONE);
        view.setViewVisibility(R.id.notify_icon_4, View.GONE);
        view.setViewVisibility(R.id.notify_icon_5, View.GONE);
        view.setViewVisibility(R.id.notify_icon_6, View.GONE);

        for (int i = 0; i < packageNameList.size(); i++) {
            Bitmap bitmap = BitmapUtils.toBitmap(AppNameUtils.getIcon(packageNameList.get(i)));
            // Indices 0 to 4 show the app icon; if the icon can't be turned into a bitmap, the
            // slot is still shown with the layout's own image. Index 5 shows the "more" drawable,
            // and later indices are ignored. Example: 8 packages give five icons plus "more".
            switch (i) {
                case 0:
                    if (bitmap != null) {
                        view.setImageViewBitmap(R.id.notify_icon_1, bitmap);
                    }
                    view.setViewVisibility(R.id.notify_icon_1, View.VISIBLE);
                    break;
                case 1:
                    if (bitmap != null) {
                        view.setImageViewBitmap(R.id.notify_icon_2, bitmap);
                    }
                    view.setViewVisibility(R.id.notify_icon_2, View.VISIBLE);
                    break;
                case 2:
                    if (bitmap != null) {
                        view.setImageViewBitmap(R.id.notify_icon_3, bitmap);
                    }
                    view.setViewVisibility(R.id.notify_icon_3, View.VISIBLE);
                    break;
                case 3:
                    if (bitmap != null) {
                        view.setImageViewBitmap(R.id.notify_icon_4, bitmap);
                    }
                    view.setViewVisibility(R.id.notify_icon_4, View.VISIBLE);
                    break;
                case 4:
                    if (bitmap != null) {
                        view.setImageViewBitmap(R.id.notify_icon_5, bitmap);
                    }
                    view.setViewVisibility(R.id.notify_icon_5, View.VISIBLE);
                    break;
                case 5:
                    view.setImageViewResource(R.id.notify_icon_6, R.drawable.notify_more);
                    view.setViewVisibility(R.id.notify_icon_6, View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

        // The message text is shown only when every notification comes from one app. It takes the
        // first list entry, so three notifications from one app show the first one's text.
        if (packageNameList.size() == 1) {
            String text = notificationInfoList.get(0).getText();
            view.setTextViewText(R.id.notify_text, text);
            view.setViewVisibility(R.id.notify_text, View.VISIBLE);
        } else {
            view.setViewVisibility(R.id.notify_text, View.GONE);
        }

        // The count is the total number of notifications, not of apps. Html.fromHtml renders any
        // markup in the formatted string.
        final String right_text = AppContext.get().getResources().getString(R.string.notification_cleaner_count, String.valueOf(notificationInfoList.size()));
        view.setTextViewText(R.id.notify_count, Html.fromHtml(right_text));
        final String title = AppContext.get().getResources().getString(R.string.notification_cleaner_bar_title);
        view.setTextViewText(R.id.notify_title, title);

        Notification notification = new NotificationCompat.Builder(AppContext.get(), "com.clean.master.professor.channel_id").setContent(view).setSmallIcon(R.drawable.notify_small_icon).setOngoing(true).setContentIntent(createPendingIntent(25, NotificationCleanerActivity.class, "observer_notification_notification_cleaner")).setAutoCancel(false).setPriority(NotificationCompat.PRIORITY_DEFAULT).build();
        // Assigning replaces the builder's flags, leaving FLAG_NO_CLEAR as the only flag, so
        // swiping or clear-all does not remove it.
        notification.flags = Notification.FLAG_NO_CLEAR;

        // Id 104 is reused on every update, so each post replaces the previous summary, and the
        // cancel above removes it.
        notificationManager.notify(104, notification);
    }

    /**
     * Only logs the action of each broadcast it receives.
     */
    public static class NotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                Logger.log("NotificationUtils", "onReceive action = " +intent.getAction());
            }
        }
    }
}
