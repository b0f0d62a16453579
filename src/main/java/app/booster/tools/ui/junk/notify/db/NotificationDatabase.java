package app.booster.tools.ui.junk.notify.db;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.List;

import app.booster.tools.ui.junk.notify.NotificationInfo;

/**
 * The notifications captured by the listener service. The list screens observe the table through
 * LiveData; every other call blocks, so it must run off the main thread.
 */
@Database(entities = {NotificationInfo.class}, version = 1, exportSchema = false)
public abstract class NotificationDatabase extends RoomDatabase {

    public static final String NAME = "notification_cleaner.db";

    public static volatile NotificationDatabase instance;

    public static NotificationDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), NotificationDatabase.class, NAME).build();
                }
            }
        }
        return instance;
    }

    public abstract NotificationDao notificationDao();

    public long insert(NotificationInfo info) {
        return notificationDao().insert(info);
    }

    public void insertAll(List<NotificationInfo> infos) {
        notificationDao().insertAll(infos);
    }

    public List<NotificationInfo> getAll() {
        return notificationDao().getAll();
    }

    public LiveData<List<NotificationInfo>> getNotifications() {
        return notificationDao().getAllLive();
    }

    public LiveData<List<NotificationInfo>> queryAll() {
        return getNotifications();
    }

    public int update(NotificationInfo info) {
        return notificationDao().update(info);
    }

    /**
     * Writes the check state (and the other columns) of every given row.
     */
    public int saveAll(List<NotificationInfo> infos) {
        return notificationDao().updateAll(infos);
    }

    public int delete(NotificationInfo info) {
        return notificationDao().delete(info);
    }

    /**
     * Deletes the rows selected for cleaning and returns how many went.
     */
    public int deleteSelected() {
        return notificationDao().deleteByState((byte) 1);
    }
}
