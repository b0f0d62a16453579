/*
 * Gives static access to the installed AppConfig, a lazily filled table of service addresses and
 * one manifest meta-data value. The config field must be assigned before getUserToken, getBaseUrl
 * or getAppKey are called, since they call it directly.
 */
package app.config;

import app.config.manager.ConfigManager;
import app.lib.base.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class ConfigHolder {
    public static AppConfig config;
    public static final Map<String, String> urlMap = new HashMap<>();

    public static String getUserToken() {
        return config.getUserToken();
    }

    public static AppConfig getConfig() {
        return config;
    }

    public static String getBaseUrl() {
        return config.getBaseUrl();
    }

    public static String getUrl(String key) {
        // The table is filled on first use; a key not in it yields an empty string, never null.
        if (urlMap.size() == 0) {
            loadUrls();
        }
        if (urlMap.containsKey(key)) {
            return urlMap.get(key);
        }
        return "";
    }


    @Deprecated
    public static void refreshConfig() {
        ConfigManager.getInstance().refresh();
    }

    /**
     * put overwrites existing keys, so calling this again leaves the same two entries.
     */
    public static void loadUrls() {
        urlMap.put("wechat_login", "https://api.weixin.qq.com/");
        urlMap.put("reward", "http://reward-api.example");
    }

    public static String getAppKey() {
        return config.getAppKey();
    }

    /**
     * The reward-video ad position, from the manifest meta-data reward_ad_position.
     */
    public static String getAdPosition() {
        return AppUtils.getMetaData("reward_ad_position");
    }
}
