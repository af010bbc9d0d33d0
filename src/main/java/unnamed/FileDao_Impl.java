/*
 * Implements FileDao over the files table. Each row maps to a FileContainerItemEntity with ten
 * columns, and the item type and both timestamps pass through ContainerItemTypeConverter and
 * DateTimeConverter3 as strings. Writes run inside a transaction and use either the one insert
 * adapter or a shared delete statement. Blocking reads go through __queryList() or __queryInt(),
 * while streaming reads hand __listCallable() to RxRoom, which re-runs the query whenever the
 * files table changes. Every read that returns rows ends in
 * __entityListCursorConverter_unnamedFileContainerItemEntity(), which turns cursor rows back into
 * entities.
 */
package unnamed;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import org.threeten.bp.LocalDateTime;

/**
 * Room's implementation of FileDao over the `files` table of ContainerDatabase, written by hand in
 * the shape room-compiler 2.3.0 generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FileDao_Impl implements FileDao {
  // Source of connections, transactions and change tracking; every query and statement below runs
  // against it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by save() and saveAll(); it binds all ten columns of
  // an entity to the insert statement.
  private final EntityInsertionAdapter<FileContainerItemEntity> __insertionAdapterOfFileContainerItemEntity;

  // Turns ItemType to and from its stored string; the same instance serves the bind and the read
  // paths.
  private final ContainerItemTypeConverter __containerItemTypeConverter = new ContainerItemTypeConverter();

  private final DateTimeConverter3 __dateTimeConverter3 = new DateTimeConverter3();

  // SharedSQLiteStatement compiles its query once and lends the statement out; each acquire() must
  // be paired with release(), or the shared statement stays taken and later calls compile a fresh
  // one.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public FileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFileContainerItemEntity = new EntityInsertionAdapter<FileContainerItemEntity>(__db) {
      @Override
      public String createQuery() {
        // Because of OR REPLACE, a row that collides with an existing one on a unique constraint
        // replaces it, so saving an entity again overwrites it instead of throwing.
        return "INSERT OR REPLACE INTO `files` (`id`,`parentId`,`type`,`creationTime`,`updateTime`,`weight`,`key`,`data`,`signature`,`isFavorite`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileContainerItemEntity value) {
        // Parameters are 1-based and follow the column list above: id is 1, parentId is 2, type is
        // 3 and so on to isFavorite at 10.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParentId());
        }
        final String _tmp;
        // The type is stored as the string the converter returns; a null from the converter stores
        // NULL.
        _tmp = __containerItemTypeConverter.firstTypeToString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        // Both timestamps are stored as the text the converter produces and are parsed back by
        // parseDateTime on read.
        _tmp_1 = __dateTimeConverter3.formatDateTime(value.getCreationTime());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __dateTimeConverter3.formatDateTime(value.getUpdateTime());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        // Bound without a null check, unlike the string columns.
        stmt.bindLong(6, value.getWeight());
        if (value.getKey() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getKey());
        }
        if (value.getData() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getData());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSignature());
        }
        final int _tmp_3;
        // SQLite has no boolean type, so the flag is stored as 1 or 0, and on read any nonzero
        // value counts as true.
        _tmp_3 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `files`";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `files` WHERE `id` = ?";
        return _query;
      }
    };
  }

  @Override
  public void saveAll(final List<FileContainerItemEntity> files) {
    // Room's guard that throws when a blocking DAO call is made inside a coroutine-based
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // All inserts share one transaction: if any throws, setTransactionSuccessful is skipped and
    // endTransaction rolls back the whole list, so either every file is saved or none.
    try {
      __insertionAdapterOfFileContainerItemEntity.insert(files);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void save(final FileContainerItemEntity file) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFileContainerItemEntity.insert(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is returned even when the delete throws.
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
  public void delete(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and `id = NULL` is never true in SQL, so delete(null) removes nothing.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<FileContainerItemEntity> getAll() {
    final String _sql = "SELECT * FROM `files`";
    // The second argument is the number of bind parameters: zero here and one for the filtered
    // queries below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __queryList(_statement);
  }

  @Override
  public Flowable<List<FileContainerItemEntity>> observeAll() {
    final String _sql = "SELECT * FROM `files`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells RxRoom which invalidations trigger a re-query, and false means the
    // query is not wrapped in a transaction. The Flowable emits the current rows first and again
    // after each change to files.
    return RxRoom.createFlowable(__db, false, new String[]{"files"}, __listCallable(_statement));
  }

  @Override
  public List<FileContainerItemEntity> getByType(final FileContainerItem.ItemType type) {
    final String _sql = "SELECT * FROM `files` WHERE `type` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindType(_statement, 1, type);
    return __queryList(_statement);
  }

  @Override
  public Observable<List<FileContainerItemEntity>> observeByType(final FileContainerItem.ItemType type) {
    final String _sql = "SELECT * FROM `files` WHERE `type` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindType(_statement, 1, type);
    return RxRoom.createObservable(__db, false, new String[]{"files"}, __listCallable(_statement));
  }

  @Override
  public List<FileContainerItemEntity> getChildren(final String parentId) {
    // Uses `=`, so a null parentId matches no row and returns an empty list; compare
    // observeChildren().
    final String _sql = "SELECT * FROM `files` WHERE `parentId` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindString(_statement, 1, parentId);
    return __queryList(_statement);
  }

  @Override
  public int countChildren(final String parentId) {
    // The same `=` rule applies: countChildren(null) is 0 even when rows with a null parentId
    // exist.
    final String _sql = "SELECT COUNT(*) FROM `files` WHERE `parentId` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindString(_statement, 1, parentId);
    return __queryInt(_statement);
  }

  @Override
  public Flowable<List<FileContainerItemEntity>> observeById(final String id) {
    final String _sql = "SELECT * FROM `files` WHERE `id` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindString(_statement, 1, id);
    // Emits a list rather than a single entity, so an id that no row has gives an empty list
    // instead of an error.
    return RxRoom.createFlowable(__db, false, new String[]{"files"}, __listCallable(_statement));
  }

  /**
   * `IS` rather than `=`, so a null parent id lists the items at the root.
   */
  @Override
  public Observable<List<FileContainerItemEntity>> observeChildren(final String parentId) {
    final String _sql = "SELECT * FROM `files` WHERE `parentId` IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindString(_statement, 1, parentId);
    return RxRoom.createObservable(__db, false, new String[]{"files"}, __listCallable(_statement));
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM `files`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __queryInt(_statement);
  }

  @Override
  public Maybe<FileContainerItemEntity> findById(final String id) {
    final String _sql = "SELECT * FROM `files` WHERE `id` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindString(_statement, 1, id);
    // Maybe.fromCallable completes empty when call() returns null, so a missing id gives an empty
    // Maybe rather than an error; the query runs again on each subscription.
    return Maybe.fromCallable(new Callable<FileContainerItemEntity>() {
      @Override
      public FileContainerItemEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FileContainerItemEntity> _list = __entityListCursorConverter_unnamedFileContainerItemEntity(_cursor);
          // Only the first row is used; the list converter is reused instead of a separate
          // single-row reader.
          return _list.isEmpty() ? null : _list.get(0);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement stays acquired while the Maybe may still be subscribed, and is released
        // only when this callable is collected.
        _statement.release();
      }
    });
  }

  // Empty because both converters are created as fields of this class instead of being supplied by
  // the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private void __bindString(RoomSQLiteQuery statement, int argIndex, String value) {
    if (value == null) {
      statement.bindNull(argIndex);
    } else {
      statement.bindString(argIndex, value);
    }
  }

  // Serves both getByType and observeByType and converts with the same converter the insert uses,
  // so the filter compares against the stored text; a null result binds NULL, which `=` never
  // matches.
  private void __bindType(RoomSQLiteQuery statement, int argIndex, FileContainerItem.ItemType type) {
    final String _tmp;
    _tmp = __containerItemTypeConverter.firstTypeToString(type);
    __bindString(statement, argIndex, _tmp);
  }

  // Runs a blocking read on the calling thread and releases the statement in finally, so the
  // pooled RoomSQLiteQuery goes back even when reading throws.
  private List<FileContainerItemEntity> __queryList(RoomSQLiteQuery statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, statement, false, null);
    try {
      return __entityListCursorConverter_unnamedFileContainerItemEntity(_cursor);
    } finally {
      _cursor.close();
      statement.release();
    }
  }

  private int __queryInt(RoomSQLiteQuery statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row, so the 0 fallback only covers a cursor with no rows at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      statement.release();
    }
  }

  // Unlike __queryList, call() does not release the statement, because RxRoom calls it again after
  // each table change; the release happens in finalize.
  private Callable<List<FileContainerItemEntity>> __listCallable(final RoomSQLiteQuery statement) {
    return new Callable<List<FileContainerItemEntity>>() {
      @Override
      public List<FileContainerItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
          return __entityListCursorConverter_unnamedFileContainerItemEntity(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.release();
      }
    };
  }

  private List<FileContainerItemEntity> __entityListCursorConverter_unnamedFileContainerItemEntity(Cursor cursor) {
    // Column indexes are looked up by name once, before the loop; a missing column throws
    // IllegalArgumentException instead of reading the wrong field.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
    final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(cursor, "creationTime");
    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(cursor, "key");
    final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(cursor, "data");
    final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(cursor, "signature");
    final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
    // Sized to the row count so the list does not grow while it fills.
    final List<FileContainerItemEntity> _result = new ArrayList<FileContainerItemEntity>(cursor.getCount());
    while(cursor.moveToNext()) {
      final FileContainerItemEntity _item;
      final String _tmpId = cursor.isNull(_cursorIndexOfId) ? null : cursor.getString(_cursorIndexOfId);
      final String _tmpParentId = cursor.isNull(_cursorIndexOfParentId) ? null : cursor.getString(_cursorIndexOfParentId);
      final String _tmp = cursor.isNull(_cursorIndexOfType) ? null : cursor.getString(_cursorIndexOfType);
      final FileContainerItem.ItemType _tmpType = __containerItemTypeConverter.parseFirstType(_tmp);
      final String _tmp_1 = cursor.isNull(_cursorIndexOfCreationTime) ? null : cursor.getString(_cursorIndexOfCreationTime);
      final LocalDateTime _tmpCreationTime = __dateTimeConverter3.parseDateTime(_tmp_1);
      final String _tmp_2 = cursor.isNull(_cursorIndexOfUpdateTime) ? null : cursor.getString(_cursorIndexOfUpdateTime);
      final LocalDateTime _tmpUpdateTime = __dateTimeConverter3.parseDateTime(_tmp_2);
      final long _tmpWeight = cursor.getLong(_cursorIndexOfWeight);
      final String _tmpKey = cursor.isNull(_cursorIndexOfKey) ? null : cursor.getString(_cursorIndexOfKey);
      final String _tmpData = cursor.isNull(_cursorIndexOfData) ? null : cursor.getString(_cursorIndexOfData);
      final String _tmpSignature = cursor.isNull(_cursorIndexOfSignature) ? null : cursor.getString(_cursorIndexOfSignature);
      final boolean _tmpIsFavorite = cursor.getInt(_cursorIndexOfIsFavorite) != 0;
      // The arguments follow the constructor order, which matches the insert's column order: id,
      // parentId, type, creationTime, updateTime, weight, key, data, signature, isFavorite.
      _item = new FileContainerItemEntity(_tmpId,_tmpParentId,_tmpType,_tmpCreationTime,_tmpUpdateTime,_tmpWeight,_tmpKey,_tmpData,_tmpSignature,_tmpIsFavorite);
      _result.add(_item);
    }
    return _result;
  }
}
