package aldenix.freewifi.spinnertools.ui.junk.data.db;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface GeneralResultDao {
    /** Stamps the wake time of the type's record, creating the record when there is none. */
    @Query("INSERT OR REPLACE INTO general_result (type, wake_time) VALUES (:type, :time)")
    void updateWakeTime(String type, long time);

    @Query("DELETE FROM general_result WHERE type = :type")
    void deleteByType(String type);
}
