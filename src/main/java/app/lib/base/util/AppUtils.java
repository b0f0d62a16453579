package app.lib.base.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import common.base.core.util.AppContext;

/**
 * The app's own version and its &lt;application&gt; meta-data from the manifest.
 */
public class AppUtils {

    private static Bundle getMetaBundle() {
        try {
            ApplicationInfo info = AppContext.get().getPackageManager()
                    .getApplicationInfo(AppContext.get().getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The meta-data value as text; "" when the key is missing. */
    public static String getMetaData(String key) {
        Bundle metaData = getMetaBundle();
        Object value = metaData != null ? metaData.get(key) : null;
        return value != null ? String.valueOf(value) : "";
    }

    /** The meta-data value as a number; 0 when the key is missing or not a number. */
    public static int getMetaInt(String key) {
        Bundle metaData = getMetaBundle();
        Object value = metaData != null ? metaData.get(key) : null;
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value != null ? Integer.parseInt(String.valueOf(value)) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getAppVersionName() {
        try {
            return AppContext.get().getPackageManager()
                    .getPackageInfo(AppContext.get().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
