package app.config.manager;

import app.config.ConfigHolder;

/**
 * Refreshes the settings ConfigHolder serves: its URL map is loaded again on the next use.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        ConfigHolder.urlMap.clear();
    }
}
