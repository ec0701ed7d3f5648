/*
 * Syncs the shelf with the cloud. Read records with op 1 are sent as adds and those with op 0 as
 * removals, in one syncCloudShelf call. The returned shelf goes through saveSyncedShelf. An empty
 * result may enqueue InitBookshelfWorker once. A non-empty result is passed to pullShelf, and each
 * returned id goes to removeTopic.
 */
package group.deny.free.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.airbnb.epoxy.n0_2
import com.facebook.share.internal.m_2
import com.elritix.data.BookDataRepository
import com.elritix.data.network.request.ShelfSyncModel
import com.elritix.data.transform.ExceptionTransform
import kotlinx.coroutines.coroutineScope
import session.UserSession

class BookshelfPullWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val uid = UserSession.userId()
        if (uid <= 0) return@coroutineScope Result.success()

        val repo = UserSession.bookRepository() as BookDataRepository
        val ops = repo.getDistinctReadRecords()
        val addIds = mutableListOf<Int>()
        val removeIds = mutableListOf<Int>()
        // Records with any op other than 0 or 1 are skipped. Unlike the push worker, this worker
        // still syncs when there are no records, sending two empty arrays.
        ops.forEach {
            if (it.op == 1) addIds += it.bookId
            if (it.op == 0) removeIds += it.bookId
        }
        val remove = removeIds.toIntArray()
        val add = addIds.toIntArray()
        val err = repo.source.network.service.syncCloudShelf(ShelfSyncModel(remove, add))
            .compose(ExceptionTransform.singleTransformer())
            .map { repo.saveSyncedShelf(it) }
            .map {
                println("BookshelfPullWorker --> bookShelf is empty ${it.isEmpty()}")
                if (it.isEmpty()) {
                    // Schedule the initial bookshelf only once
                    if (!m_2.j.getBoolean("init_bookshelf", false)) {
                        // REPLACE swaps out any pending InitBookshelfWorker request for this new
                        // one.
                        n0_2.g.beginUniqueWork(
                            "InitBookshelfWorker",
                            ExistingWorkPolicy.REPLACE,
                            n0_2.f.m("InitBookshelfWorker", null) as OneTimeWorkRequest
                        ).enqueue()
                    }
                    // Both branches set the flag, so the init work is queued at most once, on the
                    // first empty result seen while the flag is false.
                    m_2.j.edit().putBoolean("init_bookshelf", true).apply()
                } else m_2.j.edit().putBoolean("init_bookshelf", true).apply()
                return@map it
            }.filter { !it.isEmpty() }
            .flatMapSingleElement { repo.pullShelf(it.toIntArray()) }.doOnSuccess {
                it.forEach { bookId ->
                    repo.removeTopic(bookId)
                }
                // Guards first(), because ops may be empty here.
                if (ops.isNotEmpty()) {
                    repo.hideItem(ops.first().id.toInt())
                }
            }.ignoreElement().blockingGet()
        if (err != null) Result.failure() else Result.success()
    }
}
