/*
 * Builds a network client for the reward feature and exposes its requests as RxJava Singles. One
 * OkHttpClient, with timeouts, token and header interceptors, debug-only logging and a disk cache,
 * backs two Retrofit instances on the same base URL. One instance uses a Gson converter and
 * creates TaskApi; the other uses a plain converter and creates TaskApiService. The shown request
 * methods go through TaskApi, and several of them fill a JSON body for reportTask whose type field
 * separates their cases. The object is shared through a lazily created static instance, and the
 * short-named methods at the end only delegate.
 */
package com.android.reward.netweork;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import com.android.base.network.convert.DoubleJsonSerializer;
import com.android.base.network.convert.FloatJsonSerializer;
import com.android.base.network.convert.IntegerJsonSerializer;
import com.android.base.network.convert.LongJsonSerializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import core.module.base.network.SslSocketFactoryWrapper;
import core.module.base.network.converter.PlainConverterFactory;
import common.base.core.util.AppContext;
import core.module.reward.api.TaskApi;
import core.module.reward.interceptor.HeaderInterceptor;
import core.module.reward.interceptor.TokenInterceptor;
import core.module.reward.manager.UserManager;
import app.config.ConfigHolder;
import app.core.reward.model.ActivityConfig;
import app.core.reward.model.RewardInfo;
import app.core.reward.model.RewardResult;
import core.module.reward.rx.ResponseTransformer;
import app.util.callback.TaskApiService;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import io.reactivex.Single;

import okhttp3.Cache;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.internal.platform.Platform;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

public class RewardService {

    /**
     * Set on the first getInstance call and reused after that.
     */
    public static RewardService instance;
    public TaskApi apiService;
    public Retrofit gsonRetrofit;
    public Retrofit plainRetrofit;
    public TaskApiService rewardApi;

    public RewardService() {
        // Both Retrofit instances share this client, so its interceptors, timeouts and cache apply
        // to every request either one makes.
        OkHttpClient httpClient = createHttpClient();

        this.gsonRetrofit = createGsonRetrofit(httpClient);
        this.plainRetrofit = createRetrofit(httpClient);

        this.apiService = gsonRetrofit.create(TaskApi.class);
        this.rewardApi = plainRetrofit.create(TaskApiService.class);
    }

    public static RewardService getInstance() {
        if (instance == null) {
            instance = new RewardService();
        }
        return instance;
    }

    public Single<ActivityConfig> fetchReward(String path) {
        return apiService.getActivityConfig(path);
    }

