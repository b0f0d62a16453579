/*
 * Implements the config DAO on a RoomDatabase. Inserts go through a prepared INSERT OR REPLACE
 * adapter inside a transaction. Lookups bind date and activity id into a pooled query and read the
 * first column of the first row.
 */
package app.reward.local.config;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.core.reward.entity.ActivityConfigEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivityConfigDaoImpl implements ActivityConfigDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<ActivityConfigEntity> insertionAdapter;

  public ActivityConfigDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ActivityConfigEntity>(database) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, and OR REPLACE lets a row that clashes on a
        // unique constraint be overwritten instead of failing.
        return "INSERT OR REPLACE INTO `activity_config` (`id`,`date`,`activityId`,`configJson`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityConfigEntity value) {
        // Placeholders follow the column list: id, date, activityId, configJson. Null strings are
        // bound as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDate());
        }
        if (value.getActivityId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getActivityId());
        }
        if (value.getConfigJson() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getConfigJson());
        }
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM activity_config";
      }
    };
  }

  @Override
  public void insert(ActivityConfigEntity configEntity) {
    database.assertNotSuspendingTransaction();
    // The transaction commits only if setTransactionSuccessful runs, so an exception from insert
    // makes endTransaction roll it back.
    database.beginTransaction();
    try {
      insertionAdapter.insert(configEntity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public String queryConfigJson(String activityId, String dateStr) {
    final String _sql = "SELECT configJson FROM activity_config WHERE date = ? AND activityId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bindings follow the placeholder order in the SQL, date first, although the method takes
    // activityId first.
    int _argIndex = 1;
    if (dateStr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateStr);
    }
    _argIndex = 2;
    if (activityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, activityId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String _result;
      // Only the first matching row is read, and no match gives null.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The statement is released back to Room's pool after the cursor closes, on both the normal
      // and the exception path.
      _cursor.close();
      _statement.release();
    }
  }
}
