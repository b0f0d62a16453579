/*
 * Runs the two GeneralResultDao statements against the given database. Each statement is compiled
 * once through a SharedSQLiteStatement and acquired on each call. It is then bound with its
 * arguments and executed inside a database transaction. It is released in finally, so it can be
 * reused even after a failure.
 */
package aldenix.freewifi.spinnertools.ui.junk.data.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;

/**
 * Written by hand in place of Room's compiler output for {@link GeneralResultDao}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GeneralResultDao_Impl implements GeneralResultDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfUpdateWakeTime;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  public GeneralResultDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The ? placeholders are filled by position, starting at 1, in the methods below.
    this.__preparedStmtOfUpdateWakeTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "INSERT OR REPLACE INTO general_result (type, wake_time) VALUES (?, ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM general_result WHERE type = ?";
        return _query;
      }
    };
  }

  @Override
  public void updateWakeTime(final String type, final long time) {
    // Refuses to run inside a suspending transaction; blocking DAO calls must not run there.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWakeTime.acquire();
    int _argIndex = 1;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, time);
    __db.beginTransaction();
    try {
      // INSERT OR REPLACE on the primary key keeps one row per type. For example,
      // updateWakeTime("clean", 1000) followed by updateWakeTime("clean", 2000) leaves a single
      // clean row holding 2000.
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateWakeTime.release(_stmt);
    }
  }

  @Override
  public void deleteByType(final String type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    int _argIndex = 1;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    __db.beginTransaction();
    try {
      // A type that has no row deletes nothing and raises no error; the count of affected rows is
      // not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
