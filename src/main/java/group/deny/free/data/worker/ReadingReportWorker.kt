package group.deny.free.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.android.play.core.appupdate.d_2
import com.elritix.data.BookDataRepository
import session.UserSession
import io.reactivex.internal.operators.completable.c
import kotlinx.coroutines.coroutineScope

/**Report history book to server*/
class ReadingReportWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val userId = UserSession.currentUserId()
        // A user id of zero or below ends as success, so WorkManager does not retry without a
        // user.
        if (userId <= 0) return@coroutineScope Result.success()
        val err =
            c(
                (UserSession.bookRepository() as BookDataRepository).fetchHistory(
                    userId,
                    (d_2.z(System.currentTimeMillis()) / 1000).toInt(),
                    true
                )
            ).c()
        // A null error counts as a successful report; anything else fails the work.
        if (err == null) {
            Result.success()
        } else {
            Result.failure()
        }
    }
}
