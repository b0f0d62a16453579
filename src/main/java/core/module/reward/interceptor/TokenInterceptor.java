/*
 * Reads ConfigHolder.getUserToken on every request, so a token stored later is used from the next
 * call on. While the token is null, the request is sent without a token header.
 */
package core.module.reward.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.config.ConfigHolder;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the user's token with every reward call, in the "token" header.
 */
public class TokenInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = ConfigHolder.getUserToken();
        if (token != null) {
            builder.header("token", token);
        }
        return chain.proceed(builder.build());
    }
}
