package common.base.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import common.base.core.util.AppContext;

/**
 * The distribution channel: the "UMENG_CHANNEL" meta-data of the application, "default" when there is none.
 */
public class AppChannel {
    public static String getChannel() {
        try {
            ApplicationInfo info = AppContext.get().getPackageManager().getApplicationInfo(
                    AppContext.get().getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // fall through to the default channel
        }
        return "default";
    }
}
