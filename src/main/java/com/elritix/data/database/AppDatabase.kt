/*
 * Declares the Room database behind the app's user, book, library, shelf, history, search,
 * statistics, subscription, payment, popup, dialog-time, bookmark and ads-config tables, plus the
 * ExtendBook view. It exposes one abstract accessor per DAO for Room to implement. Callers take a
 * DAO from an instance and run their queries through it; the class holds no logic of its own.
 */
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
 * Any change to these 14 entities, the view or their columns needs the version raised above 6
 * together with a migration or a destructive fallback, or Room fails when it opens the database.
 * Because exportSchema is false, no schema file is written to check such changes against.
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
 * AppDatabase_Impl implements this class. Each accessor is named after the DAO it gives.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun searchHistoryDao(): SearchHistoryDao
    abstract fun adsConfigDao(): AdsConfigDao
    abstract fun libraryDao(): LibraryDao
    abstract fun extendBookDao(): ExtendBookDao
    abstract fun shelfDao(): ShelfDao
    abstract fun historyDao(): HistoryDao
    abstract fun readingStatisticDao(): ReadingStatisticDao
    abstract fun popupDao(): PopupDao
    abstract fun bookDao(): BookDao
    abstract fun subscribeDao(): SubscribeDao
    abstract fun userDao(): UserDao
    /**
     * The accessor name differs from the DAO type it returns.
     */
    abstract fun userActionDialogDao(): UserActionDao
    abstract fun bookmarkDao(): BookmarkDao
}
