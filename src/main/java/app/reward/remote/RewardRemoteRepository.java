/*
 * Remote repository for reward data. Each method forwards its arguments to the shared
 * RewardService and returns the resulting Single without caching or transforming it.
 */
package app.reward.remote;

import androidx.annotation.NonNull;

import com.android.reward.netweork.RewardService;

import app.core.reward.model.RewardInfo;
import app.core.reward.model.RewardResult;

import io.reactivex.Single;

public final class RewardRemoteRepository {

    public static final RewardRemoteRepository instance = new RewardRemoteRepository();

    /**
     * 获取服务端用户信息
     */
    public Single<RewardInfo> getUserInfo() {
        return RewardService.instance().getUserInfo();
    }

    /**
     * 获取任务信息
     */
    public @NonNull
    Single<RewardResult> getTask(@NonNull String activityId, @NonNull String taskId) {
        return RewardService.instance().getTask(activityId, taskId);
    }

    /**
     * Reports completion of the task identified by activityId and taskId, passing otherAssetNum
     * through unchanged.
     */
    public @NonNull
    Single<RewardResult> completeTask(@NonNull String activityId, @NonNull String taskId, int otherAssetNum) {
        return RewardService.instance().completeTask(activityId, taskId, otherAssetNum);
    }

    public @NonNull
    Single<RewardResult> updateTaskStatus(@NonNull String activityId, @NonNull String taskId, int status) {
        // The status integer is forwarded as is, with no range check here.
        return RewardService.instance().updateTaskStatus(activityId, taskId, status);
    }

    public @NonNull
    Single<String> getSign(@NonNull String activityId) {
        return RewardService.instance().sign(activityId);
    }
}
