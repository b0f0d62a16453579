/*
 * Takes over clearable notifications from other apps. Each posted notification, and every active
 * one when the listener connects, becomes a NotificationInfo. That info is added to the instance
 * list and the static shared list, cancelled from the status bar and stored in
 * NotificationDatabase, and the cleaner notification is then refreshed from all stored entries.
 * shouldIgnore and buildNotificationInfo filter what is taken, and extractTexts supplies title and
 * content. The static sListenerConnected flag gates both cancelling and the connect-time load.
 * Database and list work runs on the RxJava io scheduler, tracked in mDisposables, which onDestroy
 * disposes.
 */
package aldenix.freewifi.spinnertools.ui.junk.notificationcleaner;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.RemoteViews;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import base.util.core.Logger;
import lib.common.core.app.AppNameUtils;
import shared.toolkit.android.prefs.Preferences;
import app.booster.tools.ui.junk.notify.NotificationInfo;
import app.booster.tools.ui.junk.notify.db.NotificationDatabase;

public class NotifyManagerService extends NotificationListenerService {
    public static final String TAG = NotifyManagerService.class.getSimpleName();
    /**
     * Static, so the list outlives the service instance and can be read without one; the list
     * screen takes each entry's content intent from here. Notifications posted after connect are
     * added at the front, so the newest entry for an id is found first.
     */
    public static List<NotificationInfo> sNotifications = new ArrayList<>();

    /**
     * Tracks background jobs. Each handleNewNotification observer deletes itself on completion or
     * error, so the set does not grow per notification. The connect-time load stays in the set
     * until onDestroy disposes all of them.
     */
    public CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Static, so start can check the bind state without a service instance. Set on connect,
     * cleared on disconnect and destroy.
     */
    public static boolean sListenerConnected = false;

    /**
     * Per-instance list that both paths append to under the NotifyManagerService.class lock.
     * loadActiveNotifications passes the whole list, not just the entries it just built, to its
     * cancel, shared-list and database steps.
     */
    public List<NotificationInfo> mNotifications = new ArrayList<>();

    public static String getTag() {
        return TAG;
    }

    public static boolean isListenerConnected() {
        return sListenerConnected;
    }

    /**
     * Static bridges used by the anonymous callables below; each one forwards to the given
     * instance. getNotifications hands back the live field, not a copy.
     */
    public static NotificationInfo buildInfo(NotifyManagerService context, StatusBarNotification sbn) {
        return context.buildNotificationInfo(sbn);
    }

    public static List getNotifications(NotifyManagerService context) {
        return context.mNotifications;
    }

    public static void cancelInfo(NotifyManagerService context, NotificationInfo info) {
        context.cancelNotificationInfo(info);
    }

    public static List getSharedNotifications() {
        return sNotifications;
    }

