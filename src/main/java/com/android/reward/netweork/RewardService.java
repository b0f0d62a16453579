package com.android.reward.netweork;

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
import core.module.reward.model.ActivityConfig;
import core.module.reward.model.RewardInfo;
import core.module.reward.model.RewardResult;
import core.module.reward.rx.ResponseTransformer;
import core.module.reward.rx.converter.GsonConverterFactoryProvider;
import app.util.callback.TaskApiService;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import l.d0;
import l.h_2;
import l.k0.e_2;
import l.p;

import o.s;
import o.x.a.g_2;

import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * All calls go through the shared getInstance object. Both API interfaces use the same client.
 */
public class RewardService {

    public static RewardService instance;
    public TaskApi apiService;
    public s gsonRetrofit;
    public s plainRetrofit;
    public TaskApiService rewardApi;

    /**
     * Both builders get the same client from createHttpClient, so its settings apply to both. They
     * differ only in converter: apiService is Gson based and rewardApi uses PlainConverterFactory.
     */
    public RewardService() {
        d0 httpClient = createHttpClient();

        this.gsonRetrofit = createGsonRetrofit(httpClient);
        this.plainRetrofit = createRetrofit(httpClient);

        this.apiService = gsonRetrofit.b(TaskApi.class);
        this.rewardApi = plainRetrofit.b(TaskApiService.class);
    }

    /**
     * Created on first call and reused after that.
     */
    public static RewardService getInstance() {
        if (instance == null) {
            instance = new RewardService();
        }
        return instance;
    }

    public f.a.s<ActivityConfig> fetchReward(String path) {
        return apiService.getActivityConfig(path);
    }

    public final d0 createHttpClient() {
        d0.b clientBuilder = new d0.b();
        clientBuilder.e(15, TimeUnit.SECONDS)
                .p(15, TimeUnit.SECONDS)
                .m(15, TimeUnit.SECONDS);
        clientBuilder.a(new TokenInterceptor());
        clientBuilder.a(new HeaderInterceptor());

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("RewardService", message);
            }
        });
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        clientBuilder.b(interceptor);

        // The app cache directory is passed with 10 * 1024 * 1024 = 10,485,760 bytes.
        clientBuilder.d(new h_2(AppContext.getContext().getCacheDir(), 10 * 1024 * 1024));

        // Enable TLS 1.2 on devices below API 23
        if (android.os.Build.VERSION.SDK_INT < 23) {
            // Any failure here is only logged, and the client is built without these settings.
            try {
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                // Null arguments select the platform's default key managers, trust managers and
                // random source.
                sslContext.init(null, null, null);
                clientBuilder.o(new SslSocketFactoryWrapper(sslContext.getSocketFactory()), e_2.C());
                // The TLS 1.2-only spec is placed first in the list, ahead of p.h and p.i.
                List<p> connectionSpecs = new ArrayList<p>();
                p cs = new p.a(p.g).f(TlsVersion.TLS_1_2).a();
                connectionSpecs.add(cs);
                connectionSpecs.add(p.h);
                connectionSpecs.add(p.i);
                clientBuilder.f(connectionSpecs);
                clientBuilder.i(true);
                clientBuilder.j(true);
                clientBuilder.n(true);
                clientBuilder.d(null);
            } catch (Exception e) {
                Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", e);
            }
        }
        return clientBuilder.c();
    }

    public final s createGsonRetrofit(d0 httpClient) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Integer.class, new IntegerJsonSerializer())
                .registerTypeAdapter(Long.class, new LongJsonSerializer())
                .registerTypeAdapter(Float.class, new FloatJsonSerializer())
                .registerTypeAdapter(Double.class, new DoubleJsonSerializer())
                .registerTypeHierarchyAdapter(List.class, new JsonDeserializer<List<?>>() {
                    @Override
                    public List<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                        if (json.isJsonArray()) {
                            // A fresh Gson avoids re-entering this adapter. List elements are then
                            // parsed with default adapters, not the number serializers registered
                            // above.
                            return new Gson().fromJson(json, typeOfT);
                        }
                        return Collections.emptyList();
                    }
                })
                .create();

        s.b retrofitBuilder = new s.b();
        retrofitBuilder.g(httpClient);
        retrofitBuilder.c("https://test.service.example");
        retrofitBuilder.b(GsonConverterFactoryProvider.create(gson));
        retrofitBuilder.a(g_2.d());
        return retrofitBuilder.e();
    }

    public final s createRetrofit(d0 httpClient) {
        s.b retrofitBuilder = new s.b();
        retrofitBuilder.g(httpClient);
        retrofitBuilder.c("https://test.service.example");
        retrofitBuilder.b(new PlainConverterFactory());
        retrofitBuilder.a(g_2.d());
        return retrofitBuilder.e();
    }

    public f.a.s<RewardInfo> fetchSignInState() {
        // Serve the cached state unless it has to be refreshed
        if (!UserManager.getInstance().needsRefresh()) {
            // No request is made in this branch.
            return f.a.s.f(UserManager.getInstance().getRewardInfo());
        }
        // Only the network result passes through ResponseTransformer. The cached value skips it.
        return apiService.getRewardInfo().g(ResponseTransformer.INSTANCE);
    }

    public f.a.s<RewardResult> completeTask(String activityId, String taskId) {
        // All reports go to reportTask and differ by type. Here it is 1; submitAssetsCount sends 2
        // with ot_assets_num, and updateTaskStatus sends 0 with the caller's status.
        JsonObject params = new JsonObject();
        params.addProperty("activity_id", activityId);
        params.addProperty("task_id", taskId);
        // Added as numbers, so the JSON holds "status":1 and "type":1, not strings.
        params.addProperty("status", Integer.valueOf(1));
        params.addProperty("type", Integer.valueOf(1));
        return apiService.reportTask(params);
    }

    public f.a.s<RewardResult> submitAssetsCount(String activityId, String taskId, int amount) {
        JsonObject params = new JsonObject();
        params.addProperty("activity_id", activityId);
        params.addProperty("ot_assets_num", amount);
        params.addProperty("task_id", taskId);
        params.addProperty("status", 1);
        params.addProperty("type", 2);
        return apiService.reportTask(params);
    }

    public f.a.s<RewardResult> updateTaskStatus(String activityId, String taskId, int status) {
        JsonObject params = new JsonObject();
        params.addProperty("activity_id", activityId);
        params.addProperty("task_id", taskId);
        params.addProperty("status", status);
        params.addProperty("type", 0);
        return apiService.reportTask(params);
    }

    /**
     * Saves info in UserManager and returns the same object so callers can keep using it.
     */
    public static RewardInfo registerCallback(RewardInfo info) {
        UserManager.getInstance().saveRewardInfo(info);
        return info;
    }

    public f.a.s<String> queryTaskStatus(String activityId) {
        JsonObject params = new JsonObject();
        params.addProperty("activity_id", activityId);
        return apiService.queryTask(params);
    }
}
