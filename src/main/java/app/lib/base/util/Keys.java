package app.lib.base.util;

import android.text.TextUtils;

/**
 * Activity keys: the value of the manifest meta-data of that name, or the name itself when there is none.
 */
public class Keys {

    public static String buildKey(String name) {
        String value = AppUtils.getMetaData(name);
        return TextUtils.isEmpty(value) ? name : value;
    }
}
