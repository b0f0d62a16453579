/*
 * Rebuilds each outgoing request with up to three headers from ConfigHolder's config. The config
 * is read on every call, so later changes take effect, and without a config the request goes
 * unchanged.
 */
package core.module.reward.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.config.AppConfig;
import app.config.ConfigHolder;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the app's channel, key and version with every reward call.
 */
public class HeaderInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        AppConfig config = ConfigHolder.getConfig();
        if (config != null) {
            header(builder, "channel", config.getChannel());
            header(builder, "app_key", config.getAppKey());
            header(builder, "version", config.getVersion());
        }
        return chain.proceed(builder.build());
    }

    /**
     * builder.header replaces any header of the same name. A null value is skipped because OkHttp
     * rejects null header values.
     */
    private static void header(Request.Builder builder, String name, String value) {
        if (value != null) {
            builder.header(name, value);
        }
    }
}
