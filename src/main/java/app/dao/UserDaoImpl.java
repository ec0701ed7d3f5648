/*
 * Converts UserEntity objects to and from rows of the `user` table through Room. Writes go through
 * statement adapters built once in the constructor: an insert that replaces a conflicting row, an
 * update matched on uid, and a shared statement that nulls the token of every row. Each write runs
 * inside a transaction begun and ended on the shared RoomDatabase. Reads return the row with a
 * non-null token and the largest lastLoginTime, either once or as an RxJava Flowable that runs the
 * query again whenever the table changes. replaceUser runs clearToken and then insertUser inside
 * one outer transaction, so afterwards the inserted row is the only one that can still hold a
 * token.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.UserEntity;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

/**
 * Implements UserDao. Every field is assigned once in the constructor, and all SQL runs against
 * the single database passed in.
 */
public final class UserDaoImpl extends UserDao {
    /**
     * The database that every adapter and query here is bound to. All transactions are begun and
     * ended on it.
     */
    public final RoomDatabase __db;
    /**
     * Holds the INSERT OR REPLACE statement so it can be reused across calls to insertUser.
     */
    public final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;
    /**
     * Holds the UPDATE statement keyed on uid that updateUser uses.
     */
    public final EntityDeletionOrUpdateAdapter<UserEntity> __updateAdapterOfUserEntity;
    /**
     * Holds the statement that nulls the token column in every row. clearToken acquires it and
     * releases it on each call.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearToken;

    /**
     * Only builds the statement adapters. No SQL is executed here; each query string is requested
     * from createQuery when its statement is first needed.
     */
    public UserDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
            @Override
            public String createQuery() {
                // The 23 placeholders are numbered from 1 in column order, and bind must fill them
                // in exactly that order. On a uniqueness conflict, such as an existing row with
                // the same key, SQLite deletes the old row and inserts this one in its place, so
                // inserting a user twice leaves one row rather than failing.
                return "INSERT OR REPLACE INTO `user` (`uid`,`nick`,`avatar`,`mobile`,`email`,`email_verify`,`regTime`,`vipLevel`,`vipTime`,`vipExpiredTime`,`coin`,`premium`,`premium_new`,`user_points`,`dedicated_premium`,`checkedIn`,`vipState`,`lastLoginType`,`token`,`lastLoginTime`,`expire_time`,`deadline`,`lang`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserEntity value) {
                // Placeholder 1 is uid. Every int field is widened to long because the statement
                // binds only long, string or null values.
                stmt.bindLong(1, (long)value.getUid());
                // Nullable strings are bound as NULL explicitly, because a null cannot be passed
                // to bindString. The same pattern repeats for avatar, mobile, email, token and
                // lang.
                if (value.getNick() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getNick());
                }

