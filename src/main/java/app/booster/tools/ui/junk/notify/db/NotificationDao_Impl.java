/*
 * Implements NotificationDao over a RoomDatabase. Each write runs in its own transaction and is
 * committed only after setTransactionSuccessful, so a thrown exception ends the transaction
 * without a commit. Inserts and updates bind their columns through the shared bindAll helper,
 * whose indices must match the column lists in the SQL strings. Both read queries turn cursor rows
 * into objects through readAll, and the constructor builds the statement adapters once for every
 * method to reuse.
 */
package app.booster.tools.ui.junk.notify.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.booster.tools.ui.junk.notify.NotificationInfo;

/**
 * Written by hand in the form Room's compiler gives a DAO implementation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl implements NotificationDao {
  private final RoomDatabase __db;

  // Writes all eight columns with INSERT OR REPLACE, in line with the REPLACE strategy declared on
  // the DAO.
  private final EntityInsertionAdapter<NotificationInfo> __insertionAdapterOfNotificationInfo;

  private final EntityDeletionOrUpdateAdapter<NotificationInfo> __deletionAdapterOfNotificationInfo;

  private final EntityDeletionOrUpdateAdapter<NotificationInfo> __updateAdapterOfNotificationInfo;

  // Built once and shared, so each deleteByState call must acquire it and release it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByState;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationInfo = new EntityInsertionAdapter<NotificationInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `notification_info` (`key`,`id`,`tag`,`package_name`,`post_time`,`title`,`content`,`state`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationInfo value) {
        // Binds indices 1 to 8, in the order of the column list in createQuery.
        bindAll(stmt, value);
      }
    };
    this.__deletionAdapterOfNotificationInfo = new EntityDeletionOrUpdateAdapter<NotificationInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `notification_info` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationInfo value) {
        // Binds only the key, since the WHERE clause matches on it alone.
        stmt.bindString(1, value.getKey());
      }
    };
    this.__updateAdapterOfNotificationInfo = new EntityDeletionOrUpdateAdapter<NotificationInfo>(__db) {
      @Override
      public String createQuery() {
        // Sets every column, key included, and aborts on a constraint conflict instead of
        // replacing the row.
        return "UPDATE OR ABORT `notification_info` SET `key` = ?,`id` = ?,`tag` = ?,`package_name` = ?,`post_time` = ?,`title` = ?,`content` = ?,`state` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationInfo value) {
        bindAll(stmt, value);
        // Index 9 is the WHERE placeholder that follows the eight SET values.
        stmt.bindString(9, value.getKey());
      }
    };
    this.__preparedStmtOfDeleteByState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM notification_info WHERE state = ?";
      }
    };
  }

  // Column order is key, id, tag, package_name, post_time, title, content, state; change it
  // together with the SQL strings above and readAll.
  private static void bindAll(SupportSQLiteStatement stmt, NotificationInfo value) {
    stmt.bindString(1, value.getKey());
    stmt.bindLong(2, value.getId());
    // Text fields that may be null go through bindNullable, so a null field is stored as SQL NULL.
    bindNullable(stmt, 3, value.getTag());
    bindNullable(stmt, 4, value.getPackageName());
    stmt.bindLong(5, value.getPostTime());
    bindNullable(stmt, 6, value.getTitle());
    bindNullable(stmt, 7, value.getContent());
    // The byte state widens to a long here, and readAll narrows it back.
    stmt.bindLong(8, value.getState());
  }

  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public long insert(final NotificationInfo info) {
    // Room throws here if this is called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted or replacing row.
      long _result = __insertionAdapterOfNotificationInfo.insertAndReturnId(info);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<NotificationInfo> infos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationInfo.insert(infos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final NotificationInfo info) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows the UPDATE changed, which is 0 when no row has the key.
      _total += __updateAdapterOfNotificationInfo.handle(info);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAll(final List<NotificationInfo> infos) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Runs the update once per element and adds up the changed rows. For example, three infos of
      // which two exist give 2.
      _total += __updateAdapterOfNotificationInfo.handleMultiple(infos);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final NotificationInfo info) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfNotificationInfo.handle(info);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByState(final byte state) {
    __db.assertNotSuspendingTransaction();
    // Acquired and bound before the transaction starts, and released in the finally block even
    // when executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByState.acquire();
    int _argIndex = 1;
    // The byte widens to a long in the same way bindAll stores state, so an argument of 1 matches
    // rows saved with state 1.
    _stmt.bindLong(_argIndex, state);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByState.release(_stmt);
    }
  }

  @Override
  public List<NotificationInfo> getAll() {
    final String _sql = "SELECT * FROM notification_info ORDER BY post_time DESC";
    // Takes 0 arguments because the query has no placeholders; the finally block releases it for
    // reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readAll(_cursor);
    } finally {
      // Closes the cursor before the query object goes back to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<NotificationInfo>> getAllLive() {
    final String _sql = "SELECT * FROM notification_info ORDER BY post_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData runs call again each time a write invalidates notification_info. The false flag
    // keeps the query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notification_info"}, false, new Callable<List<NotificationInfo>>() {
      @Override
      public List<NotificationInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAll(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every re-run shares this query object, so it is released only when the callable is
        // collected.
        _statement.release();
      }
    });
  }

  private static List<NotificationInfo> readAll(Cursor _cursor) {
    // Looks up column indexes by name once per cursor, so SELECT * column order does not matter; a
    // missing column throws.
    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
    final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "post_time");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
    final List<NotificationInfo> _result = new ArrayList<NotificationInfo>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final NotificationInfo _item = new NotificationInfo();
      // A null key becomes an empty string through setKey.
      _item.setKey(_cursor.getString(_cursorIndexOfKey));
      _item.setId(_cursor.getInt(_cursorIndexOfId));
      _item.setTag(_cursor.isNull(_cursorIndexOfTag) ? null : _cursor.getString(_cursorIndexOfTag));
      _item.setPackageName(_cursor.isNull(_cursorIndexOfPackageName) ? null : _cursor.getString(_cursorIndexOfPackageName));
      _item.setPostTime(_cursor.getLong(_cursorIndexOfPostTime));
      _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
      _item.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
      // Reads state as a short and narrows it back to the byte it was stored from.
      _item.setState((byte) _cursor.getShort(_cursorIndexOfState));
      _result.add(_item);
    }
    return _result;
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps to a plain string or number.
    return Collections.emptyList();
  }
}
