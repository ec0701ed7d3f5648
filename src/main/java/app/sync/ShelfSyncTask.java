package app.sync;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.play.core.appupdate.g_2;

import app.dao.BookDao;
import app.dao.LibraryDao;

import app.model.BookEntity;
import app.model.BookLibrary;
import app.model.CloudShelf;

import java.util.List;
import java.util.Set;

import util.ListUtils;

/**
 * 本地缓存
 */
public final class ShelfSyncTask implements Runnable {
    /**
     * Each cloud entry creates a library row, or overwrites the existing one only when owner.e
     * returns false for the row and the entry. The overwrite sets inShelf and this shelfId.
     */
    public final g_2 owner;
    public final List books;
    public final int shelfId;
    public final Set remaining;

    @Override
    public final void run() {
        // index counts every book, matched or not. New rows take readTime as now in seconds minus
        // index, so the third book gets now-2 and books earlier in the list have later times.
        int index = 0;
        g_2 owner = this.owner;
        int shelfId = this.shelfId;
        Set remaining = this.remaining;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        
        // books -> 云端书架
        AppDatabaseHolder appDatabaseHolder = (AppDatabaseHolder) owner.e;
        // 书籍dao
        BookDao bookDao = appDatabaseHolder.database.bookDao();
        // 阅读dao
        LibraryDao libraryDao = ((AppDatabaseHolder) owner.e).database.libraryDao();
        // 遍历书籍
        for (Object obj : books) {
            // index goes negative only after Integer.MAX_VALUE books.
            if (index < 0) {
                ListUtils.throwIndexOverflow();
                throw null;
            }
            // 云端书籍
            CloudShelf cloudShelf = (CloudShelf) obj;
            
            // 1. 获取本地阅读库
            BookLibrary bookLibrary = libraryDao.find(shelfId, cloudShelf.bookId);
            // 没有获取到阅读库,则仅根据云端数据设置阅读库的部分信息
            if (bookLibrary == null) {
                // 添加阅读库
                libraryDao.save(new BookLibrary(cloudShelf.bookId, 0, 0, 0, (String) null, (System.currentTimeMillis() / 1000) - index,
                        true, false, cloudShelf.shelfAddTime, cloudShelf.subscribe, shelfId, cloudShelf.badgeText, cloudShelf.badgeColor, 158));
            }
            // 本地阅读库存在
            // 比较更新本地阅读库
            else if (!owner.e(bookLibrary, cloudShelf)) {
                // 订阅
                bookLibrary.subscribe = cloudShelf.subscribe;
                // 是否在书架
                bookLibrary.inShelf = true;
                // 书架加入时间
                bookLibrary.shelfAddTime = cloudShelf.shelfAddTime;
                // 书架id
                bookLibrary.shelfId = shelfId;
                // 书籍徽章字体
                String badgeText = cloudShelf.badgeText;
                Intrinsics.checkNotNullParameter(badgeText, "<set-?>");
                bookLibrary.badgeText = badgeText;
                // 书籍徽章颜色
                String badgeColor = cloudShelf.badgeColor;
                Intrinsics.checkNotNullParameter(badgeColor, "<set-?>");
                bookLibrary.badgeColor = badgeColor;
                // 替换更新
                libraryDao.save(bookLibrary);
            }
            
            // 获取本地书籍
            BookEntity bookEntity = bookDao.find(cloudShelf.bookId);
            // 存在本地书籍,比较更新章节相关信息
            if (bookEntity != null) {
                // 更新
                bookDao.update(BookEntity.copy$default(bookEntity, 0,
                        // 书名
                        cloudShelf.bookName,
                        // 章节数量
                        cloudShelf.chapterCount,
                        null, 0,
                        // 简介
                        cloudShelf.intro, null, null, null, null,
                        // 当前章节id
                        cloudShelf.lastChapterId,
                        // 当前章节名
                        cloudShelf.lastChapterTitle,
                        // 书籍更新日期
                        cloudShelf.updateTime, 0, 0, 0, null, null, 0, 0, false,
                        // 上次获取章节库数据的时间
                        System.currentTimeMillis() / 1000,
                        0L, null,
                        // 是否有更新
                        (cloudShelf.updateTime > bookEntity.updateTime && cloudShelf.lastChapterId != bookEntity.lastChapterId) || bookEntity.hasUpdate,
                        0.0f, null, 0L, null, 0, null, false, -18881575));
            }
            // 没有本地书籍则记录其id
            else {
                // Only ids with no local BookEntity reach remaining. Books found locally are
                // updated, and hasUpdate turns true when the cloud updateTime is newer and
                // lastChapterId differs. It is never cleared here.
                remaining.add(cloudShelf.bookId);
            }
            index++;
        }
    }

    public ShelfSyncTask(g_2 databaseHolder, List list, int shelfId, Set set) {
        this.owner = databaseHolder;
        this.books = list;
        this.shelfId = shelfId;
        this.remaining = set;
    }
}
