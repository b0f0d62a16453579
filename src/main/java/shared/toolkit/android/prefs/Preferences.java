/*
 * Wraps one private SharedPreferences file for the whole app. Static and instance accessors both
 * resolve the file through prefs(), which fetches the application context from AppContext on each
 * call; only save() uses a Context the caller passes in. Every write goes through apply(), so
 * later reads see the change at once while the disk write happens in the background. The instance
 * methods keep no state, so getInstance() only serves to reach them.
 */
package shared.toolkit.android.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import common.base.core.util.AppContext;

/**
 * The app's one key-value store: every key lives in the SharedPreferences file {@link #NAME}.
 * Missing keys read as false, 0 or the given default.
 */
public class Preferences {

    public static final String NAME = "app_preferences";

    private static final Preferences INSTANCE = new Preferences();

    public static Preferences getInstance() {
        return INSTANCE;
    }

    /**
     * MODE_PRIVATE limits the file to this app, and the platform hands back one cached instance
     * per name, so calling this on every access does not reread the file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return prefs(AppContext.get());
    }

    public static void save(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean contains(String key) {
        return prefs().contains(key);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * An unset key reads as 0, so a stored 0 and a missing key look alike; contains() tells them
     * apart.
     */
    public static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public Set<String> getStringSet(String key, Set<String> defValues) {
        return prefs().getStringSet(key, defValues);
    }

    public void putStringSet(String key, Set<String> values) {
        // The copy keeps later changes to the caller's set out of the stored value, and a null set
        // removes the key, as the editor does for null.
        prefs().edit().putStringSet(key, values == null ? null : new HashSet<>(values)).apply();
    }

    /** The stored text, or null when the key is missing. */
    public static String getString(String key) {
        return prefs().getString(key, null);
    }
}
