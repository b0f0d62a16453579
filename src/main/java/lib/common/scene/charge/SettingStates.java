package lib.common.scene.charge;

import lib.common.core.util.ConfigManager;

/**
 * The stored states of the charging screen's other rows: full-charge reminder, Wi-Fi reminder and
 * news. Each is off until stored.
 */
public class SettingStates {

    public static boolean isMandianEnabled() {
        return ConfigManager.getInstance().getBoolean("SP_MANDIAN_SWITCH", false);
    }

    public static boolean isWifiEnabled() {
        return ConfigManager.getInstance().getBoolean("SP_WIFI_SWITCH", false);
    }

    public static boolean isNewsEnabled() {
        return ConfigManager.getInstance().getBoolean("SP_NEWS_SWITCH", false);
    }
}
