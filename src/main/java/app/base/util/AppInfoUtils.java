package app.base.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import common.base.core.util.AppContext;

/**
 * Looks up installed applications.
 */
public class AppInfoUtils {

    /**
     * The application info of an installed package, or null when it is not installed.
     */
    public static ApplicationInfo getApplicationInfo(String packageName) {
        try {
            return AppContext.getContext().getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
