/*
 * Builds and manages the app's Room database at schema version 6. A delegate creates the tables,
 * indexes and the extend_book view from CREATE, drops them using TABLES, and hands each opened
 * connection to the invalidation tracker. createInvalidationTracker tells Room which tables exist
 * and that the view reads from library and book, so observers of those tables or of the view get
 * change notices. clearAllTables empties the tables in one transaction and keeps the schema. The
 * DAO getters share one synchronized cache keyed by DAO class, so each DAO is built on first
 * request and reused afterwards.
 */
package com.elritix.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.*;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The implementation Room looks up as AppDatabase + "_Impl": the schema of version 6 (the tables of the entities
 * and the extend_book view) and one DAO of each kind, built on first use.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * The fourteen table names used by dropAllTables, clearAllTables and the invalidation tracker; a
   * table added to CREATE but not here would be neither dropped, cleared nor tracked.
   */
  static final String[] TABLES = {"user", "book", "library", "comment_like", "shelf_op", "history_op", "search_history",
      "reading_statistic", "subscribe", "payment_order", "PopupAct", "user_action_show_time", "bookmark", "ads_config"};

  /**
   * Runs in array order on a new file: each unique index follows the table it indexes, and the
   * view comes last, after library and book, which it joins on bookId. Tables with composite
   * primary keys, such as library on bookId and uid or subscribe on bookId, chapterId and userId,
   * hold one row per combination of those columns, not one per book.
   */
  static final String[] CREATE = {
      "CREATE TABLE IF NOT EXISTS `user` (`uid` INTEGER NOT NULL, `nick` TEXT NOT NULL, `avatar` TEXT NOT NULL, `mobile` TEXT NOT NULL, `email` TEXT NOT NULL, `email_verify` INTEGER NOT NULL, `regTime` INTEGER NOT NULL, `vipLevel` INTEGER NOT NULL, `vipTime` INTEGER NOT NULL, `vipExpiredTime` INTEGER NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `premium_new` INTEGER NOT NULL, `user_points` INTEGER NOT NULL, `dedicated_premium` INTEGER NOT NULL, `checkedIn` INTEGER NOT NULL, `vipState` INTEGER NOT NULL, `lastLoginType` INTEGER NOT NULL, `token` TEXT, `lastLoginTime` INTEGER, `expire_time` INTEGER NOT NULL, `deadline` INTEGER NOT NULL, `lang` TEXT NOT NULL, PRIMARY KEY(`uid`))",
      "CREATE TABLE IF NOT EXISTS `book` (`bookId` INTEGER NOT NULL, `name` TEXT NOT NULL, `chapterCount` INTEGER NOT NULL, `authorName` TEXT NOT NULL, `authorId` INTEGER NOT NULL, `caption` TEXT NOT NULL, `shortCaption` TEXT NOT NULL, `category` TEXT NOT NULL, `subcategory` TEXT NOT NULL, `lastChapterId` INTEGER NOT NULL, `lastChapterTitle` TEXT NOT NULL, `chapterUpdateTime` INTEGER NOT NULL, `voteNumber` INTEGER NOT NULL, `readNumber` INTEGER NOT NULL, `status` INTEGER NOT NULL, `label` TEXT NOT NULL, `tags` TEXT NOT NULL, `wordCount` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `entireSubscribe` INTEGER NOT NULL, `bookUpdateTime` INTEGER NOT NULL, `chapterLatestUpdate` INTEGER NOT NULL, `evaluation` TEXT NOT NULL, `bookUpdateState` INTEGER NOT NULL, `score` REAL NOT NULL, `bookTag` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `copyright` TEXT NOT NULL, `isOriginal` INTEGER NOT NULL, `ageClass` TEXT NOT NULL, `isTts` INTEGER NOT NULL, `vert` TEXT, PRIMARY KEY(`bookId`))",
      "CREATE TABLE IF NOT EXISTS `library` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `readTime` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `autoSubscribe` INTEGER NOT NULL, `favTime` INTEGER NOT NULL, `isGive` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `badgeText` TEXT NOT NULL, `badgeColor` TEXT NOT NULL, PRIMARY KEY(`bookId`, `uid`))",
      "CREATE TABLE IF NOT EXISTS `comment_like` (`id` INTEGER PRIMARY KEY AUTOINCREMENT)",
      "CREATE TABLE IF NOT EXISTS `shelf_op` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `op` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `history_op` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `readTime` INTEGER NOT NULL)",
      "CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `keyword` TEXT NOT NULL)",
      "CREATE UNIQUE INDEX IF NOT EXISTS `index_search_history_keyword` ON `search_history` (`keyword`)",
      "CREATE TABLE IF NOT EXISTS `reading_statistic` (`date` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `totalTimeSeconds` INTEGER NOT NULL, `pendingTimeSeconds` INTEGER NOT NULL, PRIMARY KEY(`date`, `userId`))",
      "CREATE TABLE IF NOT EXISTS `subscribe` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `entire` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `chapterId`, `userId`))",
      "CREATE TABLE IF NOT EXISTS `payment_order` (`skuId` TEXT NOT NULL, `id` TEXT NOT NULL, `coin` INTEGER NOT NULL, `premium` INTEGER NOT NULL, `price` REAL NOT NULL,`createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `statusDesc` TEXT NOT NULL, `expiryTime` INTEGER NOT NULL, `channel` TEXT NOT NULL, `orderType` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, PRIMARY KEY(`skuId`,`channel`))",
      "CREATE TABLE IF NOT EXISTS `PopupAct` (`id` INTEGER NOT NULL, `popPosition` INTEGER NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL, `image` TEXT NOT NULL, `url` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `icon` TEXT NOT NULL, `cancelRectF` TEXT NOT NULL, `confirmRectF` TEXT NOT NULL, `displayTime` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `user_action_show_time` (`id` INTEGER NOT NULL, `showTime` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `bookmark` (`bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterPosition` INTEGER NOT NULL, `indexPosition` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `markDesc` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)",
      "CREATE UNIQUE INDEX IF NOT EXISTS `bookmarkIndex` ON `bookmark` (`bookId`, `chapterId`, `chapterPosition`, `userId`)",
      "CREATE TABLE IF NOT EXISTS `ads_config` (`id` TEXT NOT NULL, `ids` TEXT NOT NULL, `userId` INTEGER NOT NULL, `platform` TEXT NOT NULL, `page` TEXT NOT NULL, `pageTitle` TEXT NOT NULL, `desc` TEXT NOT NULL, `reward` INTEGER NOT NULL, `showNum` INTEGER NOT NULL, `totalNum` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `lastShowTime` INTEGER NOT NULL, `time_reward` INTEGER NOT NULL, `loop_company` TEXT NOT NULL, `loop_chapter` INTEGER NOT NULL, `versionId` INTEGER NOT NULL, `pageId` INTEGER NOT NULL, `eachChapterAdNum` INTEGER NOT NULL, PRIMARY KEY(`page`, `userId`))",
      "CREATE VIEW IF NOT EXISTS `extend_book` AS select * from library inner join book on library.bookId =book.bookId"};

  /**
   * Maps each DAO class to its single instance; it is read and written only inside the
   * synchronized dao method.
   */
  private final Map<Class<?>, Object> daos = new HashMap<>();

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 6 is the version RoomOpenHelper compares with the version stored in the database file. That
    // comparison decides whether the schema is created, migrated, or dropped and rebuilt through
    // dropAllTables and createAllTables.
    RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(6) {
      @Override
      protected void createAllTables(SupportSQLiteDatabase db) {
        // Every statement uses IF NOT EXISTS, so running this on a file that already holds some of
        // these objects does not fail on them.
        for (String sql : CREATE) db.execSQL(sql);
      }

      @Override
      protected void dropAllTables(SupportSQLiteDatabase db) {
        // The view is dropped first. SQLite drops a table's indexes together with the table, so
        // the two indexes need no drop statements of their own.
        db.execSQL("DROP VIEW IF EXISTS `extend_book`");
        for (String table : TABLES) db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      protected void onOpen(SupportSQLiteDatabase db) {
        // Stores the open connection for the base class, then sets up the invalidation tracker on
        // that same connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    };
    // The helper comes from the configuration's factory and uses the configured file name. The two
    // identical strings are the identity hash and the legacy hash that RoomOpenHelper checks
    // against the values it recorded in the file.
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(new RoomOpenHelper(configuration, delegate, "freenovel-schema-6", "freenovel-schema-6"))
        .build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Maps the view to the tables it reads, so a write to library or book also marks extend_book
    // as changed for its observers. The empty map passed below means no table is tracked under a
    // shadow name.
    Map<String, Set<String>> views = new HashMap<>();
    views.put("extend_book", new HashSet<>(Arrays.asList("library", "book")));
    return new InvalidationTracker(this, new HashMap<String, String>(), views, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Getting the writable database first opens the file if it is not yet open, which creates or
    // migrates it before any row is touched.
    SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
    // All deletes share one transaction. If any DELETE throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back, so either every table is emptied or none is. The view holds
    // no rows of its own and becomes empty along with its tables.
    beginTransaction();
    try {
      for (String table : TABLES) db.execSQL("DELETE FROM `" + table + "`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  /**
   * Returns the cached DAO for type and calls create only when none is cached yet. Because the
   * method is synchronized, two threads asking at once never build two instances. The unchecked
   * cast holds because each key is stored only by a supplier of that same class.
   */
  @SuppressWarnings("unchecked")
  private synchronized <T> T dao(Class<T> type, java.util.function.Supplier<T> create) {
    return (T) daos.computeIfAbsent(type, key -> create.get());
  }

  /**
   * Each getter passes its DAO interface as the cache key and a constructor of its implementation
   * bound to this database, so repeated calls return the first instance built.
   */
  @Override public SearchHistoryDao searchHistoryDao() { return dao(SearchHistoryDao.class, () -> new SearchHistoryDaoImpl(this)); }
  @Override public AdsConfigDao adsConfigDao() { return dao(AdsConfigDao.class, () -> new AdsConfigDaoImpl(this)); }
  @Override public LibraryDao libraryDao() { return dao(LibraryDao.class, () -> new LibraryDaoImpl(this)); }
  @Override public ExtendBookDao extendBookDao() { return dao(ExtendBookDao.class, () -> new ExtendBookDaoImpl(this)); }
  @Override public ShelfDao shelfDao() { return dao(ShelfDao.class, () -> new ShelfDaoImpl(this)); }
  @Override public HistoryDao historyDao() { return dao(HistoryDao.class, () -> new HistoryDaoImpl(this)); }
  @Override public ReadingStatisticDao readingStatisticDao() { return dao(ReadingStatisticDao.class, () -> new ReadingStatisticDaoImpl(this)); }
  @Override public PopupDao popupDao() { return dao(PopupDao.class, () -> new PopupDaoImpl(this)); }
  @Override public BookDao bookDao() { return dao(BookDao.class, () -> new BookDaoImpl(this)); }
  @Override public SubscribeDao subscribeDao() { return dao(SubscribeDao.class, () -> new SubscribeDaoImpl(this)); }
  @Override public UserDao userDao() { return dao(UserDao.class, () -> new UserDaoImpl(this)); }
  /**
   * The cache key here is UserActionDao, the type this getter returns, even though the getter's
   * name differs.
   */
  @Override public UserActionDao userActionDialogDao() { return dao(UserActionDao.class, () -> new UserActionDaoImpl(this)); }
  @Override public BookmarkDao bookmarkDao() { return dao(BookmarkDao.class, () -> new BookmarkDaoImpl(this)); }
}
