/*
 * Exposes two reactive reads of the extend_book table as RxJava Flowables, each emitting a freshly
 * mapped List<ExtendBook> whenever that table changes. Both methods follow the same path: bind the
 * caller's arguments into a pooled RoomSQLiteQuery, wrap a Callable that runs the query against
 * the shared RoomDatabase, and walk the cursor row by row. Each row becomes one ExtendBook that
 * carries its per-user reading state plus an optional embedded BookEntity, which in turn carries
 * an optional Image. The two methods differ only in their SQL filter and ordering; the row mapping
 * is identical.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model.BookEntity;
import app.model.ExtendBook;
import app.model.Image;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for ExtendBookDao. It holds no state beyond the database handle, so one
 * instance can back any number of concurrent subscriptions. Each method call creates its own
 * statement and Callable.
 */
public final class ExtendBookDaoImpl implements ExtendBookDao {
  /**
   * Database that every query runs against and whose invalidation tracker drives re-emission of
   * both Flowables; it is set once in the constructor and never reassigned.
   */
  public final RoomDatabase __db;
  /**
   * Takes the RoomDatabase that owns the extend_book table; nothing is queried until a returned
   * Flowable is subscribed to.
   */
  public ExtendBookDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Streams up to limit of a user's most recently read books that have a positive chapterId,
   * newest readTime first. For example, with uid 7 and limit 3, rows for other uids and rows with
   * chapterId 0 or below are skipped, and of the remaining rows only the three with the largest
   * readTime are emitted. Because SQLite treats a negative LIMIT as no bound, passing -1 returns
   * every matching row, and 0 yields an empty list.
   */
  @Override
  public Flowable<List<ExtendBook>> observeRecentExtendBooks(int uid, int limit) {
    // The two placeholders are filled by position, so uid must be bound to index 1 and limit to
    // index 2; swapping them would silently filter by the wrong value.
    final String _sql = "select * from extend_book where chapterId > 0 and uid=? order by readTime desc limit ?";
    // The argument count passed here has to match the number of ? markers in the SQL; the
    // statement comes from Room's pool and is handed back in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // SQLite bind indices start at 1, not 0.
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // The table-name array tells Room which table's changes make it re-run call() and emit a new
    // list; a query that read another table without listing it here would not refresh when that
    // table changed. The false flag runs the query outside a transaction.
    return RxRoom.createFlowable(__db, false, new String[] {"extend_book"}, new Callable<List<ExtendBook>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<ExtendBook> call() throws Exception {
        // The false argument asks DBUtil not to copy the cursor into memory first, and null means
        // no cancellation signal, so the query runs to completion once started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once before the loop rather than per row; each lookup
          // throws if the named column is absent from the result, so a schema change that drops or
          // renames a column fails here instead of returning partial objects.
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
          // The result carries two book-id columns: "bookId" feeds the embedded BookEntity's id,
          // while "bookId:1" feeds ExtendBook's own bookId argument. The two are read
          // independently, so a row can have an ExtendBook bookId even when the embedded book is
          // null.
          final int _cursorIndexOfBookId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId:1");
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
          // Presizing to the cursor's row count avoids regrowth; an empty result gives an empty
          // list, never null.
          final List<ExtendBook> _result = new ArrayList<ExtendBook>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits every row once and exits
          // immediately when there are none.
          while(_cursor.moveToNext()) {
            final ExtendBook _item;
            final int _tmpChapterId;
            // Integer and long columns are read without a null check, unlike the String columns
            // below, which are checked with isNull so that a SQL NULL stays a Java null.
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
            // SQLite has no boolean type, so flags are stored as integers and decoded by comparing
            // against zero: 0 gives false and any other value, such as 1 or 2, gives true.
            final boolean _tmpFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            // The same zero test is used for autoSubscribe, entireSubscribe, bookUpdateState and
            // isTts, so every stored flag follows one convention.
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
            // Taken from the second book-id column, not the first, so it reflects the ExtendBook
            // row's own id value.
            final int _tmpBookId;
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId_1);
            // The embedded book is built only if at least one of its columns, from bookId through
            // vert, is non-null. A row where every book column is NULL yields a null book rather
            // than a BookEntity full of zeros and nulls.
            final BookEntity _tmpBook;
            // The condition negates a chain of AND-ed isNull checks, so it is true as soon as any
            // single book column holds a value. For example, a row with only name set and
            // everything else NULL still produces a BookEntity whose int fields are read from
            // their NULL columns.
            if (!(_cursor.isNull(_cursorIndexOfBookId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfChapterCount) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfCaption) && _cursor.isNull(_cursorIndexOfShortCaption) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSubcategory) && _cursor.isNull(_cursorIndexOfLastChapterId) && _cursor.isNull(_cursorIndexOfLastChapterTitle) && _cursor.isNull(_cursorIndexOfChapterUpdateTime) && _cursor.isNull(_cursorIndexOfVoteNumber) && _cursor.isNull(_cursorIndexOfReadNumber) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfTags) && _cursor.isNull(_cursorIndexOfWordCount) && _cursor.isNull(_cursorIndexOfSectionId) && _cursor.isNull(_cursorIndexOfEntireSubscribe) && _cursor.isNull(_cursorIndexOfBookUpdateTime) && _cursor.isNull(_cursorIndexOfChapterLatestUpdate) && _cursor.isNull(_cursorIndexOfEvaluation) && _cursor.isNull(_cursorIndexOfBookUpdateState) && _cursor.isNull(_cursorIndexOfScore) && _cursor.isNull(_cursorIndexOfBookTag) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfCopyright) && _cursor.isNull(_cursorIndexOfIsOriginal) && _cursor.isNull(_cursorIndexOfAgeClass) && _cursor.isNull(_cursorIndexOfIsTts) && _cursor.isNull(_cursorIndexOfVert))) {
              final int _tmpId;
              // The embedded book's id comes from the "bookId" column, the first of the two id
              // columns.
              _tmpId = _cursor.getInt(_cursorIndexOfBookId);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final int _tmpChapterCount;
              // From here down, each book column is read in the same order the BookEntity
              // constructor expects its arguments. Inserting a column means updating both the read
              // sequence and the constructor call at the end.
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
              // Flag decoded with the same nonzero test as the other flags.
              final boolean _tmpEntireSubscribe;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfEntireSubscribe);
              _tmpEntireSubscribe = _tmp_2 != 0;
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
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfBookUpdateState);
              _tmpBookUpdateState = _tmp_3 != 0;
              final float _tmpScore;
              // score is the only floating-point column and is read with getFloat, so it keeps its
              // fractional part.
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
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsTts);
              _tmpIsTts = _tmp_4 != 0;
              // The Image is a nested object with a single vert field. It is created only when
              // vert is non-null, so a book with no vert value gets a null image, not an Image
              // holding null.
              final Image _tmpImage;
              // Because this branch runs only for a non-null vert, the inner check always takes
              // the getString path.
              if (!(_cursor.isNull(_cursorIndexOfVert))) {
                final String _tmpVert;
                if (_cursor.isNull(_cursorIndexOfVert)) {
                  _tmpVert = null;
                } else {
                  _tmpVert = _cursor.getString(_cursorIndexOfVert);
                }
                // The vert string is the Image constructor's only input.
                _tmpImage = new Image(_tmpVert);
              } else {
                _tmpImage = null;
              }
              // Argument order here must match BookEntity's constructor exactly; the image sits
              // sixth, between authorId and caption, even though its column is read last.
              _tmpBook = new BookEntity(_tmpId,_tmpName,_tmpChapterCount,_tmpAuthorName,_tmpAuthorId,_tmpImage,_tmpCaption,_tmpShortCaption,_tmpCategory,_tmpSubcategory,_tmpLastChapterId,_tmpLastChapterTitle,_tmpChapterUpdateTime,_tmpVoteNumber,_tmpReadNumber,_tmpStatus,_tmpLabel,_tmpTags,_tmpWordCount,_tmpSectionId,_tmpEntireSubscribe,_tmpBookUpdateTime,_tmpChapterLatestUpdate,_tmpEvaluation,_tmpBookUpdateState,_tmpScore,_tmpBookTag,_tmpCreateTime,_tmpCopyright,_tmpIsOriginal,_tmpAgeClass,_tmpIsTts);
            } else  {
              // Reached only when every book column in the row is NULL.
              _tmpBook = null;
            }
            // Combines the optional book with the row's reading state. The book is the first
            // argument and the second-column bookId is the second, so callers can rely on bookId
            // even when book is null.
            _item = new ExtendBook(_tmpBook,_tmpBookId,_tmpChapterId,_tmpChapterPosition,_tmpIndexPosition,_tmpChapterTitle,_tmpReadTime,_tmpFavorite,_tmpAutoSubscribe,_tmpFavTime,_tmpIsGive,_tmpUid,_tmpBadgeText,_tmpBadgeColor);
            _result.add(_item);
          }
          // Returned only after the loop finishes. The cursor is closed by the finally block
          // whether mapping succeeds or a column lookup throws.
          return _result;
        } finally {
          // Closing here releases the cursor on every exit path, including exceptions thrown while
          // building objects.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Streams every book a user has marked as favorite, with no row limit. Rows are ordered by
   * readTime descending, and rows with equal readTime are ordered by favTime descending. For
   * example, two favorites both read at time 100 with favTime 5 and 9 come out as the favTime 9
   * row first. Only rows whose favorite column equals exactly 1 match, so a stored flag of 2 would
   * be decoded as true elsewhere but is not selected by this query.
   */
  @Override
  public Flowable<List<ExtendBook>> observeFavoriteExtendBooks(int uid) {
    // Unlike the recent-books query, this one does not filter on chapterId, so favorites with
    // chapterId 0 are included.
    final String _sql = "select * from extend_book where favorite = 1 and uid=? order by readTime desc, favTime desc";
    // One placeholder, so the statement is acquired with an argument count of 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // uid is the only bound value and fills the single placeholder at index 1.
    _statement.bindLong(_argIndex, uid);
    // Subscribers get a new list each time extend_book is modified, for example when a favorite
    // flag or readTime changes, since either can change membership or order.
    return RxRoom.createFlowable(__db, false, new String[] {"extend_book"}, new Callable<List<ExtendBook>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<ExtendBook> call() throws Exception {
        // Executed on each re-emission with the same bound uid, without copying the cursor and
        // without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Every column the mapping needs is resolved up front; a missing column throws before
          // any row is read.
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
          // As in the other query, this second book-id column supplies ExtendBook's bookId, while
          // "bookId" supplies the embedded book's id.
          final int _cursorIndexOfBookId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId:1");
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
          // The list starts empty and sized to the row count, so a user with no favorites receives
          // an empty list.
          final List<ExtendBook> _result = new ArrayList<ExtendBook>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExtendBook _item;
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
            // Every row here passed favorite = 1, so this flag always decodes to true for this
            // query's results.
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
            final int _tmpBookId;
            // ExtendBook's bookId comes from the second id column, whatever the state of the
            // embedded book.
            _tmpBookId = _cursor.getInt(_cursorIndexOfBookId_1);
            final BookEntity _tmpBook;
            // A null book is produced only when all book columns are NULL; one non-null column is
            // enough to build a BookEntity.
            if (!(_cursor.isNull(_cursorIndexOfBookId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfChapterCount) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfCaption) && _cursor.isNull(_cursorIndexOfShortCaption) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfSubcategory) && _cursor.isNull(_cursorIndexOfLastChapterId) && _cursor.isNull(_cursorIndexOfLastChapterTitle) && _cursor.isNull(_cursorIndexOfChapterUpdateTime) && _cursor.isNull(_cursorIndexOfVoteNumber) && _cursor.isNull(_cursorIndexOfReadNumber) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfTags) && _cursor.isNull(_cursorIndexOfWordCount) && _cursor.isNull(_cursorIndexOfSectionId) && _cursor.isNull(_cursorIndexOfEntireSubscribe) && _cursor.isNull(_cursorIndexOfBookUpdateTime) && _cursor.isNull(_cursorIndexOfChapterLatestUpdate) && _cursor.isNull(_cursorIndexOfEvaluation) && _cursor.isNull(_cursorIndexOfBookUpdateState) && _cursor.isNull(_cursorIndexOfScore) && _cursor.isNull(_cursorIndexOfBookTag) && _cursor.isNull(_cursorIndexOfCreateTime) && _cursor.isNull(_cursorIndexOfCopyright) && _cursor.isNull(_cursorIndexOfIsOriginal) && _cursor.isNull(_cursorIndexOfAgeClass) && _cursor.isNull(_cursorIndexOfIsTts) && _cursor.isNull(_cursorIndexOfVert))) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfBookId);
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
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfEntireSubscribe);
              _tmpEntireSubscribe = _tmp_2 != 0;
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
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfBookUpdateState);
              _tmpBookUpdateState = _tmp_3 != 0;
              final float _tmpScore;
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
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsTts);
              _tmpIsTts = _tmp_4 != 0;
              final Image _tmpImage;
              // The Image exists only when vert is non-null; otherwise the book is built with a
              // null image.
              if (!(_cursor.isNull(_cursorIndexOfVert))) {
                final String _tmpVert;
                if (_cursor.isNull(_cursorIndexOfVert)) {
                  _tmpVert = null;
                } else {
                  _tmpVert = _cursor.getString(_cursorIndexOfVert);
                }
                _tmpImage = new Image(_tmpVert);
              } else {
                _tmpImage = null;
              }
              // The constructor argument order, with the image in sixth position, must stay
              // aligned with BookEntity's constructor.
              _tmpBook = new BookEntity(_tmpId,_tmpName,_tmpChapterCount,_tmpAuthorName,_tmpAuthorId,_tmpImage,_tmpCaption,_tmpShortCaption,_tmpCategory,_tmpSubcategory,_tmpLastChapterId,_tmpLastChapterTitle,_tmpChapterUpdateTime,_tmpVoteNumber,_tmpReadNumber,_tmpStatus,_tmpLabel,_tmpTags,_tmpWordCount,_tmpSectionId,_tmpEntireSubscribe,_tmpBookUpdateTime,_tmpChapterLatestUpdate,_tmpEvaluation,_tmpBookUpdateState,_tmpScore,_tmpBookTag,_tmpCreateTime,_tmpCopyright,_tmpIsOriginal,_tmpAgeClass,_tmpIsTts);
            } else  {
              _tmpBook = null;
            }
            // Each favorite row becomes one ExtendBook, added in ORDER BY order.
            _item = new ExtendBook(_tmpBook,_tmpBookId,_tmpChapterId,_tmpChapterPosition,_tmpIndexPosition,_tmpChapterTitle,_tmpReadTime,_tmpFavorite,_tmpAutoSubscribe,_tmpFavTime,_tmpIsGive,_tmpUid,_tmpBadgeText,_tmpBadgeColor);
            _result.add(_item);
          }
          // Returned in readTime-then-favTime order.
          return _result;
        } finally {
          // Runs on both normal and exceptional exit, so a failure partway through mapping does
          // not leave the cursor open.
          _cursor.close();
        }
      }
    });
  }
}
