package group.deny.free.data.worker

import com.elritix.data.transform.ExceptionTransform
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.elritix.data.BenefitsDataRepository
import io.reactivex.internal.operators.completable.CompletableFromSingle
import kotlinx.coroutines.coroutineScope
import net.lorrefen.freenovel.FreeNovelApp
import session.UserSession

/**
 * 浮标接口
 */
class FloatLogoConfigWorker(val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result = coroutineScope {
        // postValue can be called from any thread, and the live data changes only when the request
        // succeeds.
        val config = (UserSession.benefitsRepository() as BenefitsDataRepository).store.network.service
            .getFloatLogoConfig()
            .compose(ExceptionTransform.transformer())
            .map(com.applovin.exoplayer2.a0_2.q)
            .doOnSuccess {
                (context.applicationContext as FreeNovelApp).pointWallLiveData.postValue(it)
            }
        // blockingGet returns the error, or null when the chain completed, so a non-null value
        // means the request or mapping failed.
        if (CompletableFromSingle(config).blockingGet() != null) {
            Result.failure()
        } else {
            Result.success()
        }
    }
}
