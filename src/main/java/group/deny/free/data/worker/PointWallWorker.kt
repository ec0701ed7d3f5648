package group.deny.free.data.worker

import com.elritix.data.transform.ExceptionTransform
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.elritix.data.BenefitsDataRepository
import net.lorrefen.freenovel.FreeNovelApp
import session.UserSession

/**
 * 积分墙
 */
class PointWallWorker(var context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        // Any exception, including a failed request or an application context that is not
        // FreeNovelApp, becomes failure without retry.
        return runCatching {
            val app = context.applicationContext as FreeNovelApp
            val result = (UserSession.benefitsRepository() as BenefitsDataRepository).store.network.service
                .getPointWallList()
                .compose(ExceptionTransform.transformer())
                .map(androidx.constraintlayout.core.state.f_2.m)
                .blockingGet()
            // The list is replaced only after the fetch returns, so a failed fetch keeps the
            // previous list.
            app.pointWallList = result
            Result.success()
        }.getOrElse {
            Result.failure()
        }
    }
}
