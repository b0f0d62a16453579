/*
 * Decides whether the app may read usage statistics. Below Android N, or when no settings screen
 * handles the usage-access intent, it reports yes. Otherwise it asks AppOpsManager whether the
 * get_usage_stats op is allowed for this app's uid and package name.
 */
package app.boost.ui;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;

import common.base.core.util.AppContext;

import java.util.List;

public class UsageAccessUtils {
    public static boolean isUsageAccessSettingsAvailable(Context context) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(
                intent, PackageManager.MATCH_DEFAULT_ONLY);
        // True when at least one activity resolves ACTION_USAGE_ACCESS_SETTINGS with the default
        // category.
        return list.size() > 0;
    }

    /** 判断是否已开启「有权查看使用情况的应用」权限 */
    public static boolean hasUsageStatsPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return true;
        }

        // With no screen from which access could be granted, access is treated as already granted.
        if (!isUsageAccessSettingsAvailable(AppContext.getContext())) {
            return true;
        }

        final int granted = AppOpsManager.MODE_ALLOWED;
        // 需操作的权限标识
        final String permissionId = "android:get_usage_stats";
        try {
            PackageManager packageManager = AppContext.getContext().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    AppContext.getContext().getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) AppContext.getContext()
                    .getSystemService(Context.APP_OPS_SERVICE);

            int mode = appOpsManager.checkOpNoThrow(permissionId,
                    applicationInfo.uid, applicationInfo.packageName);

            // Only MODE_ALLOWED counts; any other mode returns false, as does any exception caught
            // below.
            return mode == granted;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
