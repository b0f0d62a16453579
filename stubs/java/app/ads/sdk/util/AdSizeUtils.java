// Stand-in for the reward-video ad SDK (not served; shows no ad): only the members this app calls.
package app.ads.sdk.util;

import android.content.res.Resources;

/** Full-screen ad size in pixels: primary = screen width, secondary = screen height. */
public final class AdSizeUtils {
    private AdSizeUtils() {
    }

    public static int getPrimarySize() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getSecondarySize() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
