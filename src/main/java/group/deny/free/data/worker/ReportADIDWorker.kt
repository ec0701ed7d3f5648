/*
 * Reads the device advertising id off the main thread and reports it to the server only if it
 * differs from the id held in AdTracker. A response code of 0 stores the id in AdTracker and the
 * user session. A later run with the same id then sends nothing. An empty id, an unchanged id or a
 * request error ends in Result.failure.
 */
package group.deny.free.data.worker

import android.content.Context
import android.util.Log
import com.elritix.data.transform.ExceptionTransform
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.applovin.exoplayer2.i0_2
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.elritix.data.UserDataRepository
import tracking.AdTracker
import session.UserSession
import io.reactivex.internal.operators.completable.CompletableFromSingle
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**Report ADID to server*/
class ReportADIDWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        var adId = ""
        // getAdvertisingIdInfo is a blocking call, so it runs on the IO dispatcher instead of the
        // worker's coroutine context.
        withContext(Dispatchers.IO) {
            try {
                adId =
                    AdvertisingIdClient
                        .getAdvertisingIdInfo(applicationContext)
                        .id.orEmpty()
                if (adId.isNotEmpty()) {
                    // An id of only zeros and dashes is treated as no id
                    if (adId.matches("^[0\\-]+$".toRegex())) {
                        adId = ""
                    }
                }
                Log.d(
                    "ReportADIDWorker",
                    "checkAndReportADID: adId-->$adId"
                )
            } catch (e: Exception) {
                // Any error during the lookup leaves the id empty, so no report is sent.
                adId = ""
            }
        }
        if (adId.isNotEmpty() && adId != AdTracker.identity) {
            val repository = UserSession.userRepository() as UserDataRepository
            // blockingGet returns the chain's Throwable or null. A nonzero response code is not an
            // error here, so it still yields success, but the id is not stored.
            CompletableFromSingle(
                repository.dataContainer.network.service.reportAppId(adId, "", "", "")
                    .compose(ExceptionTransform.transformer())
                    .map(i0_2.p)
                    .doOnSuccess { rp ->
                        if (rp.code == 0) {
                            AdTracker.identity = adId
                            UserSession.setAdId(adId)
                        }
                    }
            ).blockingGet()?.let {
                return@coroutineScope Result.failure()
            }
            return@coroutineScope Result.success()
        }
        Result.failure()
    }
}
