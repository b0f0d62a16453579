/*
 * Reads the activity config saved under today's date from the reward database and parses its JSON
 * into an ActivityConfig. It runs as a Callable, so the read happens only when the task is
 * invoked.
 */
package app.reward.local.config;

import androidx.annotation.NonNull;

import com.android.reward.source.local.RewardDatabase;
import com.google.gson.Gson;

import app.core.base.util.DateUtils;
import app.core.reward.model.ActivityConfig;

import java.util.concurrent.Callable;

/**
 * 读取当天缓存的任务配置，没有则返回空配置
 */
public final class ActivityConfigCallable<V> implements Callable<ActivityConfig> {

    public final String activityId;

    public ActivityConfigCallable(@NonNull String activityId) {
        this.activityId = activityId;
    }

    @Override
    public ActivityConfig call() {
        String json = RewardDatabase.Companion.getInstance().activityConfigDao()
                .queryConfigJson(activityId, DateUtils.dateFormat(System.currentTimeMillis(), "yyyy-MM-dd"));
        // Gson returns null for null JSON, which the query yields when no row exists for today, so
        // callers get an empty config instead.
        ActivityConfig config = new Gson().fromJson(json, ActivityConfig.class);
        if (config == null) {
            config = new ActivityConfig();
        }
        return config;
    }
}
