/*
 * Stores, deletes and watches intruder photo records in the burglar_info table. Writes go through
 * one insertion adapter and two reusable delete statements, each run inside a transaction on the
 * given RoomDatabase. observeAll turns a sorted query into a Flowable that runs again whenever the
 * table changes. createTime is written as a long through toMillis and read back through toDate,
 * using one DateTimeConverter3 held by this DAO.
 */
package com.cysavio.secureapp.data.source.local.db.security;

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
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import unnamed.BurglarInfo;
import unnamed.DateTimeConverter3;

/**
 * Room's implementation of BurglarInfoDao over the `burglar_info` table of SecurityDatabase,
 * written by hand in the shape room-compiler 2.3.0 generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BurglarInfoDao_Impl implements BurglarInfoDao {
  private final RoomDatabase __db;

  // Built once in the constructor, so every insert reuses the same compiled INSERT.
  private final EntityInsertionAdapter<BurglarInfo> __insertionAdapterOfBurglarInfo;

  // Created by the DAO itself rather than supplied by the database builder, which is why
  // getRequiredConverters returns an empty list.
  private final DateTimeConverter3 __dateTimeConverter3 = new DateTimeConverter3();

  private final SharedSQLiteStatement __preparedStmtOfDeleteByFileName;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public BurglarInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBurglarInfo = new EntityInsertionAdapter<BurglarInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so the database assigns the id; any other id
        // replaces the row that has it, because of OR REPLACE. Example: inserting id 0 twice adds
        // two rows, while inserting id 7 twice leaves one row 7.
        return "INSERT OR REPLACE INTO `burglar_info` (`id`,`fileName`,`createTime`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BurglarInfo value) {
        // Bind indexes 1 to 3 follow the column order in the INSERT above.
        stmt.bindLong(1, value.getId());
        if (value.getFileName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileName());
        }
        final long _tmp;
        // toMillis gives the long stored in createTime; observeAll turns it back with toDate.
        _tmp = __dateTimeConverter3.toMillis(value.getCreateTime());
        stmt.bindLong(3, _tmp);
      }
    };
    // Compiled once and shared by every deleteByFileName call; acquire and release guard that
    // sharing.
    this.__preparedStmtOfDeleteByFileName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `burglar_info` WHERE `fileName` = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM `burglar_info`";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BurglarInfo info) {
    // The write runs inside its own transaction, and endTransaction in finally rolls it back if
    // the insert throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBurglarInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByFileName(final String fileName) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in finally even when execution throws,
    // so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFileName.acquire();
    int _argIndex = 1;
    // A null fileName binds NULL, and `fileName = NULL` is never true in SQL, so such a call
    // deletes nothing.
    if (fileName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fileName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByFileName.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction and release pattern as deleteByFileName, with no argument to bind.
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

  /**
   * Newest first.
   */
  @Override
  public Flowable<List<BurglarInfo>> observeAll() {
    final String _sql = "SELECT * FROM `burglar_info` ORDER BY `createTime` DESC";
    // No bind arguments. The query object lives as long as the Flowable and is released in
    // finalize, because the Callable runs again on each change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not wrapped in a transaction; the table array tells the
    // invalidation tracker which writes cause the Callable to run again and emit a new list.
    return RxRoom.createFlowable(__db, false, new String[]{"burglar_info"}, new Callable<List<BurglarInfo>>() {
      @Override
      public List<BurglarInfo> call() throws Exception {
        // The cursor is used directly rather than copied, with no cancellation signal, and is
        // closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once per run; a missing column throws instead of reading
          // a wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final List<BurglarInfo> _result = new ArrayList<BurglarInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BurglarInfo _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpFileName;
            // A NULL fileName comes back as null instead of an empty string.
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final Date _tmpCreateTime;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
            _tmpCreateTime = __dateTimeConverter3.toDate(_tmp);
            _item = new BurglarInfo(_tmpId,_tmpFileName,_tmpCreateTime);
            _result.add(_item);
          }
          return _result;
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

  // Empty because the only converter is created inside this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
