/*
 * Robolectric tests that build each reminder screen, read the text it shows, tap into it, and
 * check which tool screen it starts and that it then finishes. The apps-junk case also checks the
 * database. await polls a condition while running the main looper, and wakeTime reads the clean
 * record's wake_time straight from the general_result table. Together they let the test see the
 * record appear after launch and vanish after the menu's dismiss item. The battery case feeds the
 * charge through a sticky battery broadcast, and the last test checks only that the wakeup
 * receiver resolves from the manifest.
 */
package aldenix.freewifi.spinnertools.ui.intensify.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import aldenix.freewifi.spinnertools.R;
import aldenix.freewifi.spinnertools.ui.intensify.wakeup.WakeupReceiver;
import aldenix.freewifi.spinnertools.ui.junk.CleanActivity;
import aldenix.freewifi.spinnertools.ui.junk.batterysaver.BatterySaverActivity;
import aldenix.freewifi.spinnertools.ui.junk.cpucooler.CpuCoolerActivity;
import aldenix.freewifi.spinnertools.ui.junk.data.db.AppDatabase;
import common.device.info.util.FileSizeUtil;

/** The reminder pages: each shows its numbers, stamps its record and opens its tool. */
@RunWith(RobolectricTestRunner.class)
public class RemindPagesTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Polls up to 500 times, sleeping 10 ms of real time and then running queued main-thread work
     * each round, so background writes get about five seconds. It fails with "timed out" if the
     * condition is still false after that.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Returns -1 when the table has no row of that type, which is how the test tells a removed
     * record from one with any stamp.
     */
    private long wakeTime(String type) {
        try (Cursor cursor = AppDatabase.getInstance(app).getOpenHelper().getReadableDatabase()
                .query("SELECT wake_time FROM general_result WHERE type = ?", new Object[]{type})) {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    @Test
    public void appsJunkShowsTheFileSizeStampsItsRecordAndOpensTheCleaner() throws Exception {
        File apk = new File(app.getCacheDir(), "new.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[3000]);
        }
        // Taken before launch, so the stamped wake time can be checked as no older than the test.
        long before = System.currentTimeMillis();
        Intent intent = AppsJunkActivity.createIntent(app, "android.intent.action.PACKAGE_ADDED",
                app.getPackageName(), apk.getPath());
        AppsJunkActivity activity = Robolectric.buildActivity(AppsJunkActivity.class, intent).setup().get();

        String message = activity.binding.f.getText().toString();
        assertTrue(message, message.contains(FileSizeUtil.formatSize(3000)));
        assertTrue(message, message.contains(app.getString(R.string.app_name)));
        // The record may be written after setup returns, so the test polls rather than reading
        // once.
        await(() -> wakeTime("clean") >= before);

        activity.binding.a.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // "Don't remind me" in the menu drops the record.
        AppsJunkActivity again = Robolectric.buildActivity(AppsJunkActivity.class, intent).setup().get();
        again.binding.d.performClick();
        PopupWindow popup = again.popupWindow;
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.textview_content).performClick();
        assertTrue(again.isFinishing());
        await(() -> wakeTime("clean") == -1);
    }

    @Test
    public void batteryObserverShowsTheChargeAndOpensTheBatterySaver() {
        // A sticky broadcast stays available to later receivers, so the screen built next reads
        // it. Level 41 out of scale 50 is 41 × 100 / 50 = 82%, the text asserted below.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 41).putExtra(BatteryManager.EXTRA_SCALE, 50));
        BatteryObserverActivity activity = Robolectric.buildActivity(BatteryObserverActivity.class).setup().get();
        assertEquals(app.getString(R.string.battery_charging, "82%"), activity.binding.d.getText().toString());

        activity.binding.c.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BatterySaverActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cpuMonitorShowsTheTemperatureAndOpensTheCooler() throws Exception {
        CpuMonitorActivity activity = Robolectric.buildActivity(CpuMonitorActivity.class).setup().get();
        await(() -> activity.binding.b.getVisibility() == View.VISIBLE);
        String text = activity.binding.e.getText().toString();
        // Either text passes, so the check holds whether or not the environment reports a
        // temperature. A reading must be digits and dots followed by °C.
        assertTrue(text, text.equals(app.getString(R.string.temperature_unavailable)) || text.matches("[\\d.]+°C"));

        activity.binding.d.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CpuCoolerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wakeupReceiverIsDeclared() {
        // An explicit intent resolves only when the manifest declares the receiver, so a non-empty
        // result proves the declaration.
        assertFalse(app.getPackageManager()
                .queryBroadcastReceivers(new Intent(app, WakeupReceiver.class), 0).isEmpty());
    }
}
