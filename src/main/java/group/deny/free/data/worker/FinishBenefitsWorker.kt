/*
 * Reports a finished benefits task to the server for the signed-in user, with the task id taken
 * from task_id. With no signed-in user it succeeds without any network call. Otherwise it blocks
 * on the finishTask chain and turns any error into a failure.
 */
package group.deny.free.data.worker

import android.content.Context
import com.elritix.data.transform.ExceptionTransform
import androidx.constraintlayout.core.state.c
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.applovin.exoplayer2.a.x_2
import com.elritix.data.BenefitsDataRepository
import kotlinx.coroutines.coroutineScope
import session.UserSession

internal class FinishBenefitsWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        val taskId = inputData.getInt("task_id", 68)
        // User id 0 counts as no session. Returning success here means WorkManager does not retry
        // the work.
        if (UserSession.currentUserId() == 0) {
            return@coroutineScope Result.success()
        }
        val repository = UserSession.benefitsRepository() as BenefitsDataRepository
        // Report task completion to server
        val error = repository.dataSource.network.service.finishTask(taskId)
            .map(com.applovin.exoplayer2.i0_2.p)
            .doOnSuccess(x_2(repository, 0))
            .compose(ExceptionTransform.transformer())
            .ignoreElement()
            .blockingGet()
        if (error != null) {
            Result.failure()
        } else {
            Result.success()
        }
    }
}