    /**
     * Setting the component disabled and then enabled prompts the system to unbind and bind the
     * listener again. DONT_KILL_APP keeps the app process alive across both changes. Any failure
     * is only logged.
     */
    public static void forceStart(Context context) {
        try {
            Logger.debug(TAG, "forceStart()");
            PackageManager pm = context.getPackageManager();
            pm.setComponentEnabledSetting(
                    new ComponentName(context, NotifyManagerService.class),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

            pm.setComponentEnabledSetting(
                    new ComponentName(context, NotifyManagerService.class),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Returns the same list as getSharedNotifications. The background jobs change it while holding
     * the NotifyManagerService.class lock.
     */
    public static List<NotificationInfo> getCachedNotifications() {
        return sNotifications;
    }

    public static void start(Context context) {
        Logger.debug(TAG, "start()");
        // Already bound, so toggling the component would only force an extra unbind and rebind.
        if (sListenerConnected) {
            Logger.debug(TAG, "start(): sListenerConnected=true");
            return;
        }
        forceStart(context);
    }

    /**
     * Does nothing while the listener is unbound. Errors from the system call are logged, not
     * thrown.
     */
    public final void cancelNotificationInfo(NotificationInfo info) {
        if (!sListenerConnected) {
            Logger.warn(TAG, "listener disconnected");
            return;
        }
        try {
            // Matches the fields buildNotificationInfo fills per version: the key from Lollipop
            // on, and package, tag and id before that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cancelNotification(info.getKey());
            } else {
                cancelNotification(info.getPackageName(), info.getTag(), info.getId());
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * The exclusion set is read from preferences on every call. The checks are ordered so that
     * null or empty package names are caught before startsWith and the other package tests run.
     */
    public final boolean shouldIgnore(StatusBarNotification sbn) {
        // The stored set is copied into a new HashSet before the contains test.
        Set<String> ignoredPackages = new HashSet<>(Preferences.getInstance().getStringSet("key_notification_not_clear_listener_app_list", new HashSet<String>()));
        return sbn == null ||
                TextUtils.isEmpty(sbn.getPackageName()) ||
                ignoredPackages.contains(sbn.getPackageName()) ||
                sbn.getPackageName().startsWith("com.android") ||
                TextUtils.equals(sbn.getPackageName(), "android") ||
                TextUtils.equals(sbn.getPackageName(), getPackageName()) ||
                !sbn.isClearable() ||
                sbn.getNotification() == null;
    }

    /**
     * Returns null for ignored notifications and for those whose extracted title is null or empty,
     * so such notifications are neither listed nor cancelled.
     */
    public final NotificationInfo buildNotificationInfo(StatusBarNotification sbn) {
        if (shouldIgnore(sbn)) {
            return null;
        }

        NotificationInfo info = new NotificationInfo();
        info.setId(sbn.getId());
        // Only one of key or tag is recorded, depending on the platform version, to match the two
        // cancel calls in cancelNotificationInfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            info.setKey(sbn.getKey());
        } else {
            info.setTag(sbn.getTag());
        }
        info.setPackageName(sbn.getPackageName());
        info.setPostTime(sbn.getPostTime());
        info.setContentIntent(sbn.getNotification().contentIntent);

        Pair<String, String> extras = extractTexts(sbn);
        if (TextUtils.isEmpty(extras.first)) {
            return null;
        } else {
            info.setTitle(extras.first);
        }
        info.setContent(extras.second);
        // State is stored as the byte 1 for every entry built here.
        info.setState((byte) 1);
        return info;
    }

    /**
     * With a custom contentView, title and content are taken reflectively from its private action
     * list. Without one, they come from the EXTRA_TITLE and EXTRA_TEXT extras. A missing content
     * falls back to the app name.
     */
    @SuppressWarnings("unchecked")
    public final Pair<String, String> extractTexts(final StatusBarNotification sbn) {
        String title = null;
        String content = null;
        // 利用contentView反射取值
        Notification notification = sbn.getNotification();
        RemoteViews remoteViews = notification.contentView;
        if (remoteViews != null) {
            //存放RemoteViews.ReflectionAction的mActions值
            ArrayList actions = null;
            try {
                //利用反射获取RemoteViews的mActions值
                Field actionsField = RemoteViews.class.getDeclaredField("mActions");
                actionsField.setAccessible(true);
                actions = (ArrayList) actionsField.get(remoteViews);
                // If the field read returns null, the loop throws. The catch below then keeps
                // title and content as null.
                for (Object obj : actions) {
                    Class clazz = obj.getClass();
                    if (clazz.getName().equals("android.widget.RemoteViews$ReflectionAction")) {
                        Class actionClass = Class.forName("android.widget.RemoteViews$ReflectionAction");
                        Field methodName = actionClass
                                .getDeclaredField("methodName");
                        methodName.setAccessible(true);
                        //方法名字
                        String methodStr = (String) methodName.get(obj);
                        //匹配说明RemoteViews有自定义view，存在title与content
                        if (TextUtils.equals(methodStr, "setText")){
                            Field field = actionClass.getDeclaredField("value");
                            field.setAccessible(true);
                            Object rawValue = field.get(obj);
                            String value = rawValue != null ? rawValue.toString() : null;
                            if (value != null) {
                                // The first non-null setText value becomes the title and the
                                // second the content; later ones are ignored. Example: setText
                                // "Alice", "Hi", "12:00" gives title "Alice" and content "Hi".
                                if (title == null) {
                                    title = value;
                                    continue;
                                } else if (content == null) {
                                    content = value;
                                }
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
                Logger.warn(TAG, ignored);
            }
        } else {
            try {
                Bundle extras = notification.extras;
                if (extras != null) {
                    // The "" default means a missing title yields an empty string, not null, so
                    // buildNotificationInfo rejects the notification.
                    title = String.valueOf(extras.getCharSequence(Notification.EXTRA_TITLE, ""));
                    content = String.valueOf(extras.getCharSequence(Notification.EXTRA_TEXT, ""));
                    Logger.debug(TAG, "title=" + title + ", content=" + content + ", tickerText=" + notification.tickerText);
                }
            } catch (Exception ignored) {
                Logger.warn(TAG, ignored);
            }
        }

        //从packageName获取appName
        if (content == null) {
            content = AppNameUtils.getAppName(sbn.getPackageName());
        }
        return new Pair<>(title, content);
    }

    //存放新的通知信息到本地数据库，并取消掉原通知栏信息
    public final void handleNewNotification(StatusBarNotification sbn) {
        // onNext ignores the result. The observer removes itself from mDisposables on either
        // terminal event.
        DisposableObserver<Boolean> observer = new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {

            }

            @Override
            public void onError(Throwable throwable) {
                Logger.warn(NotifyManagerService.getTag(), "handleNewNotification, error:", throwable);
                mDisposables.delete(this);
            }

            @Override
            public void onComplete() {
                mDisposables.delete(this);
            }
        };
        mDisposables.add(observer);
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Runs on an io thread, and so does the rest of this callable.
                NotificationInfo info = NotifyManagerService.buildInfo(NotifyManagerService.this, sbn);
                if(info != null){
                    // Takes the same class lock as loadActiveNotifications, so the two list
                    // updates are not interleaved with the connect-time batch.
                    synchronized (NotifyManagerService.class) {
                        NotifyManagerService.getNotifications(NotifyManagerService.this).add(info);
                        NotifyManagerService.getSharedNotifications().add(0, info);
                    }
                    // Cancelling triggers onNotificationRemoved, which only logs, so the lists and
                    // database are not touched again.
                    NotifyManagerService.cancelInfo(NotifyManagerService.this, info);
                    Logger.debug(NotifyManagerService.getTag(), "insert info db: " + info);
                    // Inserts first and then reads everything back, so the cleaner notification
                    // reflects all stored entries, not just this one.
                    NotificationDatabase.getInstance(NotifyManagerService.this).insert(info);
                    List<NotificationInfo> list = NotificationDatabase.getInstance(NotifyManagerService.this).getAll();
                    NotificationUtils.getInstance().showCleanerNotification(list);
                }
                // Returns true even when the notification was filtered out. The result is unused.
                return true;
            }
        }).subscribeOn(Schedulers.io()).subscribe(observer);

    }

    /**
     * Connect-time snapshot of the status bar: builds entries for active notifications, cancels
     * them, stores them, then refreshes the cleaner notification.
     */
    public final void loadActiveNotifications() {
        mDisposables.add(Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Re-checked on the io thread, because a disconnect can happen between scheduling
                // and running.
                if (!isListenerConnected()) {
                    return true;
                }
                try{
                    StatusBarNotification[] list = NotifyManagerService.this.getActiveNotifications();
                    if (list == null || list.length == 0) return true;
                    synchronized (NotifyManagerService.class) {
                        for (StatusBarNotification statusBarNotification : list) {
                            NotificationInfo info = NotifyManagerService.buildInfo(NotifyManagerService.this, statusBarNotification);
                            if (info != null) {
                                NotifyManagerService.getNotifications(NotifyManagerService.this).add(info);
                            }
                        }

                        for (NotificationInfo notificationInfo : (List<NotificationInfo>) NotifyManagerService.getNotifications(NotifyManagerService.this))
                            NotifyManagerService.cancelInfo(NotifyManagerService.this, notificationInfo);


                        // Appended at the end of the shared list, unlike handleNewNotification,
                        // which inserts at the front.
                        NotifyManagerService.getSharedNotifications().addAll(NotifyManagerService.getNotifications(NotifyManagerService.this));

                        NotificationDatabase.getInstance(NotifyManagerService.this).insertAll(NotifyManagerService.getNotifications(NotifyManagerService.this));
                    }
                    // Read outside the lock; the database is the source for the cleaner
                    // notification.
                    List<NotificationInfo> notifications = NotificationDatabase.getInstance(NotifyManagerService.this).getAll();
                    NotificationUtils.getInstance().showCleanerNotification(notifications);
                }catch (Exception e){
                    e.printStackTrace();
                }
                return true;
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.warn(getTag(), throwable);
            }
        }));
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug(TAG, "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(TAG, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared here as well as on disconnect, so start will toggle the component again after
        // the service is gone.
        sListenerConnected = false;
        if (mDisposables != null) {
            mDisposables.dispose();
        }
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        Logger.debug(TAG, "onListenerConnected");
        // Set before the load, because loadActiveNotifications returns at once while the flag is
        // false.
        sListenerConnected = true;
        loadActiveNotifications();
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        Logger.debug(TAG, "onListenerDisconnected");
        sListenerConnected = false;
        // requestRebind exists only from API 24; on older versions the listener stays unbound
        // until the component is toggled by start or forceStart.
        if (Build.VERSION.SDK_INT >= 24) {
            NotificationListenerService.requestRebind(new ComponentName(this, NotifyManagerService.class));
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        Logger.debug(TAG, "onNotificationPosted: currThread=" + Thread.currentThread().getName());
        // All filtering, cancelling and storing happen off this thread in handleNewNotification.
        handleNewNotification(sbn);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
        // Removals, including those caused by cancelInfo, are only logged and never change the
        // lists or the database.
        Logger.debug(TAG, "18 onNotificationRemoved: currThread=" + Thread.currentThread().getName());
    }
}
