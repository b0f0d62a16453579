package common.device.manager.battery;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import common.base.core.util.AppContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.boost.model.AppItem;

/**
 * Finds the apps used in the foreground since a given time, from the usage statistics (usage
 * access is needed). System apps, apps without a launcher entry and this app are left out. Each
 * item's usage is its foreground time as a share of the time since then; items start checked and
 * come sorted by usage, highest first.
 */
public class BatteryAppScanner {

    public static List<AppItem> scan(long sinceMillis) {
        Context context = AppContext.get();
        List<AppItem> result = new ArrayList<>();
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        if (manager == null || sinceMillis >= now) {
            return result;
        }
        List<UsageStats> stats = manager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, sinceMillis, now);
        if (stats == null) {
            return result;
        }
        // One package can have several entries (one per interval bucket).
        Map<String, Long> foreground = new LinkedHashMap<>();
        for (UsageStats stat : stats) {
            long time = stat.getTotalTimeInForeground();
            if (time <= 0 || stat.getLastTimeUsed() < sinceMillis) {
                continue;
            }
            Long sum = foreground.get(stat.getPackageName());
            foreground.put(stat.getPackageName(), sum == null ? time : sum + time);
        }
        PackageManager pm = context.getPackageManager();
        double window = now - sinceMillis;
        for (Map.Entry<String, Long> entry : foreground.entrySet()) {
            String packageName = entry.getKey();
            if (packageName.equals(context.getPackageName()) || pm.getLaunchIntentForPackage(packageName) == null) {
                continue;
            }
            ApplicationInfo info;
            try {
                info = pm.getApplicationInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            AppItem item = new AppItem();
            item.setPackageName(packageName);
            item.setLabel(String.valueOf(pm.getApplicationLabel(info)));
            item.setIcon(pm.getApplicationIcon(info));
            item.setUsage(Math.min(1d, entry.getValue() / window));
            item.setChecked(true);
            result.add(item);
        }
        Collections.sort(result, (a, b) -> Double.compare(b.getUsage(), a.getUsage()));
        return result;
    }
}
