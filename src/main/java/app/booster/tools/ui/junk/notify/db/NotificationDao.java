/*
 * Room DAO over notification_info. Inserts, updates and single deletes match rows by the key
 * primary key, and deleteByState clears every row that carries one state value. Both list queries
 * return the newest post time first, and getAllLive runs again when the table changes.
 */
package app.booster.tools.ui.junk.notify.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import app.booster.tools.ui.junk.notify.NotificationInfo;

/**
 * Queries on the captured notifications, newest first. Implemented by {@link NotificationDao_Impl}.
 */
@Dao
public interface NotificationDao {

    /**
     * A row with an existing key is replaced rather than rejected; the call returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(NotificationInfo info);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<NotificationInfo> infos);

    @Query("SELECT * FROM notification_info ORDER BY post_time DESC")
    List<NotificationInfo> getAll();

    @Query("SELECT * FROM notification_info ORDER BY post_time DESC")
    LiveData<List<NotificationInfo>> getAllLive();

    /**
     * Matches by key and returns how many rows changed, which is 0 when the key is absent.
     */
    @Update
    int update(NotificationInfo info);

    @Update
    int updateAll(List<NotificationInfo> infos);

    @Delete
    int delete(NotificationInfo info);

    @Query("DELETE FROM notification_info WHERE state = ?")
    int deleteByState(byte state);
}
