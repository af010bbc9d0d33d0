/*
 * Opens and checks the local SQLite database behind SecurityDatabase, which holds one table,
 * burglar_info, and hands out a single BurglarInfoDao. createOpenHelper wraps a RoomOpenHelper
 * delegate in the platform open-helper configuration. The delegate creates the table and Room's
 * identity row on a first open, drops the table on a destructive migration, and on every open
 * stores the database and starts change tracking. That tracking needs the InvalidationTracker that
 * createInvalidationTracker registers for burglar_info. clearAllTables and burglarInfoDao both
 * work through the helper built here, so they only work after Room has called createOpenHelper.
 */
package com.cysavio.secureapp.data.source.local.db.security;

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
 * Room's implementation of SecurityDatabase, written by hand in the shape room-compiler 2.3.0
 * generates (Room finds it by the name SecurityDatabase_Impl).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SecurityDatabase_Impl extends SecurityDatabase {
  // Volatile so the unlocked first check in burglarInfoDao sees an instance fully built by another
  // thread, not a half-set reference.
  private volatile BurglarInfoDao _burglarInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version. The hash strings after the delegate are
    // what RoomOpenHelper compares with the identity row stored in the database when it opens an
    // existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // With AUTOINCREMENT, SQLite never hands out the id of a deleted row again, so ids only
        // grow.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `burglar_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileName` TEXT NOT NULL, `createTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one identity row. The hash written
        // here must equal the one given to RoomOpenHelper, or Room rejects the database on the
        // next open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9cbd256e02ab73d1cf4b01ada41c9384')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only burglar_info is dropped; room_master_table stays. Registered callbacks then hear
        // about the destructive migration in list order.
        _db.execSQL("DROP TABLE IF EXISTS `burglar_info`");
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
        // The database is stored before tracking starts and before the callbacks run, so both can
        // already use it.
        mDatabase = _db;
        // Sets up the tracking that the InvalidationTracker from createInvalidationTracker needs
        // to notice writes to burglar_info.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text sync triggers before a migration changes tables. With no such
        // triggers present, nothing is dropped.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected schema of burglar_info: all three columns are NOT NULL with no default. Only id
        // has primary-key position 1; 0 marks a column outside the key.
        final HashMap<String, TableInfo.Column> _columnsBurglarInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsBurglarInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBurglarInfo.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBurglarInfo.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBurglarInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBurglarInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBurglarInfo = new TableInfo("burglar_info", _columnsBurglarInfo, _foreignKeysBurglarInfo, _indicesBurglarInfo);
        // TableInfo.read reads the table as it really is in the file. equals compares columns,
        // foreign keys and indices, so an extra index or a changed type also makes this fail.
        final TableInfo _existingBurglarInfo = TableInfo.read(_db, "burglar_info");
        if (! _infoBurglarInfo.equals(_existingBurglarInfo)) {
          // A false result makes RoomOpenHelper refuse the database, with this text showing the
          // expected and found schemas side by side.
          return new RoomOpenHelper.ValidationResult(false, "burglar_info(unnamed.BurglarInfo).\n"
                  + " Expected:\n" + _infoBurglarInfo + "\n"
                  + " Found:\n" + _existingBurglarInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9cbd256e02ab73d1cf4b01ada41c9384", "9cbd256e02ab73d1cf4b01ada41c9384");
    // The database file takes the name from the Room configuration, and the delegate above becomes
    // the open callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables and no views, so both maps stay empty and only
    // burglar_info is observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "burglar_info");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through the database class, not _db, so Room's own transaction
      // bookkeeping sees it.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `burglar_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so it happens even when the delete fails. The full checkpoint moves
      // write-ahead-log pages into the main file before VACUUM compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Tells Room which type converters the DAO needs, so missing ones can be detected when the
    // database is built.
    _typeConvertersMap.put(BurglarInfoDao.class, BurglarInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public BurglarInfoDao burglarInfoDao() {
    // Double-checked locking: the fast path skips the lock, and the re-check under the lock
    // ensures two threads never build two DAO instances.
    if (_burglarInfoDao != null) {
      return _burglarInfoDao;
    } else {
      synchronized(this) {
        if(_burglarInfoDao == null) {
          _burglarInfoDao = new BurglarInfoDao_Impl(this);
        }
        return _burglarInfoDao;
      }
    }
  }
}
