/*
 * Supplies the concrete database behind AppDatabase. Its open helper creates the general_result
 * table at version 1 and checks an existing file's table against the expected shape. It also
 * relays create, open and destructive-migration events to the database's registered callbacks. The
 * invalidation tracker watches general_result alone, and clearAllTables empties that table. The
 * DAO is built lazily, once per database, and shared by all callers. Room's builder calls
 * createOpenHelper and createInvalidationTracker while it constructs the database, before any DAO
 * is used.
 */
package aldenix.freewifi.spinnertools.ui.junk.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written by hand in place of Room's compiler output for {@link AppDatabase}: creates and checks
 * the general_result table and hands out the DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile, so the unsynchronized first read in getGeneralResultDao sees a fully built DAO that
  // another thread published.
  private volatile GeneralResultDao _generalResultDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 here must match the @Database version. RoomOpenHelper compares the two hash
    // strings passed at the end with the hash stored in room_master_table whenever an existing
    // file opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `general_result` (`type` TEXT NOT NULL, `wake_time` INTEGER NOT NULL, PRIMARY KEY(`type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the same identity hash that is passed as the first hash argument below, so a
        // later open of this file finds a match. A different stored hash makes Room refuse the
        // file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c1d0a3f4b7e2a9c8d6f0e1b2a3c4d5e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only general_result; room_master_table stays. On a destructive migration Room
        // follows this with createAllTables, which rewrites that table's row.
        _db.execSQL("DROP TABLE IF EXISTS `general_result`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened handle on the database object before the invalidation tracker is set
        // up on it and before the callbacks run, so both can already use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected shape has type as TEXT NOT NULL and the sole primary-key column (position
        // 1), and wake_time as INTEGER NOT NULL outside the key (position 0), with no foreign keys
        // or indices. TableInfo.read builds the same description from the file, and equals
        // compares the two.
        final HashMap<String, TableInfo.Column> _columnsGeneralResult = new HashMap<String, TableInfo.Column>(2);
        _columnsGeneralResult.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralResult.put("wake_time", new TableInfo.Column("wake_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeneralResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGeneralResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeneralResult = new TableInfo("general_result", _columnsGeneralResult, _foreignKeysGeneralResult, _indicesGeneralResult);
        final TableInfo _existingGeneralResult = TableInfo.read(_db, "general_result");
        if (! _infoGeneralResult.equals(_existingGeneralResult)) {
          // On a mismatch, for example a file whose wake_time allows NULL, this returns a message
          // listing both shapes, and the open fails instead of using the table.
          return new RoomOpenHelper.ValidationResult(false, "general_result(aldenix.freewifi.spinnertools.ui.junk.data.db.GeneralResult).\n"
                  + " Expected:\n" + _infoGeneralResult + "\n"
                  + " Found:\n" + _existingGeneralResult);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5c1d0a3f4b7e2a9c8d6f0e1b2a3c4d5e", "a1b2c3d4e5f60718293a4b5c6d7e8f90");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // general_result is the only table whose changes are reported to observers; there are no
    // shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "general_result");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `general_result`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction has ended. The checkpoint moves write-ahead-log pages into the
      // main file so VACUUM can shrink it. VACUUM is skipped while an outer transaction is still
      // open, because SQLite does not allow it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, so its list is empty.
    _typeConvertersMap.put(GeneralResultDao.class, GeneralResultDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public GeneralResultDao getGeneralResultDao() {
    if (_generalResultDao != null) {
      return _generalResultDao;
    } else {
      // Double-checked locking on this database: at most one GeneralResultDao_Impl is created, and
      // every caller gets that same one.
      synchronized(this) {
        if(_generalResultDao == null) {
          _generalResultDao = new GeneralResultDao_Impl(this);
        }
        return _generalResultDao;
      }
    }
  }
}
