/*
 * Sends pending shelf changes to reorderItems: op 1 records become adds and op 0 records become
 * removals. After that call completes, hideItem is called with the first record's id.
 */
package group.deny.free.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.elritix.data.BookDataRepository
import kotlinx.coroutines.coroutineScope
import session.UserSession

class BookshelfPushWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val uid = UserSession.userId()
        if (uid <= 0) return@coroutineScope Result.success()

        val repo = UserSession.bookRepository() as BookDataRepository
        val ops = repo.getDistinctReadRecords()
        // Returning early here also makes ops.first() below safe.
        if (ops.isEmpty()) return@coroutineScope Result.success()
        val addIds = mutableListOf<Int>()
        val removeIds = mutableListOf<Int>()
        ops.forEach {
            if (it.op == 1) addIds += it.bookId
            if (it.op == 0) removeIds += it.bookId
        }
        val remove = removeIds.toIntArray()
        val add = addIds.toIntArray()
        val err = repo.reorderItems(remove, add).doOnComplete {
            repo.hideItem(ops.first().id.toInt())
        }.blockingGet()
        // Any error from reorderItems makes the work fail; otherwise it succeeds.
        if (err != null) Result.failure() else Result.success()
    }
}
