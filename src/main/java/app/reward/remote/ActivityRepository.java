/*
 * Fetches an activity's task config from the server by delegating to the shared RewardService and
 * returning its Single unchanged.
 */
package app.reward.remote;

import androidx.annotation.NonNull;

import com.android.reward.netweork.RewardService;

import app.core.reward.model.ActivityConfig;

import io.reactivex.Single;

/**
 * 配置仓库类
 */
public final class ActivityRepository {

    public static final ActivityRepository instance = new ActivityRepository();

    /**
     * 拉取服务器的任务配置数据
     */
    public @NonNull
    Single<ActivityConfig> fetchActivity(@NonNull String activityId) {
        return RewardService.instance().activity(activityId);
    }
}
