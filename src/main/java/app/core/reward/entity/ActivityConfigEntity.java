package app.core.reward.entity;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One cached activity config per day and activity (table activity_config). The unique (date, activityId) index
 * makes a second save of the same day replace the row.
 */
@Entity(tableName = "activity_config", indices = {@Index(value = {"date", "activityId"}, unique = true)})
public class ActivityConfigEntity {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String date;
    private String activityId;
    private String configJson;

    public ActivityConfigEntity(String date, String activityId, String configJson) {
        this.date = date;
        this.activityId = activityId;
        this.configJson = configJson;
    }

    public long getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getConfigJson() {
        return configJson;
    }
}
