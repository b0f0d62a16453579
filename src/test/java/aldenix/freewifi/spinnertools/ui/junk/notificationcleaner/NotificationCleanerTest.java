/*
 * Exercises the notification cleaner end to end under Robolectric. NotifyManagerService is fed
 * notifications through its shadow's active list and onNotificationPosted; it stores clearable
 * ones in the Room-backed NotificationDatabase and removes them from the status bar, and the
 * activities read that store. setUp resets static state and tearDown closes the database
 * singleton, since both outlive a test. Database reads run on a worker thread through offMain.
 * awaitStored and await poll by sleeping briefly and idling the main looper, because storing and
 * loading are asynchronous. Listener access is modelled by the "enabled_notification_listeners"
 * secure setting.
 */
package aldenix.freewifi.spinnertools.ui.junk.notificationcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationListenerService;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.ui.junk.notificationcleaner.load.NotificationCleanerLoadingAdapter;
import aldenix.freewifi.spinnertools.ui.junk.notificationcleaner.setting.NotificationCleanerSettingsActivity;
import aldenix.freewifi.spinnertools.ui.memoryboost.source.GeneralResultFragment;
import app.booster.tools.ui.junk.notify.NotificationInfo;
import app.booster.tools.ui.junk.notify.db.NotificationDatabase;
import shared.toolkit.android.prefs.Preferences;

