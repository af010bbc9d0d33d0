/*
 * Builds the SQLite layer under ContainerDatabase and hands out its three DAOs. createOpenHelper
 * wires a RoomOpenHelper whose delegate creates the metadata, container_items and files tables,
 * checks an already existing file against the same layout, and passes open, create and
 * destructive-migration events on to the callbacks registered on the database.
 * createInvalidationTracker names the same three tables so that observers hear of writes to them,
 * and clearAllTables empties them. Each table is described twice, in the CREATE statements and in
 * onValidateSchema, and the two descriptions must change together. Each DAO getter builds its DAO
 * once and then keeps returning that same instance.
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
import unnamed.FileDao;
import unnamed.FileDao_Impl;
import unnamed.KeyValueStore;
import unnamed.KeyValueStore_Impl;
import unnamed.PasswordDao;
import unnamed.PasswordDao_Impl;

/**
 * Room's implementation of ContainerDatabase, written by hand in the shape room-compiler 2.3.0
 * generates (Room finds it by the name ContainerDatabase_Impl).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContainerDatabase_Impl extends ContainerDatabase {
  // Filled lazily by metadataDao() and kept for the life of this database; volatile so that the
  // unlocked read in the getter sees a fully built instance.
  private volatile KeyValueStore _keyValueStore;

  // Same lazy, volatile pattern as _keyValueStore, filled by containerItemsDao().
  private volatile PasswordDao _passwordDao;

  // Same lazy, volatile pattern, filled by filesDao().
  private volatile FileDao _fileDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches version = 1 on ContainerDatabase. The two hash strings passed
    // after the delegate must equal the one createAllTables writes into room_master_table, because
    // RoomOpenHelper compares the stored value with them when it opens an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each column here has a matching Column entry in onValidateSchema; changing a type or a
        // NOT NULL in one place and not the other makes validation fail for files created earlier.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `metadata` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        // In container_items the `key` and `data` columns may be NULL, while the files table below
        // declares both NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `container_items` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `creationTime` TEXT NOT NULL, `updateTime` TEXT, `weight` INTEGER NOT NULL, `key` TEXT, `data` TEXT, `signature` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // files repeats the container_items columns, adds a nullable parentId and an isFavorite
        // INTEGER, and requires key and data.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `files` (`id` TEXT NOT NULL, `parentId` TEXT, `type` TEXT NOT NULL, `creationTime` TEXT NOT NULL, `updateTime` TEXT, `weight` INTEGER NOT NULL, `key` TEXT NOT NULL, `data` TEXT NOT NULL, `signature` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds a single row with the layout hash, which RoomOpenHelper reads
        // back on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '44a2d651713914f2ea1f9971a166abf6')");
      }

      // Room calls this for a destructive migration; each registered callback gets
      // onDestructiveMigration after the drops, and the null check covers a database built with no
      // callbacks.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `metadata`");
        _db.execSQL("DROP TABLE IF EXISTS `container_items`");
        _db.execSQL("DROP TABLE IF EXISTS `files`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Only notifies the callbacks; the tables themselves come from createAllTables.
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
        // mDatabase is set before internalInitInvalidationTracker, which prepares the invalidation
        // tracker on this same connection; the callbacks run last, so they see a database that is
        // ready.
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
        // Expected layout of metadata. The TableInfo.Column arguments are name, SQL type, not-null
        // flag, position in the primary key (0 when not part of it), default value and origin; for
        // example `key` is TEXT, not null and primary-key position 1, matching PRIMARY KEY(`key`).
        final HashMap<String, TableInfo.Column> _columnsMetadata = new HashMap<String, TableInfo.Column>(2);
        _columnsMetadata.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetadata.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMetadata = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMetadata = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMetadata = new TableInfo("metadata", _columnsMetadata, _foreignKeysMetadata, _indicesMetadata);
        // TableInfo.read takes the table layout from the open file. On the first mismatch the
        // method returns false with both layouts in the message, so the later tables are not
        // checked.
        final TableInfo _existingMetadata = TableInfo.read(_db, "metadata");
        if (! _infoMetadata.equals(_existingMetadata)) {
          return new RoomOpenHelper.ValidationResult(false, "metadata(unnamed.SearchKeyValue).\n"
                  + " Expected:\n" + _infoMetadata + "\n"
                  + " Found:\n" + _existingMetadata);
        }
        // Eight entries for eight columns; `key` and `data` carry false here, mirroring their
        // nullable columns in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsContainerItems = new HashMap<String, TableInfo.Column>(8);
        _columnsContainerItems.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerItems.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerItems.put("creationTime", new TableInfo.Column("creationTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerItems.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerItems.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerItems.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerItems.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContainerItems.put("signature", new TableInfo.Column("signature", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContainerItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContainerItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContainerItems = new TableInfo("container_items", _columnsContainerItems, _foreignKeysContainerItems, _indicesContainerItems);
        final TableInfo _existingContainerItems = TableInfo.read(_db, "container_items");
        if (! _infoContainerItems.equals(_existingContainerItems)) {
          return new RoomOpenHelper.ValidationResult(false, "container_items(unnamed.CacheEntry).\n"
                  + " Expected:\n" + _infoContainerItems + "\n"
                  + " Found:\n" + _existingContainerItems);
        }
        // Unlike container_items, `key` and `data` are true (not null) here, matching the NOT NULL
        // in the files CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsFiles = new HashMap<String, TableInfo.Column>(10);
        _columnsFiles.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("creationTime", new TableInfo.Column("creationTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("signature", new TableInfo.Column("signature", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFiles.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFiles = new TableInfo("files", _columnsFiles, _foreignKeysFiles, _indicesFiles);
        final TableInfo _existingFiles = TableInfo.read(_db, "files");
        if (! _infoFiles.equals(_existingFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "files(unnamed.FileContainerItemEntity).\n"
                  + " Expected:\n" + _infoFiles + "\n"
                  + " Found:\n" + _existingFiles);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "44a2d651713914f2ea1f9971a166abf6", "44a2d651713914f2ea1f9971a166abf6");
    // The file name is configuration.name, which ContainerDatabase.getInstance sets to
    // container_database; the factory from the configuration opens that file with the
    // RoomOpenHelper as its callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty; writes to the three
    // tables named here are what notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "metadata","container_items","files");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, which getInstance
    // does not.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `metadata`");
      _db.execSQL("DELETE FROM `container_items`");
      _db.execSQL("DELETE FROM `files`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, a full WAL checkpoint copies the changes into the main
      // file. VACUUM then rebuilds the file to drop the freed pages, but SQLite does not allow
      // VACUUM inside a transaction, so it is skipped when this call ran inside an outer
      // transaction that is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation says it needs, so Room
    // can match them against converters added to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(KeyValueStore.class, KeyValueStore_Impl.getRequiredConverters());
    _typeConvertersMap.put(PasswordDao.class, PasswordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FileDao.class, FileDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public KeyValueStore metadataDao() {
    // Double-checked locking: once the DAO exists, the lock is skipped. The second null check
    // inside the lock stops two threads that both saw null from building two DAOs.
    if (_keyValueStore != null) {
      return _keyValueStore;
    } else {
      synchronized(this) {
        if(_keyValueStore == null) {
          _keyValueStore = new KeyValueStore_Impl(this);
        }
        return _keyValueStore;
      }
    }
  }

  @Override
  public PasswordDao containerItemsDao() {
    // Same double-checked build as metadataDao(), for the container items DAO.
    if (_passwordDao != null) {
      return _passwordDao;
    } else {
      synchronized(this) {
        if(_passwordDao == null) {
          _passwordDao = new PasswordDao_Impl(this);
        }
        return _passwordDao;
      }
    }
  }

  @Override
  public FileDao filesDao() {
    // Same double-checked build, for the files DAO.
    if (_fileDao != null) {
      return _fileDao;
    } else {
      synchronized(this) {
        if(_fileDao == null) {
          _fileDao = new FileDao_Impl(this);
        }
        return _fileDao;
      }
    }
  }
}
