package app.core.base.config;

import shared.toolkit.android.prefs.Preferences;

/**
 * Feature switches. A switch is on once its key has been stored as true; the default is off.
 */
public class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public boolean isSwitchOn(String key) {
        return Preferences.getInstance().getBoolean(key, false);
    }
}