/** The notification cleaner: capture by the listener service, access intro, list and clean, per-app settings. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCleanerTest {
    /**
     * Preferences key for the set of package names whose notifications the cleaner leaves alone;
     * tests both write and read it.
     */
    private static final String NOT_CLEAR = "key_notification_not_clear_listener_app_list";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // These statics belong to the service and its helper and would otherwise carry
        // notifications and the connected flag into the next test.
        NotificationUtils.instance = null;
        NotifyManagerService.sNotifications.clear();
        NotifyManagerService.sListenerConnected = false;
        // No listener has access, as on a device where none was ever granted.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
    }

    @After
    public void tearDown() {
        // Closes and drops the singleton so that the next test's getInstance opens a new
        // connection instead of reusing this one.
        if (NotificationDatabase.instance != null) {
            NotificationDatabase.instance.close();
            NotificationDatabase.instance = null;
        }
    }

    /**
     * Lists this app's service as the only enabled listener; the cleaner activity and the polling
     * service then treat access as granted.
     */
    private void grantAccess() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotifyManagerService.class).flattenToString());
    }

    private Notification notification(CharSequence title, String text, Intent target) {
        // FLAG_IMMUTABLE is given because recent Android versions require an explicit mutability
        // flag. The content intent carries the target component that a row click later launches.
        PendingIntent intent = PendingIntent.getActivity(app, 0, target, PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(app, "test").setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title).setContentText(text).setContentIntent(intent).build();
    }

    /**
     * Builds an explicit intent to pkg.cls; the click test compares this component with the one
     * launched.
     */
    private static Intent target(String pkg, String cls) {
        return new Intent().setComponent(new ComponentName(pkg, pkg + "." + cls));
    }

    private static ShadowNotificationListenerService statusBar(NotifyManagerService service) {
        return Shadow.extract(service);
    }

    /** The system posts a notification: it shows in the status bar and reaches the listener. */
    private static String post(NotifyManagerService service, String pkg, int id, Notification n) {
        // The shadow returns the key of the notification it adds. The loop finds the matching
        // StatusBarNotification and hands it to the listener, as the system would. The key is
        // returned so callers can check later whether the notification is still active.
        String key = statusBar(service).addActiveNotification(pkg, id, n);
        for (StatusBarNotification sbn : service.getActiveNotifications()) {
            if (sbn.getKey().equals(key)) {
                service.onNotificationPosted(sbn);
            }
        }
        return key;
    }

    /**
     * A notification the service cancelled no longer appears here, so tests check clearing by key.
     */
    private static List<String> activeKeys(NotifyManagerService service) {
        List<String> keys = new ArrayList<>();
        for (StatusBarNotification sbn : service.getActiveNotifications()) {
            keys.add(sbn.getKey());
        }
        return keys;
    }

    /**
     * The real sleep lets worker threads make progress; idling then runs the main-looper tasks due
     * within 100 simulated milliseconds.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Room refuses queries on the main thread, which is the test thread here. */
    private static <T> T offMain(Callable<T> call) throws Exception {
        // A new executor is made for each call and shut down in finally. get() blocks the test
        // thread and wraps any failure from the call in an ExecutionException.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(call).get();
        } finally {
            executor.shutdown();
        }
    }

    /**
     * Polls up to 150 rounds (about 3 s of real sleep) until exactly count rows are stored, then
     * returns them. On timeout, fail reports the last list read; the return after it only gives
     * the method a value on every path.
     */
    private List<NotificationInfo> awaitStored(int count) throws Exception {
        List<NotificationInfo> stored = null;
        for (int i = 0; i < 150; i++) {
            stored = offMain(() -> NotificationDatabase.getInstance(app).getAll());
            if (stored.size() == count) {
                return stored;
            }
            idle();
        }
        fail("stored " + stored);
        return null;
    }

    private interface Condition {
        boolean met();
    }

    /**
     * Same 150-round budget as awaitStored; the final assert reports a condition that never became
     * true.
     */
    private static void await(Condition condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.met(); i++) {
            idle();
        }
        assertTrue(condition.met());
    }

    /**
     * Reads the notification posted with id 104 through the shadow NotificationManager, or null if
     * none was posted.
     */
    private Notification summary() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(104);
    }

    /**
     * Measures exactly 1080×1920 and lays out so view holders exist, then finds the row by title
     * in the adapter's items, since the test does not rely on row order.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        NotificationCleanerLoadingAdapter adapter = (NotificationCleanerLoadingAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (title.equals(adapter.items.get(i).getTitle())) {
                return list.findViewHolderForAdapterPosition(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Calls onListenerConnected as the system does after binding, so the service is live before
     * anything is posted.
     */
    private NotifyManagerService connectedService() {
        NotifyManagerService service = Robolectric.buildService(NotifyManagerService.class).create().get();
        service.onListenerConnected();
        return service;
    }

    @Test
    public void serviceMovesClearableNotificationsIntoTheStoreExceptSwitchedOffApps() throws Exception {
        // Switches off "com.example.kept" before the service starts.
        Preferences.getInstance().putStringSet(NOT_CLEAR, new HashSet<>(Arrays.asList("com.example.kept")));
        NotifyManagerService service = Robolectric.buildService(NotifyManagerService.class).create().get();
        // Three notifications are already in the status bar before connection. The connect sweep
        // must take the shop one, skip the switched-off app and skip the ongoing one.
        String before = statusBar(service).addActiveNotification("com.example.shop", 1,
                notification("Order shipped", "Arrives today", target("com.example.shop", "Orders")));
        String kept = statusBar(service).addActiveNotification("com.example.kept", 2,
                notification("Hello", "From a friend", target("com.example.kept", "Chat")));
        Notification ongoing = notification("Playing", "Song", target("com.example.music", "Player"));
        // FLAG_ONGOING_EVENT marks the notification as not clearable.
        ongoing.flags |= Notification.FLAG_ONGOING_EVENT;
        String playing = statusBar(service).addActiveNotification("com.example.music", 3, ongoing);

        service.onListenerConnected();
        // After connecting, only the earlier shop notification is stored.
        awaitStored(1);
        // A styled title, as many apps post, is read as text.
        String after = post(service, "com.example.shop", 4,
                notification(Html.fromHtml("<b>Sale</b>"), "Half price", target("com.example.shop", "Sale")));

        List<NotificationInfo> stored = awaitStored(2);
        List<String> titles = new ArrayList<>();
        for (NotificationInfo info : stored) {
            titles.add(info.getTitle());
            assertEquals("com.example.shop", info.getPackageName());
        }
        assertTrue(titles.containsAll(Arrays.asList("Order shipped", "Sale")));
        // Removal from the status bar can lag behind storing, so the test waits for it.
        await(() -> !activeKeys(service).contains(after));
        assertFalse(activeKeys(service).contains(before));
        assertTrue(activeKeys(service).containsAll(Arrays.asList(kept, playing)));
        // The summary notification appears only after storing, so it is awaited too.
        await(() -> summary() != null);
    }

    @Test
    public void introAsksForAccessAndThePollerOpensTheCleanerOnceGranted() throws Exception {
        // Without access the cleaner finishes and starts the intro, passing on the "from" extra.
        Activity cleaner = Robolectric.buildActivity(NotificationCleanerActivity.class,
                new Intent(app, NotificationCleanerActivity.class).putExtra("com.clean.master.professor.from", "drawer"))
                .setup().get();
        assertTrue(cleaner.isFinishing());
        Intent introIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationCleanerIntroActivity.class.getName(), introIntent.getComponent().getClassName());

        NotificationCleanerIntroActivity intro = Robolectric.buildActivity(NotificationCleanerIntroActivity.class, introIntent)
                .setup().get();
        intro.findViewById(R.id.btn_enable).performClick();
        // The enable button starts a screen for result with request code 17 and also starts the
        // polling service.
        assertEquals(17, shadowOf(intro).getNextStartedActivityForResult().requestCode);
        Intent pollIntent = shadowOf(app).getNextStartedService();
        assertEquals(NotificationPermissionIntentService.class.getName(), pollIntent.getComponent().getClassName());

        NotificationPermissionIntentService poller = Robolectric.buildService(NotificationPermissionIntentService.class, pollIntent)
                .create().get();
        // A second thread grants access after 1.5 s while onHandleIntent blocks this thread
        // polling. Once it sees access, it opens the cleaner with the "from" extra and
        // FLAG_ACTIVITY_NEW_TASK, which a start from a service context needs.
        new Thread(() -> {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException ignored) {
            }
            grantAccess();
        }).start();
        poller.onHandleIntent(pollIntent);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationCleanerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("drawer", opened.getStringExtra("com.clean.master.professor.from"));
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void comingBackWithoutAccessStopsThePollerAndSaysSo() {
        NotificationCleanerIntroActivity intro = Robolectric.buildActivity(NotificationCleanerIntroActivity.class).setup().get();
        intro.findViewById(R.id.btn_enable).performClick();
        // Returning from settings with RESULT_CANCELED means access was not granted.
        shadowOf(intro).receiveResult(shadowOf(intro).getNextStartedActivity(), Activity.RESULT_CANCELED, null);

        // The intro sets a static flag that asks the polling service to stop.
        assertTrue(NotificationPermissionIntentService.stopRequested);
        assertEquals(app.getString(R.string.notification_cleaner_permission_denied), ShadowToast.getTextOfLatestToast());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void listOpensSwipesAndCleansTheSelectedNotifications() throws Exception {
        // With access granted, the cleaner shows the list instead of redirecting to the intro.
        grantAccess();
        NotifyManagerService service = connectedService();
        Intent orders = target("com.example.shop", "Orders");
        post(service, "com.example.shop", 1, notification("Order shipped", "Arrives today", orders));
        post(service, "com.example.shop", 2, notification("Sale", "Half price", target("com.example.shop", "Sale")));
        post(service, "com.example.news", 3, notification("Headline", "Read more", target("com.example.news", "Main")));
        post(service, "com.example.news", 4, notification("Weather", "Sunny", target("com.example.news", "Main")));
        // Four stored entries from two apps, all shown as rows below.
        awaitStored(4);

        NotificationCleanerActivity activity = Robolectric.buildActivity(NotificationCleanerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);

        // Clicking a row launches its content intent and removes that entry from the store, 4 → 3.
        row(list, "Order shipped").itemView.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(orders.getComponent(), opened.getComponent());
        awaitStored(3);

        ItemTouchHelper swipe = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                swipe = (ItemTouchHelper) list.getItemDecorationAt(i);
            }
        }
        // ItemTouchHelper keeps its callback in the private field mCallback. Reflection calls
        // onSwiped directly because no touch gesture is simulated; a START swipe removes "Sale", 3
        // → 2.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(swipe)).onSwiped(row(list, "Sale"), ItemTouchHelper.START);
        awaitStored(2);
        assertEquals(2, list.getAdapter().getItemCount());

        // Toggles "Weather"'s check, then waits until the two stored state values add up to 1, so
        // the change has reached the database before cleaning.
        row(list, "Weather").itemView.findViewById(R.id.item_notification_check).performClick();
        for (int i = 0; i < 150 && awaitStored(2).get(0).getState() + awaitStored(2).get(1).getState() != 1; i++) {
            idle();
        }
        // The clean card removes the selected entries and replaces the page with
        // GeneralResultFragment.
        activity.findViewById(R.id.notify_clean_card).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof GeneralResultFragment);

        // "Weather", whose check was toggled, is the only entry left.
        List<NotificationInfo> left = awaitStored(1);
        assertEquals("Weather", left.get(0).getTitle());
        // The summary's RemoteViews are inflated into a throwaway parent to read its texts: the
        // count of the one remaining entry and that entry's text.
        View summary = summary().contentView.apply(app, new FrameLayout(app));
        assertEquals("1 notifications", ((TextView) summary.findViewById(R.id.notify_count)).getText().toString());
        assertEquals("Sunny", ((TextView) summary.findViewById(R.id.notify_text)).getText().toString());
    }

    @Test
    public void withNoNotificationsTheEmptyPageShowsAndNoSummaryIsPosted() throws Exception {
        grantAccess();
        NotificationCleanerActivity activity = Robolectric.buildActivity(NotificationCleanerActivity.class).setup().get();
        // With nothing stored, the empty page becomes visible while the list container and
        // progress stay hidden.
        await(() -> activity.findViewById(R.id.notify_scroll_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.notify_container_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.notify_loading_progress).getVisibility());
        assertNull(summary());
    }

    @Test
    public void settingsSwitchStopsCapturingThatApp() throws Exception {
        // The loop variable hides the app field, so the package manager is reached through
        // this.app.
        for (String[] app : new String[][]{{"com.example.chat", "Chat"}, {"com.whatsapp", "WhatsApp"}}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app[0];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = app[0];
            info.applicationInfo.nonLocalizedLabel = app[1];
            shadowOf(this.app.getPackageManager()).installPackage(info);
            // Each package gets an icon as well as a label in the shadow package manager.
            shadowOf(this.app.getPackageManager()).setApplicationIcon(app[0], new ColorDrawable(0xff00ff00));
        }
        NotificationCleanerSettingsActivity settings = Robolectric.buildActivity(NotificationCleanerSettingsActivity.class)
                .setup().get();
        RecyclerView list = settings.findViewById(R.id.recycler_view);
        // Both installed packages are listed.
        await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // The messenger starts switched off and sorts after the enabled app.
        assertEquals("Chat", ((TextView) list.getChildAt(0).findViewById(R.id.title_text_view)).getText().toString());
        assertTrue(Preferences.getInstance().getStringSet(NOT_CLEAR, new HashSet<>()).contains("com.whatsapp"));

        // Tapping Chat's icon switches it off: a toast names the app and its package joins the
        // set.
        list.getChildAt(0).findViewById(R.id.icon_image_view).performClick();
        assertEquals(app.getString(R.string.notification_cleaner_disable_hint_text, "Chat"), ShadowToast.getTextOfLatestToast());
        assertTrue(Preferences.getInstance().getStringSet(NOT_CLEAR, new HashSet<>()).contains("com.example.chat"));

        // Afterwards Chat's notification stays active and is not stored, while the shop's is
        // stored.
        NotifyManagerService service = connectedService();
        String chat = post(service, "com.example.chat", 1, notification("Hi", "There", target("com.example.chat", "Main")));
        post(service, "com.example.shop", 2, notification("Sale", "Half price", target("com.example.shop", "Sale")));
        List<NotificationInfo> stored = awaitStored(1);
        assertEquals("com.example.shop", stored.get(0).getPackageName());
        assertTrue(activeKeys(service).contains(chat));
    }
}
