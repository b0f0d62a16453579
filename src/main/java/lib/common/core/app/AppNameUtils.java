/*
 * Reads package facts through the app's PackageManager. Every lookup by package goes through
 * getApplicationInfo, so a null or uninstalled package yields null rather than an exception.
 * getIcon and getCurrentPackageName only forward to other methods.
 */
package lib.common.core.app;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import common.base.core.util.AppContext;

/**
 * Label, icon and APK path of an installed package, read from the PackageManager. A package
 * that is not installed gives null.
 */
public class AppNameUtils {

    private static ApplicationInfo getApplicationInfo(String pkg) {
        if (pkg == null) {
            return null;
        }
        // Flags 0 ask for the basic ApplicationInfo, without metadata or shared libraries.
        try {
            return AppContext.get().getPackageManager().getApplicationInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppName(String pkg) {
        ApplicationInfo info = getApplicationInfo(pkg);
        if (info == null) {
            return null;
        }
        CharSequence label = AppContext.get().getPackageManager().getApplicationLabel(info);
        return label == null ? null : label.toString();
    }

    public static Drawable getAppIcon(String pkg) {
        ApplicationInfo info = getApplicationInfo(pkg);
        return info == null ? null : AppContext.get().getPackageManager().getApplicationIcon(info);
    }

    public static Drawable getIcon(String pkg) {
        return getAppIcon(pkg);
    }

    public static String getOwnPackageName() {
        return AppContext.get().getPackageName();
    }

    /**
     * Same as getOwnPackageName: the package of this app, not of whatever app is in the
     * foreground.
     */
    public static String getCurrentPackageName() {
        return getOwnPackageName();
    }

    public static String getPackagePath(String pkg) {
        ApplicationInfo info = getApplicationInfo(pkg);
        // sourceDir is the path of the package's base APK.
        return info == null ? null : info.sourceDir;
    }
}
