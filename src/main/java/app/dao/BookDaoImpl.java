/*
 * Maps BookEntity objects to rows of the SQLite `book` table through Room, and reads them back.
 * Whole entities are written by the insertion adapter, which binds all 32 columns in the order its
 * INSERT lists them. Single-purpose updates and the delete go through shared prepared statements,
 * each acquired, bound, executed and released on every call. Each write runs in its own
 * transaction on the one RoomDatabase the instance holds. getBook reads a row by column name into
 * the same entity shape, turning 0/1 columns into booleans and the vert column into the cover
 * image.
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

import app.model.BookEntity;
import app.model.Image;

import java.util.List;

@SuppressWarnings("unchecked")
public final class BookDaoImpl extends BookDao {
  /**
   * Database that every statement and transaction in this class is bound to; all writes begin,
   * commit and end their transactions on it.
   */
  public final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE text and the bind logic for a whole entity; insert(book) obtains
   * the compiled statement, calls bind with the entity and executes it.
   */
  public final EntityInsertionAdapter<BookEntity> __insertionAdapterOfBookEntity;

  /**
   * Each SharedSQLiteStatement reuses one compiled statement across calls; whatever a method
   * acquires it must release, and every method here does so in a finally block.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateChapterInfo;

  public final SharedSQLiteStatement __preparedStmtOfResetBookUpdateState;

  public final SharedSQLiteStatement __preparedStmtOfClearBook;

  /**
   * Wires the insertion adapter and the kept statements to the given database; their SQL texts are
   * only returned from createQuery when Room asks for them.
   */
  public BookDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookEntity = new EntityInsertionAdapter<BookEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that breaks a uniqueness constraint is deleted and the new row
        // inserted, so a repeated insert overwrites every column instead of failing. Placeholder n
        // stands for the nth column named here, and bind below must keep exactly that order.
        return "INSERT OR REPLACE INTO `book` (`bookId`,`name`,`chapterCount`,`authorName`,`authorId`,`caption`,`shortCaption`,`category`,`subcategory`,`lastChapterId`,`lastChapterTitle`,`chapterUpdateTime`,`voteNumber`,`readNumber`,`status`,`label`,`tags`,`wordCount`,`sectionId`,`entireSubscribe`,`bookUpdateTime`,`chapterLatestUpdate`,`evaluation`,`bookUpdateState`,`score`,`bookTag`,`createTime`,`copyright`,`isOriginal`,`ageClass`,`isTts`,`vert`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 32 from the entity. Nullable strings are bound as NULL when their
      // getter returns null, booleans become 1 or 0, and the score goes through bindDouble.
      @Override
      public void bind(SupportSQLiteStatement stmt, BookEntity value) {
        stmt.bindLong(1, value.getBookId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getChapterCount());
        if (value.getAuthorName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAuthorName());
        }
        stmt.bindLong(5, value.getAuthorId());
        if (value.getCaption() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCaption());
        }
        if (value.getShortCaption() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getShortCaption());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategory());
        }
        if (value.getSubcategory() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSubcategory());
        }
        stmt.bindLong(10, value.getLastChapterId());
        if (value.getLastChapterTitle() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastChapterTitle());
        }
        stmt.bindLong(12, value.getChapterUpdateTime());
        stmt.bindLong(13, value.getVoteNumber());
        stmt.bindLong(14, value.getReadNumber());
        stmt.bindLong(15, value.getStatus());
        if (value.getLabel() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLabel());
        }
        if (value.getTags() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTags());
        }
        stmt.bindLong(18, value.getWordCount());
        stmt.bindLong(19, value.getSectionId());
        final int _tmp;
        // true binds 1 and false binds 0; getBook reads any nonzero value in this column back as
        // true.
        _tmp = value.getEntireSubscribe() ? 1 : 0;
        stmt.bindLong(20, _tmp);
        stmt.bindLong(21, value.getBookUpdateTime());
        stmt.bindLong(22, value.getChapterLatestUpdate());
        if (value.getEvaluation() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getEvaluation());
        }
        final int _tmp_1;
        _tmp_1 = value.getBookUpdateState() ? 1 : 0;
        stmt.bindLong(24, _tmp_1);
        // getBook reads this column back with getFloat, so the value returns in the entity's float
        // form.
        stmt.bindDouble(25, value.getScore());
        if (value.getBookTag() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getBookTag());
        }
        stmt.bindLong(27, value.getCreateTime());
        if (value.getCopyright() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getCopyright());
        }
        // isOriginal is bound as a plain integer, not converted from a boolean, and getBook reads
        // it back with getInt.
        stmt.bindLong(29, value.isOriginal());
        if (value.getAgeClass() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getAgeClass());
        }
        final int _tmp_2;
        _tmp_2 = value.isTts() ? 1 : 0;
        stmt.bindLong(31, _tmp_2);
        // The cover image is flattened to its vert string in the last column. A null cover and a
        // cover whose vert is null both store NULL, and getBook turns NULL back into a null cover,
        // so the second case comes back without an Image.
        if (value.getCover() != null) {
          if (value.getCover().getVert() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, value.getCover().getVert());
          }
        } else {
          stmt.bindNull(32);
        }
      }
    };
    this.__preparedStmtOfClearBook = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the book's row; a bookId with no row deletes nothing and raises no error.
        final String _query = "delete from book where bookId=?";
        return _query;
      }
    };
    // Created but not kept
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update `book` set chapterLatestUpdate=chapterUpdateTime where bookId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChapterInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite reads chapterUpdateTime from the row as it was before this update, so
        // chapterLatestUpdate takes the old value, and chapterUpdateTime takes the update
        // argument.
        final String _query = "update `book` set chapterLatestUpdate=chapterUpdateTime, `chapterCount`=?, `lastChapterId`=?, `lastChapterTitle`=?, `chapterUpdateTime`=? where bookId=?";
        return _query;
      }
    };
    this.__preparedStmtOfResetBookUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the stored flag to 0, which getBook reads back as bookUpdateState false; rows with
        // other bookIds keep their flag.
        final String _query = "update `book` set bookUpdateState=0 where bookId=?";
        return _query;
      }
    };
  }

  @Override
  public void insertBook(final BookEntity book) {
    // Room's guard against running this blocking call inside a suspending transaction; it throws
    // in that case.
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the insert back, so no partial row is left.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookEntity.insert(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void syncBooks(final List<BookEntity> books, final boolean sync) {
    // Whatever the parent's syncBooks writes commits as one unit: an exception skips
    // setTransactionSuccessful and endTransaction rolls all of it back.
    __db.beginTransaction();
    try {
      super.syncBooks(books, sync);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Worked example: a row with chapterUpdateTime 100 and chapterLatestUpdate 50, after
   * updateChapterInfo(7, 12, 345, "t", 200), holds chapterCount 12, lastChapterId 345,
   * lastChapterTitle "t", chapterUpdateTime 200 and chapterLatestUpdate 100. If no row has bookId
   * 7, nothing changes.
   */
  @Override
  public void updateChapterInfo(final int bookId, final int count, final int lastId,
      final String lastTitle, final long update) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; every placeholder is rebound below, and
    // release in finally returns it for the next caller even when executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChapterInfo.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, count);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, lastId);
    _argIndex = 3;
    // A null title is stored as NULL, which getBook turns back into null.
    if (lastTitle == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastTitle);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, update);
    // bookId is the method's first argument but the last placeholder, because the WHERE clause
    // follows the SET list in the SQL.
    _argIndex = 5;
    _stmt.bindLong(_argIndex, bookId);
    __db.beginTransaction();
    try {
      // The count of changed rows returned here is discarded, so a missing book is not reported to
      // the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateChapterInfo.release(_stmt);
    }
  }

  @Override
  public void clearBook(final int bookId) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, execute and release cycle as updateChapterInfo, with bookId as the only
    // placeholder.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearBook.acquire();
    _stmt.bindLong(1, bookId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearBook.release(_stmt);
    }
  }

  @Override
  public void resetBookUpdateState(final int bookId) {
    __db.assertNotSuspendingTransaction();
    // Released in finally like the other statements, so a failed update does not keep the shared
    // statement checked out.
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetBookUpdateState.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, bookId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetBookUpdateState.release(_stmt);
    }
  }

  @Override
  public BookEntity getBook(final int bookId) {
    // Filters on bookId; only the first row of the result is read.
    final String _sql = "select * from book where bookId=?";
    // Takes a pooled query object sized for one argument; release in finally returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bookId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order of select * does not matter; a missing
      // column throws before any row is read.
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCount");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
      final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
      final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
      final int _cursorIndexOfShortCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "shortCaption");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfSubcategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategory");
      final int _cursorIndexOfLastChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterId");
      final int _cursorIndexOfLastChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChapterTitle");
      final int _cursorIndexOfChapterUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterUpdateTime");
      final int _cursorIndexOfVoteNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "voteNumber");
      final int _cursorIndexOfReadNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "readNumber");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wordCount");
      final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
      final int _cursorIndexOfEntireSubscribe = CursorUtil.getColumnIndexOrThrow(_cursor, "entireSubscribe");
      final int _cursorIndexOfBookUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateTime");
      final int _cursorIndexOfChapterLatestUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterLatestUpdate");
      final int _cursorIndexOfEvaluation = CursorUtil.getColumnIndexOrThrow(_cursor, "evaluation");
      final int _cursorIndexOfBookUpdateState = CursorUtil.getColumnIndexOrThrow(_cursor, "bookUpdateState");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfBookTag = CursorUtil.getColumnIndexOrThrow(_cursor, "bookTag");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfCopyright = CursorUtil.getColumnIndexOrThrow(_cursor, "copyright");
      final int _cursorIndexOfIsOriginal = CursorUtil.getColumnIndexOrThrow(_cursor, "isOriginal");
      final int _cursorIndexOfAgeClass = CursorUtil.getColumnIndexOrThrow(_cursor, "ageClass");
      final int _cursorIndexOfIsTts = CursorUtil.getColumnIndexOrThrow(_cursor, "isTts");
      final int _cursorIndexOfVert = CursorUtil.getColumnIndexOrThrow(_cursor, "vert");
      final BookEntity _result;
      // No matching row yields null rather than an exception, so callers must handle a null
      // result.
      if(_cursor.moveToFirst()) {
        final int _tmpBookId;
        _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpChapterCount;
        _tmpChapterCount = _cursor.getInt(_cursorIndexOfChapterCount);
        final String _tmpAuthorName;
        if (_cursor.isNull(_cursorIndexOfAuthorName)) {
          _tmpAuthorName = null;
        } else {
          _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
        }
        final int _tmpAuthorId;
        _tmpAuthorId = _cursor.getInt(_cursorIndexOfAuthorId);
        final String _tmpCaption;
        if (_cursor.isNull(_cursorIndexOfCaption)) {
          _tmpCaption = null;
        } else {
          _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
        }
        final String _tmpShortCaption;
        if (_cursor.isNull(_cursorIndexOfShortCaption)) {
          _tmpShortCaption = null;
        } else {
          _tmpShortCaption = _cursor.getString(_cursorIndexOfShortCaption);
        }
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final String _tmpSubcategory;
        if (_cursor.isNull(_cursorIndexOfSubcategory)) {
          _tmpSubcategory = null;
        } else {
          _tmpSubcategory = _cursor.getString(_cursorIndexOfSubcategory);
        }
        final int _tmpLastChapterId;
        _tmpLastChapterId = _cursor.getInt(_cursorIndexOfLastChapterId);
        final String _tmpLastChapterTitle;
        if (_cursor.isNull(_cursorIndexOfLastChapterTitle)) {
          _tmpLastChapterTitle = null;
        } else {
          _tmpLastChapterTitle = _cursor.getString(_cursorIndexOfLastChapterTitle);
        }
        final long _tmpChapterUpdateTime;
        _tmpChapterUpdateTime = _cursor.getLong(_cursorIndexOfChapterUpdateTime);
        final int _tmpVoteNumber;
        _tmpVoteNumber = _cursor.getInt(_cursorIndexOfVoteNumber);
        final int _tmpReadNumber;
        _tmpReadNumber = _cursor.getInt(_cursorIndexOfReadNumber);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        final int _tmpWordCount;
        _tmpWordCount = _cursor.getInt(_cursorIndexOfWordCount);
        final int _tmpSectionId;
        _tmpSectionId = _cursor.getInt(_cursorIndexOfSectionId);
        final boolean _tmpEntireSubscribe;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEntireSubscribe);
        // Any nonzero stored value maps to true, matching the 1 or 0 written by bind.
        _tmpEntireSubscribe = _tmp != 0;
        final long _tmpBookUpdateTime;
        _tmpBookUpdateTime = _cursor.getLong(_cursorIndexOfBookUpdateTime);
        final long _tmpChapterLatestUpdate;
        _tmpChapterLatestUpdate = _cursor.getLong(_cursorIndexOfChapterLatestUpdate);
        final String _tmpEvaluation;
        if (_cursor.isNull(_cursorIndexOfEvaluation)) {
          _tmpEvaluation = null;
        } else {
          _tmpEvaluation = _cursor.getString(_cursorIndexOfEvaluation);
        }
        final boolean _tmpBookUpdateState;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBookUpdateState);
        _tmpBookUpdateState = _tmp_1 != 0;
        final float _tmpScore;
        // Read as float, the entity's type, although bind wrote it with bindDouble.
        _tmpScore = _cursor.getFloat(_cursorIndexOfScore);
        final String _tmpBookTag;
        if (_cursor.isNull(_cursorIndexOfBookTag)) {
          _tmpBookTag = null;
        } else {
          _tmpBookTag = _cursor.getString(_cursorIndexOfBookTag);
        }
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final String _tmpCopyright;
        if (_cursor.isNull(_cursorIndexOfCopyright)) {
          _tmpCopyright = null;
        } else {
          _tmpCopyright = _cursor.getString(_cursorIndexOfCopyright);
        }
        final int _tmpIsOriginal;
        _tmpIsOriginal = _cursor.getInt(_cursorIndexOfIsOriginal);
        final String _tmpAgeClass;
        if (_cursor.isNull(_cursorIndexOfAgeClass)) {
          _tmpAgeClass = null;
        } else {
          _tmpAgeClass = _cursor.getString(_cursorIndexOfAgeClass);
        }
        final boolean _tmpIsTts;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTts);
        _tmpIsTts = _tmp_2 != 0;
        final Image _tmpCover;
        // An Image is built only when vert holds a value; otherwise the entity gets a null cover.
        if (!(_cursor.isNull(_cursorIndexOfVert))) {
          final String _tmpVert;
          if (_cursor.isNull(_cursorIndexOfVert)) {
            _tmpVert = null;
          } else {
            _tmpVert = _cursor.getString(_cursorIndexOfVert);
          }
          _tmpCover = new Image(_tmpVert);
        } else {
          _tmpCover = null;
        }
        // Arguments follow the BookEntity constructor, not column order: the cover comes sixth,
        // right after authorId, while vert is the last column.
        _result = new BookEntity(_tmpBookId,_tmpName,_tmpChapterCount,_tmpAuthorName,_tmpAuthorId,_tmpCover,_tmpCaption,_tmpShortCaption,_tmpCategory,_tmpSubcategory,_tmpLastChapterId,_tmpLastChapterTitle,_tmpChapterUpdateTime,_tmpVoteNumber,_tmpReadNumber,_tmpStatus,_tmpLabel,_tmpTags,_tmpWordCount,_tmpSectionId,_tmpEntireSubscribe,_tmpBookUpdateTime,_tmpChapterLatestUpdate,_tmpEvaluation,_tmpBookUpdateState,_tmpScore,_tmpBookTag,_tmpCreateTime,_tmpCopyright,_tmpIsOriginal,_tmpAgeClass,_tmpIsTts);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
