package aldenix.freewifi.spinnertools.ui.memoryboost;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.boost.BoostManager;

/** Device state for the memory boost tests: usage access, installed apps with their APKs, recent usage. */
public class BoostFixture {

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A fresh manager for the test's application, and a settings screen for usage access. */
    public static void setUp() {
        BoostManager.INSTANCE = null;
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "com.android.settings.UsageAccessSettings";
        shadowOf(app().getPackageManager())
                .addResolveInfoForIntent(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), settings);
    }

    /** Lets the running animations end, so that none is left for the next test's animation handler. */
    public static void tearDown() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    public static void setUsageAccess(boolean granted) {
        AppOpsManager appOps = (AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app().getPackageName(),
                granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_IGNORED);
    }

    /** Installs a user app whose APK has the given size and reports it as used a minute ago. */
    public static void runningApp(String packageName, CharSequence label, int apkSize) throws IOException {
        runningApp(packageName, label, apkSize, System.currentTimeMillis() - 60_000L);
    }

    /** As above, but last used at the given time; its usage bucket still ends a minute ago. */
    public static void runningApp(String packageName, CharSequence label, int apkSize, long lastTimeUsed)
            throws IOException {
        File apk = new File(app().getFilesDir(), packageName + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[apkSize]);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.uid = 10100 + apkSize % 1000;
        info.applicationInfo.publicSourceDir = apk.getPath();
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app().getPackageManager()).installPackage(info);

        long now = System.currentTimeMillis();
        UsageStatsManager usm = (UsageStatsManager) app().getSystemService(Context.USAGE_STATS_SERVICE);
        ShadowUsageStatsManager shadow = shadowOf(usm);
        shadow.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(packageName)
                .setFirstTimeStamp(now - 10 * 60_000L)
                .setLastTimeStamp(now - 60_000L)
                .setLastTimeUsed(lastTimeUsed)
                .build());
    }

    /** Lets the main looper and the background work run until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }
}
