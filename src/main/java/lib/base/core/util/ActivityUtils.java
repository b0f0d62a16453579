package lib.base.core.util;

import android.app.Activity;
import android.content.Context;

public class ActivityUtils {

    /**
     * False for null and for an activity that is finishing or destroyed. A context that is no
     * activity (for example the Application) counts as alive.
     */
    public static boolean isAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
