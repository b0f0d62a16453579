/*
 * Fields carry no SerializedName, so JSON keys bind by these exact field names; type, coinCount
 * and taskId must keep their spelling to be read.
 */
package app.lib.reward.bean;

/**
 * What a game page reports through its bridge: {"type":"gold","coinCount":n,"taskId":"..."}.
 */
public class TaskInfo {
    private String type;
    private int coinCount;
    private String taskId;

    public String getType() {
        return type;
    }

    public int getCoinCount() {
        return coinCount;
    }

    public String getTaskId() {
        return taskId;
    }

    @Override
    public String toString() {
        return "TaskInfo{type=" + type + ", coinCount=" + coinCount + ", taskId=" + taskId + "}";
    }
}
