/*
 * Reassigns bookmark rows that have no real owner to a given user id. The constructor prepares
 * statements against the shared RoomDatabase, and only the userId update is kept in a field.
 * assignBookmarkUser borrows that statement, binds the id and runs it inside a transaction, then
 * hands the statement back for reuse.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.Bookmark;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkDaoImpl implements BookmarkDao {
  // Database handle that every statement and transaction in this class goes through.
  public final RoomDatabase __db;

  // Reusable update that sets userId on every row whose userId is zero or negative. Each acquire
  // must be paired with a release so the cached statement can be reused.
  public final SharedSQLiteStatement __preparedStmtOfResetUid;

  public BookmarkDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    new EntityInsertionAdapter<Bookmark>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `bookmark` (`bookId`,`chapterId`,`chapterPosition`,`indexPosition`,`chapterTitle`,`markDesc`,`createTime`,`userId`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bookmark value) {
        stmt.bindLong(1, value.getBookId());
        stmt.bindLong(2, value.getChapterId());
        stmt.bindLong(3, value.getChapterPosition());
        stmt.bindLong(4, value.getIndexPosition());
        if (value.getChapterTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChapterTitle());
        }
        if (value.getMarkDesc() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMarkDesc());
        }
        stmt.bindLong(7, value.getCreateTime());
        stmt.bindLong(8, value.getUserId());
        stmt.bindLong(9, 0L);
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "delete from bookmark where id=?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "delete from bookmark where bookId=? and userId=?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "delete from bookmark";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "delete from bookmark where userId=?";
        return _query;
      }
    };
    this.__preparedStmtOfResetUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "update bookmark set userId=? where userId<=0";
        return _query;
      }
    };
  }

  @Override
  public void assignBookmarkUser(int uid) {
    __db.assertNotSuspendingTransaction();
    // Acquire comes before binding, and the release in the finally below returns the statement
    // even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetUid.acquire();
    int _argIndex = 1;
    // Example: uid 42 turns rows with userId 0 or -1 into userId 42, while rows already owned by a
    // positive id stay as they are.
    _stmt.bindLong(_argIndex, uid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without marking success, endTransaction would roll the update back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetUid.release(_stmt);
    }
  }
}
