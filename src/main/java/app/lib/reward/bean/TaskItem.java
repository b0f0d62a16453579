package app.lib.reward.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A task of an activity and the coins it gives.
 */
public class TaskItem {
    @SerializedName("task_id")
    private String taskId;
    @SerializedName("coin_count")
    private int coinCount;

    public String getTaskId() {
        return taskId;
    }

    public int getCoinCount() {
        return coinCount;
    }

    @Override
    public String toString() {
        return "TaskItem{taskId=" + taskId + ", coinCount=" + coinCount + "}";
    }
}
