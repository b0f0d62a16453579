/*
 * Supplies the open helper, invalidation tracker and DAO that RewardDatabase needs at run time.
 * createOpenHelper wraps a RoomOpenHelper delegate at schema version 1: its createAllTables builds
 * activity_config and its index and stores IDENTITY_HASH in room_master_table. The same hash is
 * passed as both identity and legacy hash, and RoomOpenHelper checks the stored value against them
 * when the database opens. The DAO is created lazily, once per database object, and shared.
 */
package com.android.reward.source.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.reward.local.config.ActivityConfigDao;
import app.reward.local.config.ActivityConfigDaoImpl;

/**
 * Written by hand in place of Room's generated implementation (no Room compiler in this build): creates the
 * activity_config table with its unique (date, activityId) index and hands out the DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RewardDatabase_Impl extends RewardDatabase {
  // Written into room_master_table on creation and compared on every open. Changing it without
  // changing the stored value makes opening an existing file fail.
  private static final String IDENTITY_HASH = "reward_activity_config_v1";

  private volatile ActivityConfigDao _activityConfigDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `activity_config` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `activityId` TEXT, `configJson` TEXT)");
        // The unique pair keeps one row per activity per date, and a second insert with the same
        // pair violates it. SQLite treats NULLs as distinct, so rows with a null date or
        // activityId never conflict.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_activity_config_date_activityId` ON `activity_config` (`date`, `activityId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single hash row even if this runs more than
        // once.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `activity_config`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Hands the open connection to RoomDatabase and sets up change tracking on it. Both happen
        // on every open, before any DAO query runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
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
        // Reports the schema as valid without inspecting the tables, so opening never fails here
        // on a column mismatch.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only activity_config is tracked, with no shadow tables or views, so observers hear only
    // about writes to that table.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "activity_config");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the builder in RewardDatabase does not allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `activity_config`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletion into the main file.
      // VACUUM, which SQLite refuses inside a transaction, then shrinks the file, and the
      // inTransaction check skips it while a caller's outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @NonNull
  @Override
  public ActivityConfigDao activityConfigDao() {
    // The volatile read returns an existing DAO without locking. The second null check inside
    // synchronized(this) stops two racing threads from each creating one.
    if (_activityConfigDao != null) {
      return _activityConfigDao;
    } else {
      synchronized (this) {
        if (_activityConfigDao == null) {
          _activityConfigDao = new ActivityConfigDaoImpl(this);
        }
        return _activityConfigDao;
      }
    }
  }
}
