/*
 * Declares the values the app's configuration supplies (channel, app key, version, base URL and
 * user token), which ConfigHolder reads through its config field.
 */
package app.config;

public interface AppConfig {

    String getChannel();

    String getAppKey();

    String getVersion();

    String getBaseUrl();

    String getUserToken();

}
