package lib.common.core.util;

import shared.toolkit.android.prefs.Preferences;

/**
 * Local switches of the scenes (charging screen and its settings rows), kept in the app's one
 * key-value store.
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean contains(String key) {
        return Preferences.contains(key);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return Preferences.getInstance().getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        Preferences.getInstance().putBoolean(key, value);
    }
}
