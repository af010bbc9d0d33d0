/*
 * Stores and reads NotificationEntity rows in the notifications table. addItem writes a row,
 * clearType deletes all rows of one type, and findItem returns the first row of a type.
 * getItemsStream emits the whole table and emits again when Room sees the table change. Enum types
 * and LocalDateTime values go through ItemTypeConverter and DateTimeConverter3 as text in both
 * directions. One shared row mapper turns cursor rows back into entities for both the stream and
 * the single lookup.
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
 * Room's implementation of ItemStore over the `notifications` table of NotificationsDatabase,
 * written by hand in the shape room-compiler 2.3.0 generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ItemStore_Impl implements ItemStore {
  private final RoomDatabase __db;

  // Built once per DAO and reused; it compiles the INSERT statement and binds each entity's seven
  // fields in column order.
  private final EntityInsertionAdapter<NotificationEntity> __insertionAdapterOfNotificationEntity;

  // The converters belong to this DAO, so every read and write here uses the same text forms for
  // type and time.
  private final ItemTypeConverter __itemTypeConverter = new ItemTypeConverter();

  private final DateTimeConverter3 __dateTimeConverter3 = new DateTimeConverter3();

  // Pooled DELETE statement for clearType. acquire() hands out the compiled statement, and
  // release() must return it after use.
  private final SharedSQLiteStatement __preparedStmtOfClearType;

  public ItemStore_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationEntity = new EntityInsertionAdapter<NotificationEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing key replaces it instead of making
        // the insert fail.
        return "INSERT OR REPLACE INTO `notifications` (`type`,`isVisible`,`counter`,`openAppCounter`,`notNowCounter`,`openByUser`,`time`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationEntity value) {
        final String _tmp;
        _tmp = __itemTypeConverter.typeToString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final int _tmp_1;
        // SQLite has no boolean column type, so visibility is stored as 1 or 0. The reader maps
        // any non-zero value back to true, so a stored 2 also reads as true.
        _tmp_1 = value.isVisible() ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        stmt.bindLong(3, value.getCounter());
        stmt.bindLong(4, value.getOpenAppCounter());
        stmt.bindLong(5, value.getNotNowCounter());
        stmt.bindLong(6, value.getOpenByUser());
        final String _tmp_2;
        _tmp_2 = __dateTimeConverter3.formatDateTime(value.getTime());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfClearType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `notifications` WHERE `type` = ?";
        return _query;
      }
    };
  }

  @Override
  public void addItem(final NotificationEntity item) {
    // Fails fast if the caller is inside a suspending transaction, which blocking DAO calls are
    // not allowed to join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationEntity.insert(item);
      // Without this mark endTransaction rolls back, so an exception from insert leaves the table
      // unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearType(final Notification2.NotificationType type) {
    __db.assertNotSuspendingTransaction();
    // The type is bound before the transaction starts. The statement goes back to the pool in the
    // finally block, even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearType.acquire();
    int _argIndex = 1;
    final String _tmp;
    _tmp = __itemTypeConverter.typeToString(type);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearType.release(_stmt);
    }
  }

  @Override
  public Flowable<List<NotificationEntity>> getItemsStream() {
    final String _sql = "SELECT * FROM `notifications`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means the query does not run in a transaction. Subscribers get the full
    // table at subscription and again whenever Room reports a change to notifications.
    return RxRoom.createFlowable(__db, false, new String[]{"notifications"}, new Callable<List<NotificationEntity>>() {
      @Override
      public List<NotificationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __entityListCursorConverter_unnamedNotificationEntity(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is released only when the callable is garbage-collected, since the
        // stream may rerun the query any number of times.
        _statement.release();
      }
    });
  }

  @Override
  public NotificationEntity findItem(final Notification2.NotificationType type) {
    // LIMIT 1 together with the list check below turns zero rows into null and several matching
    // rows into the first one SQLite returns.
    final String _sql = "SELECT * FROM `notifications` WHERE `type` = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = __itemTypeConverter.typeToString(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<NotificationEntity> _list = __entityListCursorConverter_unnamedNotificationEntity(_cursor);
      return _list.isEmpty() ? null : _list.get(0);
    } finally {
      _cursor.close();
      // The statement is released here because, unlike the stream's query, this one runs only
      // once.
      _statement.release();
    }
  }

  // Empty: this DAO takes no type converters from the database and builds its own.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private List<NotificationEntity> __entityListCursorConverter_unnamedNotificationEntity(Cursor cursor) {
    // Column positions are found by name once per cursor; a missing column throws
    // IllegalArgumentException before any row is read.
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
    final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(cursor, "isVisible");
    final int _cursorIndexOfCounter = CursorUtil.getColumnIndexOrThrow(cursor, "counter");
    final int _cursorIndexOfOpenAppCounter = CursorUtil.getColumnIndexOrThrow(cursor, "openAppCounter");
    final int _cursorIndexOfNotNowCounter = CursorUtil.getColumnIndexOrThrow(cursor, "notNowCounter");
    final int _cursorIndexOfOpenByUser = CursorUtil.getColumnIndexOrThrow(cursor, "openByUser");
    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(cursor, "time");
    // Sized from the cursor's row count, so 3 rows give a capacity of 3 and adding them never
    // grows the list.
    final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(cursor.getCount());
    while(cursor.moveToNext()) {
      final NotificationEntity _item;
      final String _tmp = cursor.isNull(_cursorIndexOfType) ? null : cursor.getString(_cursorIndexOfType);
      final Notification2.NotificationType _tmpType = __itemTypeConverter.parseType(_tmp);
      final boolean _tmpIsVisible = cursor.getInt(_cursorIndexOfIsVisible) != 0;
      final int _tmpCounter = cursor.getInt(_cursorIndexOfCounter);
      final int _tmpOpenAppCounter = cursor.getInt(_cursorIndexOfOpenAppCounter);
      final int _tmpNotNowCounter = cursor.getInt(_cursorIndexOfNotNowCounter);
      final int _tmpOpenByUser = cursor.getInt(_cursorIndexOfOpenByUser);
      final String _tmp_1 = cursor.isNull(_cursorIndexOfTime) ? null : cursor.getString(_cursorIndexOfTime);
      final LocalDateTime _tmpTime = __dateTimeConverter3.parseDateTime(_tmp_1);
      _item = new NotificationEntity(_tmpType,_tmpIsVisible,_tmpCounter,_tmpOpenAppCounter,_tmpNotNowCounter,_tmpOpenByUser,_tmpTime);
      _result.add(_item);
    }
    return _result;
  }
}
