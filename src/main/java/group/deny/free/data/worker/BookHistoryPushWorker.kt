/*
 * Pushes the signed-in user's reading history to the cloud. Records with a chapter and read time
 * are encoded for saveHistoryCloud, and the rest are sent by book id to deleteHistoryCloud. The
 * two requests are zipped, and resetState runs only when both succeed.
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

class BookHistoryPushWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val uid = UserSession.userId()
        // Without a positive user id there is nothing to sync, so the worker reports success.
        if (uid <= 0) return@coroutineScope Result.success()

        val repo = UserSession.bookRepository() as BookDataRepository
        val deletes = repo.getDownloadedBooks()
        val bookHistoryRecords = mutableListOf<String>()
        val bookHistoryDeletes = mutableListOf<String>()
        for (item in deletes) {
            if (item.chapterId <= 0 || item.readTime <= 0) {
                bookHistoryDeletes += "${item.bookId}"
                continue
            }
            // Example: book 12 at chapter 5 with readTime 300 is sent as "12_5_300".
            bookHistoryRecords += "${item.bookId}_${item.chapterId}_${item.readTime}"
        }

        val singleUpdate = if (bookHistoryRecords.isEmpty()) {
            // A placeholder Message keeps the zip below working when there is nothing to send.
            Single.just(Message(0, ""))
        } else {
            repo.saveHistoryCloud(bookHistoryRecords)
        }

        val singleDelete = if (bookHistoryDeletes.isEmpty()) {
            Single.just(Message(0, ""))
        } else {
            repo.deleteHistoryCloud(bookHistoryDeletes)
        }

        val err = singleUpdate.zipWith(singleDelete) { _, delete -> delete }.doOnSuccess {
            repo.resetState()
        }.ignoreElement().blockingGet()
        // blockingGet returns the error, or null on success.
        if (err != null) Result.failure() else Result.success()
    }
}
