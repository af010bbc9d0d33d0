/*
 * Builds the SQLite layer under NotificationsDatabase, a single notifications table keyed by type,
 * and hands out its one DAO. The RoomOpenHelper delegate creates the table, checks an already
 * existing file against the same column list, and passes open, create and destructive-migration
 * events on to the callbacks registered on the database. The invalidation tracker watches only
 * notifications, and clearAllTables empties that table. The CREATE statement and the Column
 * entries in onValidateSchema describe the same table and must change together.
 */
package com.cysavio.secureapp.data.source.local.db;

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
import unnamed.ItemStore;
import unnamed.ItemStore_Impl;

/**
 * Room's implementation of NotificationsDatabase, written by hand in the shape room-compiler 2.3.0
 * generates (Room finds it by the name NotificationsDatabase_Impl).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationsDatabase_Impl extends NotificationsDatabase {
  // Filled lazily by notifications() and kept for the life of this database; volatile so that the
  // unlocked read in the getter sees a fully built instance.
  private volatile ItemStore _itemStore;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 matches NotificationsDatabase. The hash passed twice after the delegate must equal
    // the one createAllTables stores, because RoomOpenHelper compares them when it opens an
    // existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // All seven columns are NOT NULL, and `type` is the primary key, so the table holds at
        // most one row per type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`type` TEXT NOT NULL, `isVisible` INTEGER NOT NULL, `counter` INTEGER NOT NULL, `openAppCounter` INTEGER NOT NULL, `notNowCounter` INTEGER NOT NULL, `openByUser` INTEGER NOT NULL, `time` TEXT NOT NULL, PRIMARY KEY(`type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ae81675c70f46770b9a9a28d970eb897')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used only for a destructive migration; the registered callbacks are told after the table
        // is dropped, and the null check covers a database built with no callbacks.
        _db.execSQL("DROP TABLE IF EXISTS `notifications`");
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
        // mDatabase must be set before internalInitInvalidationTracker prepares tracking on this
        // connection; the callbacks run last, against a ready database.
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
        // Seven entries, each with the not-null flag true; `type` has primary-key position 1 and
        // the rest 0, mirroring PRIMARY KEY(`type`).
        final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(7);
        _columnsNotifications.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("counter", new TableInfo.Column("counter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("openAppCounter", new TableInfo.Column("openAppCounter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("notNowCounter", new TableInfo.Column("notNowCounter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("openByUser", new TableInfo.Column("openByUser", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifications = new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        // Reads the live layout from the file; any difference in a column's type, nullability or
        // key position returns false with the expected and found layouts in the message.
        final TableInfo _existingNotifications = TableInfo.read(_db, "notifications");
        if (! _infoNotifications.equals(_existingNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "notifications(unnamed.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ae81675c70f46770b9a9a28d970eb897", "ae81675c70f46770b9a9a28d970eb897");
    // The file name is configuration.name, which NotificationsDatabase.getInstance sets to
    // notifications_database.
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
    // No FTS shadow tables and no views; only writes to notifications notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notifications");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `notifications`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint moves the delete into the main file. VACUUM, which SQLite forbids
      // inside a transaction, runs only when no outer transaction is still open after
      // endTransaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The one DAO's required converter list, keyed by its interface, for Room to match against
    // converters added to the builder.
    _typeConvertersMap.put(ItemStore.class, ItemStore_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ItemStore notifications() {
    // Double-checked locking: the second null check inside the lock keeps two racing threads from
    // building two DAOs.
    if (_itemStore != null) {
      return _itemStore;
    } else {
      synchronized(this) {
        if(_itemStore == null) {
          _itemStore = new ItemStore_Impl(this);
        }
        return _itemStore;
      }
    }
  }
}
