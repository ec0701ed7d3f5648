/*
 * Stores and reads per-user ad configuration rows in the `ads_config` table through Room. Inserts
 * go through an entity adapter that writes each entity with INSERT OR REPLACE. The delete and the
 * show-count update reuse prepared statements that are acquired and released on each call. Each of
 * the three writes runs in its own transaction. Reads come in two forms: a one-shot list and an
 * RxJava Flowable that runs the same query again whenever Room reports a change to `ads_config`.
 * Both forms map cursor columns back into the 18-argument `AdsConfigEntity` constructor.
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

import app.model.AdsConfigEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class AdsConfigDaoImpl extends AdsConfigDao {
  /**
   * The database that every statement, query and transaction in this class runs against; the
   * adapter and both shared statements are built on it in the constructor.
   */
  public final RoomDatabase __db;

  /**
   * Compiles one INSERT OR REPLACE statement and binds each entity into it in turn, so a row that
   * conflicts on a unique or primary key is overwritten instead of making the insert fail.
   */
  public final EntityInsertionAdapter<AdsConfigEntity> __insertionAdapterOfAdsConfigEntity;

  /**
   * Holds the compiled delete for reuse: `acquire` hands out the cached statement, or a new one if
   * it is already in use, and `release` must hand it back.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByUser;

  /**
   * Reusable holder for the show-count update, used only by `updateShowCount` with the same
   * acquire and release pairing as the delete.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateShowCount;

  /**
   * Only creates the statement holders; the SQL text is compiled later, when each statement is
   * first acquired or used.
   */
  public AdsConfigDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdsConfigEntity = new EntityInsertionAdapter<AdsConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indices 1 to 18 in `bind` below. Entity field
        // `loopUnit` goes to column `loop_company` and `loopNum` to `loop_chapter`, so renaming or
        // reordering a column means changing this string, `bind` and both read loops together.
        return "INSERT OR REPLACE INTO `ads_config` (`id`,`ids`,`userId`,`platform`,`page`,`pageTitle`,`desc`,`reward`,`showNum`,`totalNum`,`interval`,`lastShowTime`,`time_reward`,`loop_company`,`loop_chapter`,`versionId`,`pageId`,`eachChapterAdNum`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdsConfigEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getIds() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIds());
        }
        stmt.bindLong(3, value.getUserId());
        if (value.getPlatform() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPlatform());
        }
        if (value.getPage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPage());
        }
        if (value.getPageTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPageTitle());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDesc());
        }
        stmt.bindLong(8, value.getReward());
        stmt.bindLong(9, value.getShowNum());
        stmt.bindLong(10, value.getTotalNum());
        stmt.bindLong(11, value.getInterval());
        stmt.bindLong(12, value.getLastShowTime());
        stmt.bindLong(13, value.getTimeReward());
        // Index 14 is `loop_company`, which holds `getLoopUnit()`, and index 15 (`loop_chapter`)
        // holds `getLoopNum()`, following the column list above.
        if (value.getLoopUnit() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLoopUnit());
        }
        stmt.bindLong(15, value.getLoopNum());
        stmt.bindLong(16, value.getVersionId());
        stmt.bindLong(17, value.getPageId());
        stmt.bindLong(18, value.getEachChapterAdNum());
      }
    };
    this.__preparedStmtOfDeleteByUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from ads_config where userId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateShowCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Worked values for showNum: 3 becomes 2, 1 becomes 0, 0 becomes -1, and -1 stays -1.
        // Placeholders are bound in the order time, page, userId.
        final String _query = "update ads_config set showNum = case when showNum > 0 then showNum - 1 else -1 end, lastShowTime=?  where page=? and userId=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAdsConfigs(final List<AdsConfigEntity> adsConfig) {
    // Room throws here if the calling thread is inside a suspending transaction, because this
    // method blocks.
    __db.assertNotSuspendingTransaction();
    // A single transaction covers the whole list, so either every entity is written or, if one
    // insert throws, none are. An empty list commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdsConfigEntity.insert(adsConfig);
      // Without this mark, `endTransaction` would roll back the inserts.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByUser(final int userId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released only in the finally block, so it
    // returns to the holder even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUser.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // The count of affected rows is ignored; a user with no rows simply deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUser.release(_stmt);
    }
  }

  // Counts down the remaining shows of the page (-1 once exhausted) and stores the last show time.
  @Override
  public void updateShowCount(final int userId, final String page, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateShowCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    // With a null page, the `page=?` test compares against NULL and is never true in SQL, so no
    // row is updated.
    if (page == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, page);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // Runs against every row matching page and user at once, so duplicate rows for one page are
      // all decremented together.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction is ended before the statement is released, and both happen in finally, so
      // neither is skipped when the update throws.
      __db.endTransaction();
      __preparedStmtOfUpdateShowCount.release(_stmt);
    }
  }

  @Override
  public List<AdsConfigEntity> getAdsConfigs(final int userId) {
    // Runs synchronously on the calling thread and returns a snapshot list, which is empty when
    // the user has no rows.
    final String _sql = "select * from ads_config where userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // No cursor copy and no cancellation signal are requested; the query runs directly on `__db`.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up once by name before the loop. A missing column throws, so a
      // schema that does not match fails before any row is read.
      final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAdIds = CursorUtil.getColumnIndexOrThrow(_cursor, "ids");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfPageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "pageTitle");
      final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
      final int _cursorIndexOfReward = CursorUtil.getColumnIndexOrThrow(_cursor, "reward");
      final int _cursorIndexOfShowNum = CursorUtil.getColumnIndexOrThrow(_cursor, "showNum");
      final int _cursorIndexOfTotalNum = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNum");
      final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
      final int _cursorIndexOfLastShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastShowTime");
      final int _cursorIndexOfTimeReward = CursorUtil.getColumnIndexOrThrow(_cursor, "time_reward");
      final int _cursorIndexOfLoopUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "loop_company");
      final int _cursorIndexOfLoopNum = CursorUtil.getColumnIndexOrThrow(_cursor, "loop_chapter");
      final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
      final int _cursorIndexOfEachChapterAdNum = CursorUtil.getColumnIndexOrThrow(_cursor, "eachChapterAdNum");
      // The list is presized from the cursor's row count.
      final List<AdsConfigEntity> _result = new ArrayList<AdsConfigEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AdsConfigEntity _item;
        final String _tmpAdId;
        // Only string columns are checked with `isNull` and kept as null; numeric columns are read
        // directly with `getInt` or `getLong`.
        if (_cursor.isNull(_cursorIndexOfAdId)) {
          _tmpAdId = null;
        } else {
          _tmpAdId = _cursor.getString(_cursorIndexOfAdId);
        }
        final String _tmpAdIds;
        if (_cursor.isNull(_cursorIndexOfAdIds)) {
          _tmpAdIds = null;
        } else {
          _tmpAdIds = _cursor.getString(_cursorIndexOfAdIds);
        }
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpPlatform;
        if (_cursor.isNull(_cursorIndexOfPlatform)) {
          _tmpPlatform = null;
        } else {
          _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        }
        final String _tmpPage;
        if (_cursor.isNull(_cursorIndexOfPage)) {
          _tmpPage = null;
        } else {
          _tmpPage = _cursor.getString(_cursorIndexOfPage);
        }
        final String _tmpPageTitle;
        if (_cursor.isNull(_cursorIndexOfPageTitle)) {
          _tmpPageTitle = null;
        } else {
          _tmpPageTitle = _cursor.getString(_cursorIndexOfPageTitle);
        }
        final String _tmpDesc;
        if (_cursor.isNull(_cursorIndexOfDesc)) {
          _tmpDesc = null;
        } else {
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        }
        final int _tmpReward;
        _tmpReward = _cursor.getInt(_cursorIndexOfReward);
        final int _tmpShowNum;
        _tmpShowNum = _cursor.getInt(_cursorIndexOfShowNum);
        final int _tmpTotalNum;
        _tmpTotalNum = _cursor.getInt(_cursorIndexOfTotalNum);
        final int _tmpInterval;
        _tmpInterval = _cursor.getInt(_cursorIndexOfInterval);
        final long _tmpLastShowTime;
        // Only `lastShowTime` is read as a long, matching the long `time` that `updateShowCount`
        // writes into it.
        _tmpLastShowTime = _cursor.getLong(_cursorIndexOfLastShowTime);
        final int _tmpTimeReward;
        _tmpTimeReward = _cursor.getInt(_cursorIndexOfTimeReward);
        final String _tmpLoopUnit;
        if (_cursor.isNull(_cursorIndexOfLoopUnit)) {
          _tmpLoopUnit = null;
        } else {
          _tmpLoopUnit = _cursor.getString(_cursorIndexOfLoopUnit);
        }
        final int _tmpLoopNum;
        _tmpLoopNum = _cursor.getInt(_cursorIndexOfLoopNum);
        final int _tmpVersionId;
        _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
        final int _tmpPageId;
        _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
        final int _tmpEachChapterAdNum;
        _tmpEachChapterAdNum = _cursor.getInt(_cursorIndexOfEachChapterAdNum);
        // Constructor arguments follow the same 18-column order as the insert, so this call and
        // the INSERT column list have to change in step.
        _item = new AdsConfigEntity(_tmpAdId,_tmpAdIds,_tmpUserId,_tmpPlatform,_tmpPage,_tmpPageTitle,_tmpDesc,_tmpReward,_tmpShowNum,_tmpTotalNum,_tmpInterval,_tmpLastShowTime,_tmpTimeReward,_tmpLoopUnit,_tmpLoopNum,_tmpVersionId,_tmpPageId,_tmpEachChapterAdNum);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, including when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public io.reactivex.Flowable<List<AdsConfigEntity>> observeAdsConfigs(final int userId) {
    // The query is bound once here and reused by every re-run of the callable below, so `userId`
    // stays fixed for the Flowable's lifetime.
    final String _sql = "select * from ads_config where userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Room emits one result when the Flowable is subscribed and runs the callable again each time
    // `ads_config` is invalidated by a write through this database. The `false` means the query is
    // not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"ads_config"}, new Callable<List<AdsConfigEntity>>() {
      @Override
      public List<AdsConfigEntity> call() throws Exception {
        // Each emission opens a fresh cursor over the same bound statement, so every emitted list
        // is a new snapshot.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAdId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAdIds = CursorUtil.getColumnIndexOrThrow(_cursor, "ids");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfPageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "pageTitle");
          final int _cursorIndexOfDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "desc");
          final int _cursorIndexOfReward = CursorUtil.getColumnIndexOrThrow(_cursor, "reward");
          final int _cursorIndexOfShowNum = CursorUtil.getColumnIndexOrThrow(_cursor, "showNum");
          final int _cursorIndexOfTotalNum = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNum");
          final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
          final int _cursorIndexOfLastShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastShowTime");
          final int _cursorIndexOfTimeReward = CursorUtil.getColumnIndexOrThrow(_cursor, "time_reward");
          final int _cursorIndexOfLoopUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "loop_company");
          final int _cursorIndexOfLoopNum = CursorUtil.getColumnIndexOrThrow(_cursor, "loop_chapter");
          final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
          final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "pageId");
          final int _cursorIndexOfEachChapterAdNum = CursorUtil.getColumnIndexOrThrow(_cursor, "eachChapterAdNum");
          final List<AdsConfigEntity> _result = new ArrayList<AdsConfigEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AdsConfigEntity _item;
            final String _tmpAdId;
            if (_cursor.isNull(_cursorIndexOfAdId)) {
              _tmpAdId = null;
            } else {
              _tmpAdId = _cursor.getString(_cursorIndexOfAdId);
            }
            final String _tmpAdIds;
            if (_cursor.isNull(_cursorIndexOfAdIds)) {
              _tmpAdIds = null;
            } else {
              _tmpAdIds = _cursor.getString(_cursorIndexOfAdIds);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpPlatform;
            if (_cursor.isNull(_cursorIndexOfPlatform)) {
              _tmpPlatform = null;
            } else {
              _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
            }
            final String _tmpPage;
            if (_cursor.isNull(_cursorIndexOfPage)) {
              _tmpPage = null;
            } else {
              _tmpPage = _cursor.getString(_cursorIndexOfPage);
            }
            final String _tmpPageTitle;
            if (_cursor.isNull(_cursorIndexOfPageTitle)) {
              _tmpPageTitle = null;
            } else {
              _tmpPageTitle = _cursor.getString(_cursorIndexOfPageTitle);
            }
            final String _tmpDesc;
            if (_cursor.isNull(_cursorIndexOfDesc)) {
              _tmpDesc = null;
            } else {
              _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
            }
            final int _tmpReward;
            _tmpReward = _cursor.getInt(_cursorIndexOfReward);
            final int _tmpShowNum;
            _tmpShowNum = _cursor.getInt(_cursorIndexOfShowNum);
            final int _tmpTotalNum;
            _tmpTotalNum = _cursor.getInt(_cursorIndexOfTotalNum);
            final int _tmpInterval;
            _tmpInterval = _cursor.getInt(_cursorIndexOfInterval);
            final long _tmpLastShowTime;
            _tmpLastShowTime = _cursor.getLong(_cursorIndexOfLastShowTime);
            final int _tmpTimeReward;
            _tmpTimeReward = _cursor.getInt(_cursorIndexOfTimeReward);
            final String _tmpLoopUnit;
            if (_cursor.isNull(_cursorIndexOfLoopUnit)) {
              _tmpLoopUnit = null;
            } else {
              _tmpLoopUnit = _cursor.getString(_cursorIndexOfLoopUnit);
            }
            final int _tmpLoopNum;
            _tmpLoopNum = _cursor.getInt(_cursorIndexOfLoopNum);
            final int _tmpVersionId;
            _tmpVersionId = _cursor.getInt(_cursorIndexOfVersionId);
            final int _tmpPageId;
            _tmpPageId = _cursor.getInt(_cursorIndexOfPageId);
            final int _tmpEachChapterAdNum;
            _tmpEachChapterAdNum = _cursor.getInt(_cursorIndexOfEachChapterAdNum);
            _item = new AdsConfigEntity(_tmpAdId,_tmpAdIds,_tmpUserId,_tmpPlatform,_tmpPage,_tmpPageTitle,_tmpDesc,_tmpReward,_tmpShowNum,_tmpTotalNum,_tmpInterval,_tmpLastShowTime,_tmpTimeReward,_tmpLoopUnit,_tmpLoopNum,_tmpVersionId,_tmpPageId,_tmpEachChapterAdNum);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must stay usable for later re-runs, so
          // it is not released after each query.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
