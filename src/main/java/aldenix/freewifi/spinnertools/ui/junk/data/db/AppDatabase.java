package aldenix.freewifi.spinnertools.ui.junk.data.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's Room database (file "app.db"). Its implementation is AppDatabase_Impl, written by hand
 * the way Room's compiler writes it.
 */
@Database(entities = {GeneralResult.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static volatile AppDatabase instance;

    public abstract GeneralResultDao getGeneralResultDao();

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app.db")
                            .build();
                }
            }
        }
        return instance;
    }
}
