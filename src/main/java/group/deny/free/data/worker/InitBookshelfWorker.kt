/*
 * Seeds the bookshelf with recommended books: it fetches recommendations for the init_bookshelf
 * slot, reduces them to book ids, loads those books in one batch through BookBatchRequestMapper,
 * and hands the result to a success callback built from the repository. The whole chain is blocked
 * on, and any error gives failure.
 */
package group.deny.free.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.elritix.data.BookBatchRequestMapper
import com.elritix.data.RecommendRepository
import io.reactivex.internal.operators.completable.CompletableFromSingle
import kotlinx.coroutines.coroutineScope
import session.UserSession

/**
 * 初始化书架推荐书籍
 */
class InitBookshelfWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        val bookRepository = UserSession.bookshelfRepository() as RecommendRepository
        bookRepository.store.keyValueCache.k()
        val books = bookRepository.store.network.getRecommendations("init_bookshelf", 7, null)
            .map { recommend -> recommend.data.map { it.id } }
            .flatMap(BookBatchRequestMapper(bookRepository))
            .doOnSuccess(com.google.firebase.crashlytics.internal.common.CallbackDispatcher(bookRepository, 0))
        // A non-null Throwable from blockingGet means some step of the chain failed.
        if (CompletableFromSingle(books).blockingGet() != null) {
            Result.failure()
        } else {
            Result.success()
        }
    }
}
