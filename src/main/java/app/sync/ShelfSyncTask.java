/*
 * Merges a list of cloud shelf entries into local storage for one shelf. For each entry it inserts
 * a library row if none exists for the shelf and book. If a row exists and owner.e(row, entry)
 * returns false, it copies the entry's shelf fields onto that row and saves it. It then refreshes
 * the matching local book from the entry's name, chapter and update data. If there is no local
 * book, it adds the book id to the caller's set instead.
 */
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


/**
 * 本地缓存
 */
public final class ShelfSyncTask implements Runnable {
    public final g_2 owner;
    public final List books;
    public final int shelfId;
    public final Set remaining;

    @Override
    public final void run() {
        // Counts entries to detect int overflow and to stagger the read times of inserted rows.
        // With the clock at 1,000,000 s, entries 0, 1 and 2 get 1,000,000, 999,999 and 999,998, so
        // earlier entries get later times.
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
        LibraryDao libraryDao = owner.e.database.libraryDao();
        // 遍历书籍
        for (Object obj : books) {
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            // 云端书籍
            CloudShelf cloudShelf = (CloudShelf) obj;
            
            // 1. 获取本地阅读库
            BookLibrary bookLibrary = libraryDao.getLibrary(shelfId, cloudShelf.getBookId());
            // 没有获取到阅读库,则仅根据云端数据设置阅读库的部分信息
            if (bookLibrary == null) {
                // 添加阅读库
                libraryDao.insertLibrary(new BookLibrary(cloudShelf.getBookId(), 0, 0, 0, "", (System.currentTimeMillis() / 1000) - index,
                        true, false, cloudShelf.getFavTime(), cloudShelf.isGive(), shelfId, cloudShelf.getBadgeText(), cloudShelf.getBadgeColor()));
            }
            // 本地阅读库存在
            // 比较更新本地阅读库
            else if (!owner.e(bookLibrary, cloudShelf)) {
                // 订阅
                bookLibrary.setGive(cloudShelf.isGive());
                // 是否在书架
                bookLibrary.setFavorite(true);
                // 书架加入时间
                bookLibrary.setFavTime(cloudShelf.getFavTime());
                // 书架id
                bookLibrary.setUid(shelfId);
                // 书籍徽章字体
                String badgeText = cloudShelf.getBadgeText();
                // Throws on a null badge text or colour, ending the run with later entries
                // unprocessed. The fields set above exist only in memory until the save below.
                Intrinsics.checkNotNullParameter(badgeText, "<set-?>");
                bookLibrary.setBadgeText(badgeText);
                // 书籍徽章颜色
                String badgeColor = cloudShelf.getBadgeColor();
                Intrinsics.checkNotNullParameter(badgeColor, "<set-?>");
                bookLibrary.setBadgeColor(badgeColor);
                // 替换更新
                libraryDao.insertLibrary(bookLibrary);
            }
            
            // 获取本地书籍
            BookEntity bookEntity = bookDao.getBook(cloudShelf.getBookId());
            // 存在本地书籍,比较更新章节相关信息
            if (bookEntity != null) {
                // 更新
                // 更新: name, chapter count, last chapter and update time from the cloud; the update flag
                // turns on when the cloud update is newer with another last chapter, and stays on.
                boolean hasUpdate = (cloudShelf.getBookUpdate() > bookEntity.getBookUpdateTime() && cloudShelf.getLastChapterId() != bookEntity.getLastChapterId()) || bookEntity.getBookUpdateState();
                // hasUpdate is computed before these setters because they overwrite the update
                // time and last chapter it compares. For example, a cloud update of 200 over a
                // local 100 with last chapters 9 and 8 gives true, but equal last chapters keep
                // the stored state.
                bookEntity.setName(cloudShelf.getBookName());
                bookEntity.setChapterCount(cloudShelf.getBookChapterCounts());
                bookEntity.setLastChapterId(cloudShelf.getLastChapterId());
                bookEntity.setLastChapterTitle(cloudShelf.getLastChapterTitle());
                bookEntity.setBookUpdateTime(cloudShelf.getBookUpdate());
                // 上次获取章节库数据的时间
                bookEntity.setChapterUpdateTime(System.currentTimeMillis() / 1000);
                bookEntity.setBookUpdateState(hasUpdate);
                // Saves the merged book. The chapter update time is set to the current time in
                // seconds for every existing book, even when nothing changed.
                bookDao.insertBook(bookEntity);
            }
            // 没有本地书籍则记录其id
            else {
                // Only books with no local record go into the set, unlike the reading-log task,
                // which adds every id.
                remaining.add(cloudShelf.getBookId());
            }
            index++;
        }
    }

    /**
     * Keeps the caller's list and set by reference, and run adds to that set.
     */
    public ShelfSyncTask(g_2 databaseHolder, List list, int shelfId, Set set) {
        this.owner = databaseHolder;
        this.books = list;
        this.shelfId = shelfId;
        this.remaining = set;
    }
}
