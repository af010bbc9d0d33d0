/*
 * Moves CacheEntry objects in and out of SQLite rows. Each write method wraps its statement in a
 * transaction that is committed only when setTransactionSuccessful is reached, so a throwing
 * statement leaves the table unchanged. Each read method maps cursor rows into entries through the
 * one private converter method at the end of the class. The type column passes through
 * ContainerItemTypeConverter and both time columns through DateTimeConverter3, on the way in and
 * on the way out. The two observe methods hand RxRoom a callable that it runs again after each
 * change to container_items. Each method that queries on the caller's thread first checks that no
 * suspending transaction is open.
 */
package unnamed;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.rxjava3.core.Flowable;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import org.threeten.bp.LocalDateTime;

/**
 * Room's implementation of PasswordDao over the `container_items` table of ContainerDatabase,
 * written by hand in the shape room-compiler 2.3.0 generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PasswordDao_Impl implements PasswordDao {
  // The database that each adapter, statement, query and transaction of this class runs against.
  private final RoomDatabase __db;

  // Binds all eight columns of one entry to an INSERT OR REPLACE, so saving an entry whose id
  // already has a row replaces that row instead of failing.
  private final EntityInsertionAdapter<CacheEntry> __insertionAdapterOfCacheEntry;

  // Used when writing, reading and filtering by type, so the text a type becomes on insert is the
  // same text the WHERE clauses compare against.
  private final ContainerItemTypeConverter __containerItemTypeConverter = new ContainerItemTypeConverter();

  // Turns the creation and update times into column text when writing, and back into LocalDateTime
  // when reading.
  private final DateTimeConverter3 __dateTimeConverter3 = new DateTimeConverter3();

  // Deletes by id alone; no other field of the passed entry is read.
  private final EntityDeletionOrUpdateAdapter<CacheEntry> __deletionAdapterOfCacheEntry;

  // One compiled DELETE of all rows, borrowed by clear() through acquire() and handed back through
  // release() so that later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public PasswordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCacheEntry = new EntityInsertionAdapter<CacheEntry>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `container_items` (`id`,`type`,`creationTime`,`updateTime`,`weight`,`key`,`data`,`signature`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Placeholders are 1-based and follow the column order of the INSERT above. A null String
      // field is bound as SQL NULL. Weight is a primitive long, so it is bound without a null
      // check.
      @Override
      public void bind(SupportSQLiteStatement stmt, CacheEntry value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final String _tmp;
        // When the converter returns null, the type column is stored as NULL instead of the bind
        // failing.
        _tmp = __containerItemTypeConverter.secondTypeToString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __dateTimeConverter3.formatDateTime(value.getCreationTime());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __dateTimeConverter3.formatDateTime(value.getUpdateTime());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        stmt.bindLong(5, value.getWeight());
        if (value.getKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getKey());
        }
        if (value.getData() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getData());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSignature());
        }
      }
    };
    this.__deletionAdapterOfCacheEntry = new EntityDeletionOrUpdateAdapter<CacheEntry>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `container_items` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheEntry value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `container_items`";
        return _query;
      }
    };
  }

  @Override
  public void saveAll(final List<CacheEntry> items) {
    // Fails while a suspending transaction is open. The check runs before beginTransaction, so a
    // failing check leaves no transaction open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction. If any row throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back every row of the list.
      __insertionAdapterOfCacheEntry.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike; without it the transaction would stay open on this
      // connection.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteItem(final CacheEntry item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE for this entry's id. An id that matches no row deletes nothing and is not
      // treated as an error.
      __deletionAdapterOfCacheEntry.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released in finally,
    // after the transaction ends, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void deleteByIds(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    // The IN list is built fresh on each call, with one placeholder per id: three ids give "IN
    // (?,?,?)". Because of this the statement is compiled here instead of being shared.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM `container_items` WHERE `id` IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Values are bound in list order. A null id is bound as NULL, which never satisfies an IN
    // comparison, so that id deletes nothing.
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CacheEntry> getAll() {
    final String _sql = "SELECT * FROM `container_items`";
    // A pooled query with no arguments; it is returned to the pool in finally, after the cursor
    // has been closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __entityListCursorConverter_unnamedCacheEntry(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<CacheEntry>> observeAll() {
    final String _sql = "SELECT * FROM `container_items`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The statement is bound once here and reused by every run of call(). It is therefore released
    // only in finalize, when the callable itself is collected, and not after each run.
    return RxRoom.createFlowable(__db, false, new String[]{"container_items"}, new Callable<List<CacheEntry>>() {
      @Override
      public List<CacheEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __entityListCursorConverter_unnamedCacheEntry(_cursor);
        } finally {
          // Only the cursor is closed after each run, because the statement must outlive it for
          // the next change notification.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int countByType(final ContainerItem.ItemType type) {
    final String _sql = "SELECT COUNT(*) FROM `container_items` WHERE `type` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __containerItemTypeConverter.secondTypeToString(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row; the moveToFirst guard still returns 0 if no row comes back.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CacheEntry> getByType(final ContainerItem.ItemType type) {
    final String _sql = "SELECT * FROM `container_items` WHERE `type` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    // The type goes through the same converter the insert uses, so the comparison matches the
    // stored text.
    _tmp = __containerItemTypeConverter.secondTypeToString(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __entityListCursorConverter_unnamedCacheEntry(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<CacheEntry>> observeById(final String id) {
    final String _sql = "SELECT * FROM `container_items` WHERE `id` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL. Since id = NULL matches no row, that flowable only ever emits
    // empty lists.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Emits a list, not a single entry. The list is empty while no row has this id and holds that
    // one row once it exists, and it is emitted again after any change to the table.
    return RxRoom.createFlowable(__db, false, new String[]{"container_items"}, new Callable<List<CacheEntry>>() {
      @Override
      public List<CacheEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __entityListCursorConverter_unnamedCacheEntry(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list: both converters this class uses are created in its own field
  // initialisers.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Column indexes are looked up by name once, before the loop, so any column order of SELECT *
  // works. A missing column throws instead of being read as a wrong index.
  private List<CacheEntry> __entityListCursorConverter_unnamedCacheEntry(Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
    final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(cursor, "creationTime");
    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(cursor, "key");
    final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(cursor, "data");
    final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(cursor, "signature");
    // The list is sized by the row count. The cursor starts before the first row, so moveToNext
    // visits each row exactly once, and an empty cursor gives an empty list.
    final List<CacheEntry> _result = new ArrayList<CacheEntry>(cursor.getCount());
    while(cursor.moveToNext()) {
      final CacheEntry _item;
      final String _tmpId;
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getString(_cursorIndexOfId);
      }
      final ContainerItem.ItemType _tmpType;
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfType)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfType);
      }
      // A NULL column reaches the converter as null, and whatever the converter returns for null
      // becomes the entry's type.
      _tmpType = __containerItemTypeConverter.parseSecondType(_tmp);
      final LocalDateTime _tmpCreationTime;
      final String _tmp_1;
      if (cursor.isNull(_cursorIndexOfCreationTime)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getString(_cursorIndexOfCreationTime);
      }
      _tmpCreationTime = __dateTimeConverter3.parseDateTime(_tmp_1);
      final LocalDateTime _tmpUpdateTime;
      final String _tmp_2;
      if (cursor.isNull(_cursorIndexOfUpdateTime)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getString(_cursorIndexOfUpdateTime);
      }
      _tmpUpdateTime = __dateTimeConverter3.parseDateTime(_tmp_2);
      final long _tmpWeight;
      // Weight is read as a primitive long, so this column gets no isNull branch.
      _tmpWeight = cursor.getLong(_cursorIndexOfWeight);
      final String _tmpKey;
      if (cursor.isNull(_cursorIndexOfKey)) {
        _tmpKey = null;
      } else {
        _tmpKey = cursor.getString(_cursorIndexOfKey);
      }
      final String _tmpData;
      if (cursor.isNull(_cursorIndexOfData)) {
        _tmpData = null;
      } else {
        _tmpData = cursor.getString(_cursorIndexOfData);
      }
      final String _tmpSignature;
      if (cursor.isNull(_cursorIndexOfSignature)) {
        _tmpSignature = null;
      } else {
        _tmpSignature = cursor.getString(_cursorIndexOfSignature);
      }
      // The constructor arguments follow the table's column order: id, type, the two times,
      // weight, key, data and signature.
      _item = new CacheEntry(_tmpId,_tmpType,_tmpCreationTime,_tmpUpdateTime,_tmpWeight,_tmpKey,_tmpData,_tmpSignature);
      _result.add(_item);
    }
    return _result;
  }
}
