/*
 * Writes a list of reading-log items into the reading library for one shelf, with one library row
 * per book. For each item it looks up the row by shelf id and book id. If there is no row, it
 * inserts a new one. If there is a row, it overwrites the chapter, position, read time and shelf
 * fields and saves it. It then adds the item's book id to the caller's set. The list, shelf id and
 * set are fixed at construction and used only in run.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.play.core.appupdate.g_2;

import app.dao.LibraryDao;

import app.model.BookLibrary;
import app.model.ReadLogItem;

import java.util.List;
import java.util.Set;


/**
 * 阅读记录
 */
public final class ReadLogSyncTask implements Runnable {
    public final g_2 owner;
    public final List logs;
    public final int shelfId;
    public final Set remaining;

    @Override
    public final void run() {
        g_2 owner = this.owner;
        int shelfId = this.shelfId;
        Set remaining = this.remaining;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        
        // logs -> 阅读记录
        // 首先获取阅读库dao
        LibraryDao libraryDao = owner.e.database.libraryDao();
        // Counts processed items only to detect int overflow and plays no other part.
        int index = 0;
        // 遍历阅读记录
        for (Object obj : logs) {
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            // 阅读记录
            ReadLogItem item = (ReadLogItem) obj;
            
            // 1. 从库中获取本次阅读记录
            BookLibrary bookLibrary = libraryDao.getLibrary(shelfId, item.getBookId());
            // 1.1 没有获取到本次阅读记录，则用当前获取到阅读记录新增一条
            if (bookLibrary == null) {
                // New rows take the item's position minus one, never below zero: 5 becomes 4,
                // while 0 or 1 become 0. The remaining fields get zero, false or empty defaults.
                libraryDao.insertLibrary(new BookLibrary(item.getBookId(), item.getChapterId(), 0, Math.max(item.getPosition() - 1, 0),
                                item.getChapterTitle(), item.getReadTime(), false, false,
                                0L, 0, shelfId, "", ""));
            } else {
                // 1.2 获取到本次阅读记录，则使用当前获取到的阅读记录自动替换
                // 章节index 
                bookLibrary.setChapterId(item.getChapterId());
                // 章节标题
                String name = item.getChapterTitle();
                // Throws on a null title, which ends the whole run and leaves every later item
                // unwritten.
                Intrinsics.checkNotNullParameter(name, "<set-?>");
                bookLibrary.setChapterTitle(name);
                // 章节内索引
                bookLibrary.setChapterPosition(Math.max(item.getPosition() - 1, 0));
                // 阅读时间
                bookLibrary.setReadTime(item.getReadTime());
                // 书架id
                bookLibrary.setUid(shelfId);
                // 保存(新增 / 替换)
                libraryDao.insertLibrary(bookLibrary);
            }
            // 当前阅读记录的id 
            remaining.add(item.getBookId());
            index++;
        }
    }

    /**
     * Keeps the caller's list and set by reference, so the set the caller holds is the one that
     * run fills.
     */
    public ReadLogSyncTask(g_2 databaseHolder, List list, int shelfId, Set set) {
        this.owner = databaseHolder;
        this.logs = list;
        this.shelfId = shelfId;
        this.remaining = set;
    }
}
