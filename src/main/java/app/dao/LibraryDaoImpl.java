/*
 * Persists each user's per-book state in the library table: reading position, chapter title, read
 * time, favourite flag and time, auto-subscribe flag, and badge text and colour. Writes go through
 * an insertion adapter or through shared statements built once in the constructor, and each runs
 * inside its own transaction that commits only on normal return. Reads come either as a one-shot
 * lookup, getLibrary, or as an RxJava Flowable, observeLibrary, that re-queries whenever the
 * library table changes. Rows with a uid of zero or below are moved to a real uid by
 * clearLibraryUid or removed by deleteOrphanLibrary, since both statements select on uid<=0.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.BookLibrary;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LibraryDaoImpl implements LibraryDao {
  // Shared database used for every transaction, statement and invalidation-tracked query here.
  public final RoomDatabase __db;

  // Writes a whole BookLibrary with INSERT OR REPLACE, so a row that collides on a unique or
  // primary key is deleted and replaced by the new values rather than merged.
  public final EntityInsertionAdapter<BookLibrary> __insertionAdapterOfBookLibrary;

  // Clears reading progress for one book and uid: the chapter and both positions go to 0, and the
  // title becomes an empty string, not NULL.
  public final SharedSQLiteStatement __preparedStmtOfUpdateChapter;

  // Marks a book as a favourite and stamps favTime with the bound time; the placeholders are time,
  // bookId and uid, in that order.
  public final SharedSQLiteStatement __preparedStmtOfFavorite;

  // Clears the favourite flag and resets favTime to 0 for one book and uid.
  public final SharedSQLiteStatement __preparedStmtOfUnfavorite;

  // UPDATE OR IGNORE moves rows with uid zero or below to the bound uid. It skips any row whose
  // new uid would break a uniqueness constraint and leaves that row at its old uid, instead of
  // failing the whole update.
  public final SharedSQLiteStatement __preparedStmtOfResetUid;

  // Deletes every row whose uid is zero or below; after clearLibraryUid, this includes the rows
  // its IGNORE skipped.
  public final SharedSQLiteStatement __preparedStmtOfDeleteInvalid;

  public LibraryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookLibrary = new EntityInsertionAdapter<BookLibrary>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `library` (`bookId`,`chapterId`,`chapterPosition`,`indexPosition`,`chapterTitle`,`readTime`,`favorite`,`autoSubscribe`,`favTime`,`isGive`,`uid`,`badgeText`,`badgeColor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookLibrary value) {
        stmt.bindLong(1, value.getBookId());
        stmt.bindLong(2, value.getChapterId());
        stmt.bindLong(3, value.getChapterPosition());
        stmt.bindLong(4, value.getIndexPosition());
        if (value.getChapterTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChapterTitle());
        }
        stmt.bindLong(6, value.getReadTime());
        final int _tmp;
        // Booleans are stored as 1 or 0, and the readers turn any non-zero value back into true.
        _tmp = value.getFavorite() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getAutoSubscribe() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        stmt.bindLong(9, value.getFavTime());
        stmt.bindLong(10, value.isGive());
        stmt.bindLong(11, value.getUid());
        // Null badge text or colour is stored as SQL NULL, and the readers map NULL back to null,
        // so absence survives a round trip.
        if (value.getBadgeText() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBadgeText());
        }
        if (value.getBadgeColor() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBadgeColor());
        }
      }
    };
    this.__preparedStmtOfUpdateChapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "update library set chapterId=0, chapterTitle='',chapterPosition=0,indexPosition=0 where bookId = ? and uid=?";
        return _query;
      }
    };
    this.__preparedStmtOfFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "update library set favorite = 1, favTime=? where bookId = ? and uid=?";
        return _query;
      }
    };
    this.__preparedStmtOfUnfavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "update library set favorite=0, favTime=0 where bookId=? and uid=?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "update library set autoSubscribe=? where bookId=? and uid=?";
        return _query;
      }
    };
    this.__preparedStmtOfResetUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "update or ignore library set uid=? where uid<=0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInvalid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "delete from library where uid<=0";
        return _query;
      }
    };
  }

  @Override
  public void clearLibraryUid(int tmpUid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetUid.acquire();
    int _argIndex = 1;
    // Example: with tmpUid 5, a row with bookId 3 and uid 0 becomes uid 5 unless the change would
    // collide with an existing row on a unique key, in which case it stays at uid 0.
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
  public void unfavorite(int tmpUid, int bookId) {
    // Each write method follows the same order: check the transaction state, acquire and bind,
    // begin, execute, mark successful, then end and release in finally.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUnfavorite.acquire();
    int _argIndex = 1;
    // The SQL order is bookId then uid, the reverse of the method's parameter order, so the
    // indexes are bound crosswise.
    _stmt.bindLong(_argIndex, bookId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tmpUid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUnfavorite.release(_stmt);
    }
  }

  @Override
  public void favorite(int tmpUid, int bookId, long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfFavorite.acquire();
    int _argIndex = 1;
    // time fills the first placeholder, favTime, and bookId and tmpUid follow as the WHERE
    // arguments.
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, bookId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, tmpUid);
    __db.beginTransaction();
    try {
      // A book with no row for this uid is not created here; the update simply touches zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfFavorite.release(_stmt);
    }
  }

  @Override
  public void deleteOrphanLibrary() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInvalid.acquire();
    __db.beginTransaction();
    try {
      // The statement takes no arguments, so it runs straight after acquire with nothing bound.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteInvalid.release(_stmt);
    }
  }

  @Override
  public Flowable<BookLibrary> observeLibrary(int tmpUid, int bookId) {
    // Same query as getLibrary, but the statement stays bound for the life of the Flowable because
    // the callable re-runs it on every change.
    final String _sql = "select * from library where bookId=? and uid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, tmpUid);
    // Room re-invokes the callable each time the library table is invalidated by a write. Any
    // insert, update or delete on any row, not just this book's, triggers a fresh query.
    return RxRoom.createFlowable(__db, false, new String[]{"library"}, new Callable<BookLibrary>() {
      @Override
      public BookLibrary call() throws Exception {
        // The cursor is closed in finally on every run, but the statement is kept for the next
        // run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
          final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
          final int _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPosition");
          final int _cursorIndexOfIndexPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "indexPosition");
          final int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterTitle");
          final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfAutoSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSubscribe");
          final int _cursorIndexOfFavTime = CursorUtil.getColumnIndexOrThrow(_cursor, "favTime");
          final int _cursorIndexOfIsGive = CursorUtil.getColumnIndexOrThrow(_cursor, "isGive");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeText");
          final int _cursorIndexOfBadgeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeColor");
          final BookLibrary _result;
          // Only the first row is read. When no row matches, null is returned, and RxRoom's Maybe
          // wrapper emits nothing for that run because RxJava carries no nulls.
          if(_cursor.moveToFirst()) {
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
            final int _tmpChapterId;
            _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
            final int _tmpChapterPosition;
            _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition);
            final int _tmpIndexPosition;
            _tmpIndexPosition = _cursor.getInt(_cursorIndexOfIndexPosition);
            final String _tmpChapterTitle;
            if (_cursor.isNull(_cursorIndexOfChapterTitle)) {
              _tmpChapterTitle = null;
            } else {
              _tmpChapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
            }
            final long _tmpReadTime;
            _tmpReadTime = _cursor.getLong(_cursorIndexOfReadTime);
            final boolean _tmpFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            final boolean _tmpAutoSubscribe;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAutoSubscribe);
            _tmpAutoSubscribe = _tmp_1 != 0;
            final long _tmpFavTime;
            _tmpFavTime = _cursor.getLong(_cursorIndexOfFavTime);
            final int _tmpIsGive;
            _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive);
            final int _tmpUid;
            _tmpUid = _cursor.getInt(_cursorIndexOfUid);
            final String _tmpBadgeText;
            if (_cursor.isNull(_cursorIndexOfBadgeText)) {
              _tmpBadgeText = null;
            } else {
              _tmpBadgeText = _cursor.getString(_cursorIndexOfBadgeText);
            }
            final String _tmpBadgeColor;
            if (_cursor.isNull(_cursorIndexOfBadgeColor)) {
              _tmpBadgeColor = null;
            } else {
              _tmpBadgeColor = _cursor.getString(_cursorIndexOfBadgeColor);
            }
            _result = new BookLibrary(_tmpBookId,_tmpChapterId,_tmpChapterPosition,_tmpIndexPosition,_tmpChapterTitle,_tmpReadTime,_tmpFavorite,_tmpAutoSubscribe,_tmpFavTime,_tmpIsGive,_tmpUid,_tmpBadgeText,_tmpBadgeColor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query can go back only once the callable is garbage-collected, since every
        // re-run reuses the same bound arguments.
        _statement.release();
      }
    });
  }

  @Override
  public void insertLibrary(BookLibrary library) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires, binds, executes and releases its own statement; the transaction
      // rolls back if the insert throws.
      __insertionAdapterOfBookLibrary.insert(library);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public BookLibrary getLibrary(int tmpUid, int bookId) {
    // One-shot form of the lookup in observeLibrary: it runs once on the calling thread and
    // releases the statement before returning.
    final String _sql = "select * from library where bookId=? and uid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, tmpUid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookups throw if the table lacks a named column, and finally still closes the
      // cursor and releases the statement.
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterPosition");
      final int _cursorIndexOfIndexPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "indexPosition");
      final int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterTitle");
      final int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "readTime");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfAutoSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "autoSubscribe");
      final int _cursorIndexOfFavTime = CursorUtil.getColumnIndexOrThrow(_cursor, "favTime");
      final int _cursorIndexOfIsGive = CursorUtil.getColumnIndexOrThrow(_cursor, "isGive");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfBadgeText = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeText");
      final int _cursorIndexOfBadgeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeColor");
      final BookLibrary _result;
      // No matching row yields null; with more than one match, only the first is returned.
      if(_cursor.moveToFirst()) {
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final int _tmpChapterId;
        _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
        final int _tmpChapterPosition;
        _tmpChapterPosition = _cursor.getInt(_cursorIndexOfChapterPosition);
        final int _tmpIndexPosition;
        _tmpIndexPosition = _cursor.getInt(_cursorIndexOfIndexPosition);
        final String _tmpChapterTitle;
        if (_cursor.isNull(_cursorIndexOfChapterTitle)) {
          _tmpChapterTitle = null;
        } else {
          _tmpChapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
        }
        final long _tmpReadTime;
        // readTime and favTime are read as long, matching how they were bound.
        _tmpReadTime = _cursor.getLong(_cursorIndexOfReadTime);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        final boolean _tmpAutoSubscribe;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAutoSubscribe);
        _tmpAutoSubscribe = _tmp_1 != 0;
        final long _tmpFavTime;
        _tmpFavTime = _cursor.getLong(_cursorIndexOfFavTime);
        final int _tmpIsGive;
        _tmpIsGive = _cursor.getInt(_cursorIndexOfIsGive);
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        final String _tmpBadgeText;
        if (_cursor.isNull(_cursorIndexOfBadgeText)) {
          _tmpBadgeText = null;
        } else {
          _tmpBadgeText = _cursor.getString(_cursorIndexOfBadgeText);
        }
        final String _tmpBadgeColor;
        if (_cursor.isNull(_cursorIndexOfBadgeColor)) {
          _tmpBadgeColor = null;
        } else {
          _tmpBadgeColor = _cursor.getString(_cursorIndexOfBadgeColor);
        }
        _result = new BookLibrary(_tmpBookId,_tmpChapterId,_tmpChapterPosition,_tmpIndexPosition,_tmpChapterTitle,_tmpReadTime,_tmpFavorite,_tmpAutoSubscribe,_tmpFavTime,_tmpIsGive,_tmpUid,_tmpBadgeText,_tmpBadgeColor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void resetReadingProgress(int tmpUid, int bookId) {
    __db.assertNotSuspendingTransaction();
    // Resets only the row for this book and uid; other users' progress on the same book is left
    // alone.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChapter.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, bookId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, tmpUid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Committed only when the update returns; an exception leaves endTransaction to roll back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateChapter.release(_stmt);
    }
  }
}
