/*
 * Room data-access interface for the activity_config table. Insert overwrites a conflicting row,
 * and the query returns one stored JSON string for an activity on a date.
 */
package app.reward.local.config;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.core.reward.entity.ActivityConfigEntity;

/**
 * 任务配置表操作对象
 */
@Dao
public interface ActivityConfigDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ActivityConfigEntity configEntity);

    @Query("SELECT configJson FROM activity_config WHERE date = :dateStr AND activityId = :activityId")
    String queryConfigJson(String activityId, String dateStr);

}
