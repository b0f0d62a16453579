package aldenix.freewifi.spinnertools.ui.junk.data.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One reminder record per type ("clean", "battery_saver", "cpu_cooler"): when its page last woke.
 */
@Entity(tableName = "general_result")
public class GeneralResult {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "type")
    public String type = "";

    @ColumnInfo(name = "wake_time")
    public long wakeTime;
}