                if (value.getAvatar() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAvatar());
                }

                if (value.getMobile() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMobile());
                }

                if (value.getEmail() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getEmail());
                }

                // Placeholders 6 to 15 are plain int getters, so they can never be NULL in the
                // table.
                stmt.bindLong(6, (long)value.getEmailVerify());
                stmt.bindLong(7, (long)value.getRegTime());
                stmt.bindLong(8, (long)value.getVipLevel());
                stmt.bindLong(9, (long)value.getVipTime());
                stmt.bindLong(10, (long)value.getVipExpiredTime());
                stmt.bindLong(11, (long)value.getCoin());
                stmt.bindLong(12, (long)value.getPremium());
                stmt.bindLong(13, (long)value.getPremiumNew());
                stmt.bindLong(14, (long)value.getUserPoints());
                stmt.bindLong(15, (long)value.getDedicatedPremium());
                // Booleans are stored as 1 or 0. The readers below treat any nonzero value as
                // true, so a stored 5 would read back as true.
                int _tmp = value.getCheckedIn() ? 1 : 0;
                stmt.bindLong(16, (long)_tmp);
                _tmp = value.getVipState() ? 1 : 0;
                stmt.bindLong(17, (long)_tmp);
                stmt.bindLong(18, (long)value.getLastLoginType());
                if (value.getToken() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getToken());
                }

                // lastLoginTime is a nullable Integer, so NULL is possible here. SQLite sorts NULL
                // below every number, which means such rows come last under the readers' "order by
                // lastLoginTime desc".
                if (value.getLastLoginTime() == null) {
                    stmt.bindNull(20);
                } else {
                    // The cast unboxes the Integer and then widens it. The null check above is
                    // what prevents a NullPointerException here.
                    stmt.bindLong(20, (long)value.getLastLoginTime());
                }

                // expire_time and deadline are already long, so they are bound without a cast.
                stmt.bindLong(21, value.getExpireTime());
                stmt.bindLong(22, value.getDeadline());
                if (value.getLang() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getLang());
                }

            }
        };
        new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `user` WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserEntity value) {
                stmt.bindLong(1, (long)value.getUid());
            }
        };
        this.__updateAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 23 set every column, and placeholder 24 selects the row by
                // uid. If no row has that uid, nothing changes and no error is raised. A
                // constraint violation aborts this statement only.
                return "UPDATE OR ABORT `user` SET `uid` = ?,`nick` = ?,`avatar` = ?,`mobile` = ?,`email` = ?,`email_verify` = ?,`regTime` = ?,`vipLevel` = ?,`vipTime` = ?,`vipExpiredTime` = ?,`coin` = ?,`premium` = ?,`premium_new` = ?,`user_points` = ?,`dedicated_premium` = ?,`checkedIn` = ?,`vipState` = ?,`lastLoginType` = ?,`token` = ?,`lastLoginTime` = ?,`expire_time` = ?,`deadline` = ?,`lang` = ? WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserEntity value) {
                // uid is written back to the same value the WHERE clause matches on, so an update
                // never moves a row to a different key.
                stmt.bindLong(1, (long)value.getUid());
                if (value.getNick() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getNick());
                }

                if (value.getAvatar() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAvatar());
                }

                if (value.getMobile() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMobile());
                }

                if (value.getEmail() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getEmail());
                }

                stmt.bindLong(6, (long)value.getEmailVerify());
                stmt.bindLong(7, (long)value.getRegTime());
                stmt.bindLong(8, (long)value.getVipLevel());
                stmt.bindLong(9, (long)value.getVipTime());
                stmt.bindLong(10, (long)value.getVipExpiredTime());
                stmt.bindLong(11, (long)value.getCoin());
                stmt.bindLong(12, (long)value.getPremium());
                stmt.bindLong(13, (long)value.getPremiumNew());
                stmt.bindLong(14, (long)value.getUserPoints());
                stmt.bindLong(15, (long)value.getDedicatedPremium());
                int _tmp = value.getCheckedIn() ? 1 : 0;
                stmt.bindLong(16, (long)_tmp);
                _tmp = value.getVipState() ? 1 : 0;
                stmt.bindLong(17, (long)_tmp);
                stmt.bindLong(18, (long)value.getLastLoginType());
                if (value.getToken() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getToken());
                }

                if (value.getLastLoginTime() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, (long)value.getLastLoginTime());
                }

                stmt.bindLong(21, value.getExpireTime());
                stmt.bindLong(22, value.getDeadline());
                if (value.getLang() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getLang());
                }

                // Placeholder 24 is the WHERE key. It reads the same getUid as placeholder 1, so
                // the SET and WHERE values for uid always agree.
                stmt.bindLong(24, (long)value.getUid());
            }
        };
        this.__preparedStmtOfClearToken = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row loses its token. After this,
                // getLatestUser returns null until a row with a token is inserted.
                return "update user set token=NULL";
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from user";
            }
        };
    }

    @Override
    public void insertUser(UserEntity user) {
        // Room's guard against running this blocking call while a suspending transaction is open
        // on this database.
        this.__db.assertNotSuspendingTransaction();
        // The transaction nests inside any outer one already open, such as the one in replaceUser.
        // In that case nothing commits until the outer transaction ends successfully.
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfUserEntity.insert(user);
            // Marks the transaction for commit. If insert throws, this line is skipped and
            // endTransaction in the finally block rolls the insert back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateUser(UserEntity user) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            // handle returns the number of rows changed, and that count is discarded here. A user
            // whose uid has no row is therefore a silent no-op.
            this.__updateAdapterOfUserEntity.handle(user);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void clearToken() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released only after it ends,
        // so the compiled statement stays in use for the whole write.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfClearToken.acquire();
        this.__db.beginTransaction();

        try {
            // The count of rows changed is ignored. Clearing an empty table or one where every
            // token is already NULL still succeeds.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Releasing in finally returns the statement for reuse even when the update throws.
            this.__preparedStmtOfClearToken.release(_stmt);
        }

    }

    @Override
    public UserEntity getLatestUser() {
        // There is no LIMIT here, so every row with a token is fetched, but only the first is
        // read. For example, with rows (time 100, token "a"), (time 200, no token) and (time 150,
        // token "b"), the result is the row with time 150.
        final String _sql = "select * from user where token is not NULL order by lastLoginTime desc";
        // The query has 0 bind arguments. The pooled query object it takes must be released in the
        // finally block below.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        UserEntity _result;
        try {
            // Column positions are looked up by name and the lookup throws if a column is missing,
            // so the column order that `select *` returns does not matter.
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            int _cursorIndexOfNick = CursorUtil.getColumnIndexOrThrow(_cursor, "nick");
            int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
            int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            int _cursorIndexOfEmailVerify = CursorUtil.getColumnIndexOrThrow(_cursor, "email_verify");
            int _cursorIndexOfRegTime = CursorUtil.getColumnIndexOrThrow(_cursor, "regTime");
            int _cursorIndexOfVipLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "vipLevel");
            int _cursorIndexOfVipTime = CursorUtil.getColumnIndexOrThrow(_cursor, "vipTime");
            int _cursorIndexOfVipExpiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "vipExpiredTime");
            int _cursorIndexOfCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "coin");
            int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
            int _cursorIndexOfPremiumNew = CursorUtil.getColumnIndexOrThrow(_cursor, "premium_new");
            int _cursorIndexOfUserPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "user_points");
            int _cursorIndexOfDedicatedPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "dedicated_premium");
            int _cursorIndexOfCheckedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "checkedIn");
            int _cursorIndexOfVipState = CursorUtil.getColumnIndexOrThrow(_cursor, "vipState");
            int _cursorIndexOfLastLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginType");
            int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            int _cursorIndexOfLastLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginTime");
            int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_time");
            int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
            int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
            // moveToFirst returns false on an empty result, which leads to the null return below.
            if (_cursor.moveToFirst()) {
                int _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                String _tmpNick;
                if (_cursor.isNull(_cursorIndexOfNick)) {
                    _tmpNick = null;
                } else {
                    _tmpNick = _cursor.getString(_cursorIndexOfNick);
                }

                String _tmpAvatar;
                if (_cursor.isNull(_cursorIndexOfAvatar)) {
                    _tmpAvatar = null;
                } else {
                    _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                }

                String _tmpMobile;
                if (_cursor.isNull(_cursorIndexOfMobile)) {
                    _tmpMobile = null;
                } else {
                    _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
                }

                String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }

                // These columns are read back as int, which matches the int getters whose values
                // were widened when they were bound.
                int _tmpEmailVerify = _cursor.getInt(_cursorIndexOfEmailVerify);
                int _tmpRegTime = _cursor.getInt(_cursorIndexOfRegTime);
                int _tmpVipLevel = _cursor.getInt(_cursorIndexOfVipLevel);
                int _tmpVipTime = _cursor.getInt(_cursorIndexOfVipTime);
                int _tmpVipExpiredTime = _cursor.getInt(_cursorIndexOfVipExpiredTime);
                int _tmpCoin = _cursor.getInt(_cursorIndexOfCoin);
                int _tmpPremium = _cursor.getInt(_cursorIndexOfPremium);
                int _tmpPremiumNew = _cursor.getInt(_cursorIndexOfPremiumNew);
                int _tmpUserPoints = _cursor.getInt(_cursorIndexOfUserPoints);
                int _tmpDedicatedPremium = _cursor.getInt(_cursorIndexOfDedicatedPremium);
                boolean _tmpCheckedIn;
                // Any nonzero stored value maps to true, which mirrors the 1 or 0 written by bind.
                if (_cursor.getInt(_cursorIndexOfCheckedIn) != 0) {
                    _tmpCheckedIn = true;
                } else {
                    _tmpCheckedIn = false;
                }

                boolean _tmpVipState;
                if (_cursor.getInt(_cursorIndexOfVipState) != 0) {
                    _tmpVipState = true;
                } else {
                    _tmpVipState = false;
                }

                int _tmpLastLoginType = _cursor.getInt(_cursorIndexOfLastLoginType);
                String _tmpToken;
                if (_cursor.isNull(_cursorIndexOfToken)) {
                    _tmpToken = null;
                } else {
                    _tmpToken = _cursor.getString(_cursorIndexOfToken);
                }

                Integer _tmpLastLoginTime;
                // The null check keeps a NULL lastLoginTime as a null Integer instead of reading
                // it as 0.
                if (_cursor.isNull(_cursorIndexOfLastLoginTime)) {
                    _tmpLastLoginTime = null;
                } else {
                    _tmpLastLoginTime = _cursor.getInt(_cursorIndexOfLastLoginTime);
                }

                // expire_time and deadline are read with getLong, which keeps their full long
                // range.
                long _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
                long _tmpDeadline = _cursor.getLong(_cursorIndexOfDeadline);
                String _tmpLang;
                if (_cursor.isNull(_cursorIndexOfLang)) {
                    _tmpLang = null;
                } else {
                    _tmpLang = _cursor.getString(_cursorIndexOfLang);
                }

                // The constructor arguments must follow the same order as the columns in the
                // INSERT statement. Any change to UserEntity's constructor has to be mirrored
                // here, in both readers and in both bind methods.
                _result = new UserEntity(_tmpUid, _tmpNick, _tmpAvatar, _tmpMobile, _tmpEmail, _tmpEmailVerify, _tmpRegTime, _tmpVipLevel, _tmpVipTime, _tmpVipExpiredTime, _tmpCoin, _tmpPremium, _tmpPremiumNew, _tmpUserPoints, _tmpDedicatedPremium, _tmpCheckedIn, _tmpVipState, _tmpLastLoginType, _tmpToken, _tmpLastLoginTime, _tmpExpireTime, _tmpDeadline, _tmpLang);
            } else {
                _result = null;
            }
        } finally {
            // The cursor and the pooled query are freed in finally, so they are returned even when
            // a column lookup throws.
            _cursor.close();
            _statement.release();
        }

        return _result;
    }

    @Override
    public Flowable<UserEntity> observeLatestUser() {
        // LIMIT 1 means at most one row is fetched each time the query runs. Ordering and
        // filtering match getLatestUser.
        final String _sql = "select * from user where token is not NULL order by lastLoginTime desc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room registers this Flowable for invalidations of the "user" table and runs call again
        // after each committed write to it, including inserts, updates and clearToken. When call
        // returns null because no row has a token, the Flowable emits nothing for that change.
        return RxRoom.createFlowable(this.__db, false, new String[]{"user"}, new Callable<UserEntity>() {
            @Override
            public void finalize() {
                // The statement is kept for every later re-run of call and is released only when
                // this Callable object itself is finalized.
                _statement.release();
            }

            @Override
            public UserEntity call() throws Exception {
                // call runs on the Flowable's scheduler each time the table changes, so it uses no
                // transaction and no blocking-thread assertion.
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);

                UserEntity _result;
                try {
                    int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    int _cursorIndexOfNick = CursorUtil.getColumnIndexOrThrow(_cursor, "nick");
                    int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
                    int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
                    int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    int _cursorIndexOfEmailVerify = CursorUtil.getColumnIndexOrThrow(_cursor, "email_verify");
                    int _cursorIndexOfRegTime = CursorUtil.getColumnIndexOrThrow(_cursor, "regTime");
                    int _cursorIndexOfVipLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "vipLevel");
                    int _cursorIndexOfVipTime = CursorUtil.getColumnIndexOrThrow(_cursor, "vipTime");
                    int _cursorIndexOfVipExpiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "vipExpiredTime");
                    int _cursorIndexOfCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "coin");
                    int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
                    int _cursorIndexOfPremiumNew = CursorUtil.getColumnIndexOrThrow(_cursor, "premium_new");
                    int _cursorIndexOfUserPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "user_points");
                    int _cursorIndexOfDedicatedPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "dedicated_premium");
                    int _cursorIndexOfCheckedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "checkedIn");
                    int _cursorIndexOfVipState = CursorUtil.getColumnIndexOrThrow(_cursor, "vipState");
                    int _cursorIndexOfLastLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginType");
                    int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
                    int _cursorIndexOfLastLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLoginTime");
                    int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_time");
                    int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
                    int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
                    // The row is mapped exactly as in getLatestUser, with the same null and
                    // boolean handling.
                    if (_cursor.moveToFirst()) {
                        int _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                        String _tmpNick;
                        if (_cursor.isNull(_cursorIndexOfNick)) {
                            _tmpNick = null;
                        } else {
                            _tmpNick = _cursor.getString(_cursorIndexOfNick);
                        }

                        String _tmpAvatar;
                        if (_cursor.isNull(_cursorIndexOfAvatar)) {
                            _tmpAvatar = null;
                        } else {
                            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                        }

                        String _tmpMobile;
                        if (_cursor.isNull(_cursorIndexOfMobile)) {
                            _tmpMobile = null;
                        } else {
                            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
                        }

                        String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }

                        int _tmpEmailVerify = _cursor.getInt(_cursorIndexOfEmailVerify);
                        int _tmpRegTime = _cursor.getInt(_cursorIndexOfRegTime);
                        int _tmpVipLevel = _cursor.getInt(_cursorIndexOfVipLevel);
                        int _tmpVipTime = _cursor.getInt(_cursorIndexOfVipTime);
                        int _tmpVipExpiredTime = _cursor.getInt(_cursorIndexOfVipExpiredTime);
                        int _tmpCoin = _cursor.getInt(_cursorIndexOfCoin);
                        int _tmpPremium = _cursor.getInt(_cursorIndexOfPremium);
                        int _tmpPremiumNew = _cursor.getInt(_cursorIndexOfPremiumNew);
                        int _tmpUserPoints = _cursor.getInt(_cursorIndexOfUserPoints);
                        int _tmpDedicatedPremium = _cursor.getInt(_cursorIndexOfDedicatedPremium);
                        boolean _tmpCheckedIn;
                        if (_cursor.getInt(_cursorIndexOfCheckedIn) != 0) {
                            _tmpCheckedIn = true;
                        } else {
                            _tmpCheckedIn = false;
                        }

                        boolean _tmpVipState;
                        if (_cursor.getInt(_cursorIndexOfVipState) != 0) {
                            _tmpVipState = true;
                        } else {
                            _tmpVipState = false;
                        }

                        int _tmpLastLoginType = _cursor.getInt(_cursorIndexOfLastLoginType);
                        String _tmpToken;
                        if (_cursor.isNull(_cursorIndexOfToken)) {
                            _tmpToken = null;
                        } else {
                            _tmpToken = _cursor.getString(_cursorIndexOfToken);
                        }

                        Integer _tmpLastLoginTime;
                        if (_cursor.isNull(_cursorIndexOfLastLoginTime)) {
                            _tmpLastLoginTime = null;
                        } else {
                            _tmpLastLoginTime = _cursor.getInt(_cursorIndexOfLastLoginTime);
                        }

                        long _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
                        long _tmpDeadline = _cursor.getLong(_cursorIndexOfDeadline);
                        String _tmpLang;
                        if (_cursor.isNull(_cursorIndexOfLang)) {
                            _tmpLang = null;
                        } else {
                            _tmpLang = _cursor.getString(_cursorIndexOfLang);
                        }

                        _result = new UserEntity(_tmpUid, _tmpNick, _tmpAvatar, _tmpMobile, _tmpEmail, _tmpEmailVerify, _tmpRegTime, _tmpVipLevel, _tmpVipTime, _tmpVipExpiredTime, _tmpCoin, _tmpPremium, _tmpPremiumNew, _tmpUserPoints, _tmpDedicatedPremium, _tmpCheckedIn, _tmpVipState, _tmpLastLoginType, _tmpToken, _tmpLastLoginTime, _tmpExpireTime, _tmpDeadline, _tmpLang);
                    } else {
                        _result = null;
                    }
                } finally {
                    // Only the cursor is closed here. The statement must survive for the next time
                    // call runs.
                    _cursor.close();
                }

                return _result;
            }
        });
    }

    // Clears every stored token and inserts the given user in one transaction.
    @Override
    public void replaceUser(UserEntity user) {
        // The outer transaction makes clearToken and insertUser atomic as one unit. Their inner
        // transactions mark themselves successful, but nothing is committed until this one ends.
        // If insertUser throws, the cleared tokens are restored as well.
        this.__db.beginTransaction();

        try {
            // Order matters here: clearing after the insert would also null the new user's token,
            // and observeLatestUser would then see no user.
            clearToken();
            insertUser(user);
            this.__db.setTransactionSuccessful();
        } finally {
            // Ends the outer transaction. It commits only if setTransactionSuccessful above was
            // reached; otherwise both steps are rolled back together.
            this.__db.endTransaction();
        }
    }
}
