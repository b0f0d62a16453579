/*
 * Retrofit builds the implementation, and each call returns a Single that sends its request when
 * it is subscribed. getRewardInfo returns the server's envelope, which ResponseTransformer
 * unwraps, and queryTask needs a String converter such as PlainConverterFactory.
 */
package core.module.reward.api;

import com.google.gson.JsonObject;

import app.core.reward.model.ActivityConfig;
import app.core.reward.model.BaseResponse;
import app.core.reward.model.RewardInfo;
import app.core.reward.model.RewardResult;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The reward server's calls, relative to the configured base URL.
 */
public interface TaskApi {

    /**
     * The argument fills the {activityId} segment and is URL-encoded by Retrofit.
     */
    @GET("activity/{activityId}")
    Single<ActivityConfig> getActivityConfig(@Path("activityId") String path);

    @GET("user/info")
    Single<BaseResponse<RewardInfo>> getRewardInfo();

    @POST("task/report")
    Single<RewardResult> reportTask(@Body JsonObject params);

    @POST("task/query")
    Single<String> queryTask(@Body JsonObject params);
}
