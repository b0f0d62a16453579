package app.core.reward.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.lib.reward.bean.TaskItem;

/**
 * One activity's config from the reward server: its id, the plays left today, today's plays, the sign-in days
 * in a row and the tasks with their coins. A config with no activity id is the empty local one.
 */
public class ActivityConfig {
    @SerializedName("activity_id")
    private String activityId;
    @SerializedName("remaining_count")
    private int remainingCount;
    @SerializedName("today_count")
    private int todayCount;
    @SerializedName("sign_in_days")
    private int signInDays;
    @SerializedName("tasks")
    private List<TaskItem> tasks;

    public String getActivityId() {
        return activityId;
    }

    public int getRemainingCount() {
        return remainingCount;
    }

    public int getTodayCount() {
        return todayCount;
    }

    public int getSignInDays() {
        return signInDays;
    }

    public List<TaskItem> getTasks() {
        return tasks;
    }

    @Override
    public String toString() {
        return "ActivityConfig{activityId=" + activityId + ", remainingCount=" + remainingCount
                + ", todayCount=" + todayCount + ", signInDays=" + signInDays + ", tasks=" + tasks + "}";
    }
}
