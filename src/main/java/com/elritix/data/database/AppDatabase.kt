package com.elritix.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.dao.AdsConfigDao
import app.dao.BookDao
import app.dao.LibraryDao
import app.dao.BookmarkDao
import app.dao.ExtendBookDao
import app.dao.HistoryDao
import app.dao.PopupDao
import app.dao.ReadingStatisticDao
import app.dao.SearchHistoryDao
import app.dao.ShelfDao
import app.dao.SubscribeDao
import app.dao.UserActionDao
import app.dao.UserDao
import app.model.AdsConfigEntity
import app.model.BookEntity
import app.model.BookLibrary
import app.model.CommentLike
import app.model.ShelfOp
import app.model.HistoryOp
import app.model.SearchHistory
import app.model.ReadingStatistic
import app.model.SubscribeIds
import app.model.PaymentOrder
import app.model.PopupAct
import app.model.UserActionDialogTime
import app.model.Bookmark
import app.model.UserEntity
import app.model.ExtendBook

/**
 * Schema version 6, with exportSchema off. Any change to these entities or to the ExtendBook view
 * needs a version bump and a Room migration, or opening an existing database fails.
 */
@Database(
    version = 6,
    entities = [
        UserEntity::class,
        BookEntity::class,
        BookLibrary::class,
        CommentLike::class,
        ShelfOp::class,
        HistoryOp::class,
        SearchHistory::class,
        ReadingStatistic::class,
        SubscribeIds::class,
        PaymentOrder::class,
        PopupAct::class,
        UserActionDialogTime::class,
        Bookmark::class,
        AdsConfigEntity::class
    ],
    views = [
        ExtendBook::class
    ],
    exportSchema = false
)
/**
 * Room generates this class. The DAO an accessor gives is set by its return type, not its name,
 * e.g. userDao() returns SearchHistoryDao.
 */
internal abstract class AppDatabase : RoomDatabase() {
    abstract fun userDao(): SearchHistoryDao
    abstract fun bookDao(): AdsConfigDao
    abstract fun commentDao(): LibraryDao
    abstract fun historyDao(): ExtendBookDao
    abstract fun readRecordDao(): ShelfDao
    abstract fun shelfDao(): HistoryDao
    abstract fun settingDao(): ReadingStatisticDao
    abstract fun searchDao(): PopupDao
    abstract fun chapterDao(): BookDao
    abstract fun feedbackDao(): SubscribeDao
    abstract fun adDao(): UserDao
    abstract fun tagDao(): UserActionDao
    abstract fun downloadDao(): BookmarkDao
}
