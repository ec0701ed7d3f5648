/*
 * Stores and reads per-user reading history rows in the history_op table. The constructor builds
 * an insertion adapter and shared statements once. insertHistory, deleteHistory and
 * assignHistoryUser each open a transaction, run a single write and commit only if it returns
 * normally, while getHistory reads all rows for one uid into a list. Rows saved with a uid of zero
 * or below can later be moved to a real uid through assignHistoryUser, after which getHistory and
 * deleteHistory see them under that uid.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.HistoryOp;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDaoImpl implements HistoryDao {
  public final RoomDatabase __db;

  // Inserts with OR ABORT, so a row that breaks a uniqueness constraint makes the insert throw
  // instead of replacing an existing row.
  public final EntityInsertionAdapter<HistoryOp> __insertionAdapterOfHistoryOp;

  public final SharedSQLiteStatement __preparedStmtOfDeleteHistoryByUid;

  // Moves every row with uid zero or below to the bound uid; rows with a positive uid are
  // untouched.
  public final SharedSQLiteStatement __preparedStmtOfResetUid;

  public HistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryOp = new EntityInsertionAdapter<HistoryOp>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `history_op` (`id`,`uid`,`bookId`,`chapterId`,`readTime`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryOp value) {
        // A null id is bound as SQL NULL; a non-null id is written as given.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getUid());
        stmt.bindLong(3, value.getBookId());
        stmt.bindLong(4, value.getChapterId());
        stmt.bindLong(5, value.getReadTime());
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "delete from `history_op` where id <= ? and uid=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHistoryByUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "delete from `history_op` where uid=?";
        return _query;
      }
    };
    this.__preparedStmtOfResetUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "update history_op set uid=? where uid<=0";
        return _query;
      }
    };
  }

  @Override
  public void assignHistoryUser(int tmpUid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetUid.acquire();
    int _argIndex = 1;
    // Example: tmpUid 7 relabels rows with uid 0 or -3 to 7, so that getHistory(7) then returns
    // them.
    _stmt.bindLong(_argIndex, tmpUid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetUid.release(_stmt);
    }
  }

  @Override
  public List<HistoryOp> getHistory(int tmpUid) {
    // Highest id comes first, and only rows whose uid equals the argument match.
    final String _sql = "select * from `history_op` where uid=? order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tmpUid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
      // Sized from the row count; an empty result gives an empty list, never null.
      final List<HistoryOp> _result = new ArrayList<HistoryOp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HistoryOp _item;
        final Long _tmpId;
        // A NULL id column becomes a null Long instead of 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final int _tmpChapterId;
        _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
        final int _tmpReadTime;
        _tmpReadTime = _cursor.getInt(_cursorIndexOfReadTime);
        _item = new HistoryOp(_tmpId,_tmpUid,_tmpBookId,_tmpChapterId,_tmpReadTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when a column lookup throws for a
      // missing column.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertHistory(HistoryOp op) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, the success flag below is never set and endTransaction rolls back.
      __insertionAdapterOfHistoryOp.insert(op);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHistory(int tmpUid) {
    __db.assertNotSuspendingTransaction();
    // Deletes all history for the uid in one statement; the count of removed rows is discarded.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHistoryByUid.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, tmpUid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteHistoryByUid.release(_stmt);
    }
  }
}
