package app.config;

import android.text.TextUtils;

import java.util.UUID;

import app.lib.base.util.AppUtils;
import common.base.core.AppChannel;
import common.base.core.util.AppContext;
import shared.toolkit.android.prefs.Preferences;

/**
 * The app's settings: the reward server's base URL from the manifest meta-data reward_base_url, the channel, the
 * package name as app key, the version name, and a user token made once per install and kept in the preferences.
 */
public class MetaDataAppConfig implements AppConfig {
    private static final String KEY_USER_TOKEN = "key_reward_user_token";

    @Override
    public String getChannel() {
        return AppChannel.getChannel();
    }

    @Override
    public String getAppKey() {
        return AppContext.get().getPackageName();
    }

    @Override
    public String getVersion() {
        return AppUtils.getAppVersionName();
    }

    @Override
    public String getBaseUrl() {
        return AppUtils.getMetaData("reward_base_url");
    }

    @Override
    public String getUserToken() {
        String token = Preferences.getString(KEY_USER_TOKEN);
        if (TextUtils.isEmpty(token)) {
            token = UUID.randomUUID().toString();
            Preferences.putString(KEY_USER_TOKEN, token);
        }
        return token;
    }
}
