/*
 * Syncs local reading history to the cloud, then pulls the cloud history and fetches its books.
 * Books with progress are saved remotely and books without progress are deleted remotely, and both
 * requests must finish before the pull. Any error in the chain fails the work; when
 * UserSession.count() is zero or less, it succeeds without syncing.
 */
package group.deny.free.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.elritix.data.BookDataRepository
import io.reactivex.Single
import kotlinx.coroutines.coroutineScope
import app.model2.Message
import session.UserSession

class BookHistoryPullWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        if (UserSession.count() <= 0) return@coroutineScope Result.success()

        val content = UserSession.content()
        val repository = content as BookDataRepository

        // 1. 获取本地全部历史记录，区分有进度和无进度的书
        val localHistory = repository.downloadedBooks()
        val withProgress = mutableListOf<String>()
        val withoutProgress = mutableListOf<String>()

        for (item in localHistory) {
            if (item.chapterId > 0 && item.readTime > 0) {
                // Entries are encoded as bookId_chapterId_readTime; for example, book 12 at
                // chapter 5 with read time 300 gives "12_5_300".
                withProgress.add("${item.bookId}_${item.chapterId}_${item.readTime}")
            } else {
                withoutProgress.add(item.bookId.toString())
            }
        }

        // 2. 两组记录分别提交，空组直接返回默认结果
        val localSave: Single<Message> = if (withProgress.isEmpty()) {
            // A ready Single stands in for an empty group so that the zip below still emits.
            Single.just(Message(code = 0, message = ""))
        } else {
            repository.saveHistoryCloud(withProgress)
        }
        val localDelete: Single<Message> = if (withoutProgress.isEmpty()) {
            Single.just(Message(code = 0, message = ""))
        } else {
            repository.deleteHistoryCloud(withoutProgress)
        }

        // 3. 两组完成后拉取云端历史，结果非空时继续处理
        val raw = Single.zip(localSave, localDelete) { _, second -> second }
            .flatMap { content.pullHistory("0") }
            .doOnSuccess { content.notifyHistoryChanged() }
            .filter { it.isNotEmpty() }
            .flatMapSingleElement { content.fetchBooks(it.toList(), false) }

        val error = raw.ignoreElement().blockingGet()
        if (error != null) {
            Result.failure()
        } else {
            Result.success()
        }
    }
}
