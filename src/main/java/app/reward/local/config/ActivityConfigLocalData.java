/*
 * Stores activity configs locally, keyed by activity id and today's date. Loading wraps
 * ActivityConfigCallable in a Single, so the database read runs on subscription. Saving serialises
 * the config to JSON and inserts it as today's entry.
 */
package app.reward.local.config;

import androidx.annotation.NonNull;

import com.android.reward.source.local.RewardDatabase;
import com.google.gson.Gson;

import app.core.base.util.DateUtils;
import base.util.core.Logger;
import app.core.reward.model.ActivityConfig;
import app.core.reward.entity.ActivityConfigEntity;

import io.reactivex.Single;

/**
 * 从本地获取任务配置
 */
public final class ActivityConfigLocalData {

    public static final ActivityConfigLocalData instance = new ActivityConfigLocalData();

    public @NonNull
    Single<ActivityConfig> loadActivityConfig(@NonNull String activityId) {
        return Single.fromCallable(new ActivityConfigCallable<ActivityConfig>(activityId));
    }

    public void saveActivityConfig(@NonNull String activityId,
                                   @NonNull ActivityConfig taskPush) {
        String json = new Gson().toJson(taskPush, ActivityConfig.class);
        Logger.log("ActivityConfigLocalData", "saveActivityConfig: " + json);
        // The insert is synchronous, so it blocks the calling thread until its transaction ends.
        RewardDatabase.Companion.getInstance().activityConfigDao()
                .insert(new ActivityConfigEntity(DateUtils.dateFormat(System.currentTimeMillis(), "yyyy-MM-dd"),
                        activityId, json));
    }
}