    public final OkHttpClient createHttpClient() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Connect, read and write each give up after 15 seconds.
        clientBuilder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS);
        // Application interceptors run in the order added, so TokenInterceptor sees a request
        // before HeaderInterceptor does.
        clientBuilder.addInterceptor(new TokenInterceptor());
        clientBuilder.addInterceptor(new HeaderInterceptor());

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("RewardService", message);
            }
        });
        // BODY logs full request and response bodies only in debuggable builds; NONE turns logging
        // off otherwise.
        boolean debuggable = (AppContext.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        interceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // Added as a network interceptor, so it logs what goes over the wire and skips responses
        // served from the cache.
        clientBuilder.addNetworkInterceptor(interceptor);

        // 10 * 1024 * 1024 = 10485760 bytes, a 10 MiB response cache in the app's cache directory.
        clientBuilder.cache(new Cache(AppContext.getContext().getCacheDir(), 10 * 1024 * 1024));

        // Enable TLS 1.2 on devices below API 23
        if (android.os.Build.VERSION.SDK_INT < 23) {
            try {
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                // Null arguments make the context use the default key managers, trust managers and
                // random source.
                sslContext.init(null, null, null);
                clientBuilder.sslSocketFactory(new SslSocketFactoryWrapper(sslContext.getSocketFactory()), Platform.get().platformTrustManager());
                // The TLS 1.2-only spec is placed first in the list, ahead of COMPATIBLE_TLS and CLEARTEXT.
                List<ConnectionSpec> connectionSpecs = new ArrayList<ConnectionSpec>();
                // MODERN_TLS is narrowed to TLS 1.2 and tried first, then COMPATIBLE_TLS, then
                // CLEARTEXT for plain http.
                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2).build();
                connectionSpecs.add(cs);
                connectionSpecs.add(ConnectionSpec.COMPATIBLE_TLS);
                connectionSpecs.add(ConnectionSpec.CLEARTEXT);
                clientBuilder.connectionSpecs(connectionSpecs);
                clientBuilder.followRedirects(true);
                clientBuilder.followSslRedirects(true);
                clientBuilder.retryOnConnectionFailure(true);
                // This overrides the cache set earlier, so devices below API 23 run without a
                // response cache; if an exception stops this block first, the earlier settings
                // stay.
                clientBuilder.cache(null);
            } catch (Exception e) {
                Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", e);
            }
        }
        return clientBuilder.build();
    }

    public final Retrofit createGsonRetrofit(OkHttpClient httpClient) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Integer.class, new IntegerJsonSerializer())
                .registerTypeAdapter(Long.class, new LongJsonSerializer())
                .registerTypeAdapter(Float.class, new FloatJsonSerializer())
                .registerTypeAdapter(Double.class, new DoubleJsonSerializer())
                .registerTypeHierarchyAdapter(List.class, new JsonDeserializer<List<?>>() {
                    @Override
                    public List<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                        // A value that is not a JSON array, such as an object or a string, becomes
                        // an empty list instead of failing the parse.
                        if (json.isJsonArray()) {
                            // A fresh Gson parses the array, so this adapter is not entered again,
                            // and the number adapters above do not apply to list elements.
                            return new Gson().fromJson(json, typeOfT);
                        }
                        return Collections.emptyList();
                    }
                })
                .create();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(httpClient);
        retrofitBuilder.baseUrl(ConfigHolder.getBaseUrl());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        // createAsync makes each call run through OkHttp's asynchronous enqueue rather than a
        // blocking execute.
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync());
        return retrofitBuilder.build();
    }

    public final Retrofit createRetrofit(OkHttpClient httpClient) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(httpClient);
        retrofitBuilder.baseUrl(ConfigHolder.getBaseUrl());
        // This instance uses a plain converter instead of Gson for the service it creates.
        retrofitBuilder.addConverterFactory(new PlainConverterFactory());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync());
        return retrofitBuilder.build();
    }

    public Single<RewardInfo> fetchSignInState() {
        // Serve the cached state unless it has to be refreshed
        if (!UserManager.getInstance().needsRefresh()) {
            return Single.just(UserManager.getInstance().getRewardInfo());
        }
        return apiService.getRewardInfo().map(ResponseTransformer.INSTANCE);
    }

    public Single<RewardResult> completeTask(String activityId, String taskId) {
        // Type 1 with status 1 reports a task as done.
        JsonObject params = new JsonObject();
        params.addProperty("activity_id", activityId);
        params.addProperty("task_id", taskId);
        params.addProperty("status", Integer.valueOf(1));
        params.addProperty("type", Integer.valueOf(1));
        return apiService.reportTask(params);
    }

    /**
     * Type 2 reports a task done with an amount sent as ot_assets_num.
     */
    public Single<RewardResult> submitAssetsCount(String activityId, String taskId, int amount) {
        JsonObject params = new JsonObject();
        params.addProperty("activity_id", activityId);
        params.addProperty("ot_assets_num", amount);
        params.addProperty("task_id", taskId);
        params.addProperty("status", 1);
        params.addProperty("type", 2);
        return apiService.reportTask(params);
    }

    /**
     * Type 0 sends whatever status the caller passes.
     */
    public Single<RewardResult> updateTaskStatus(String activityId, String taskId, int status) {
        JsonObject params = new JsonObject();
        params.addProperty("activity_id", activityId);
        params.addProperty("task_id", taskId);
        params.addProperty("status", status);
        params.addProperty("type", 0);
        return apiService.reportTask(params);
    }

    /**
     * Saves the info to UserManager and returns the same object, so it can serve as a map step on
     * a Single.
     */
    public static RewardInfo registerCallback(RewardInfo info) {
        UserManager.getInstance().saveRewardInfo(info);
        return info;
    }

    public Single<String> queryTaskStatus(String activityId) {
        JsonObject params = new JsonObject();
        params.addProperty("activity_id", activityId);
        return apiService.queryTask(params);
    }

    /**
     * This and the methods below only delegate; the three-argument completeTask goes to
     * submitAssetsCount with type 2, and sign goes to queryTaskStatus.
     */
    public static RewardService instance() {
        return getInstance();
    }

    public Single<ActivityConfig> activity(String activityId) {
        return fetchReward(activityId);
    }

    public Single<RewardInfo> getUserInfo() {
        return fetchSignInState();
    }

    public Single<RewardResult> getTask(String activityId, String taskId) {
        return completeTask(activityId, taskId);
    }

    public Single<RewardResult> completeTask(String activityId, String taskId, int amount) {
        return submitAssetsCount(activityId, taskId, amount);
    }

    public Single<String> sign(String activityId) {
        return queryTaskStatus(activityId);
    }
}
