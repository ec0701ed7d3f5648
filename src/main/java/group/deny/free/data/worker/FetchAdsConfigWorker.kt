/*
 * Refreshes the ads configuration at most once per expiry window, unless EXTRA_IGNORE_CACHE forces
 * a refresh. The repository's last sync time plus the window is compared with the clock. If the
 * cache is stale, the config is fetched while the worker blocks, and any fetch error becomes a
 * failure.
 */
package group.deny.free.data.worker

import android.content.Context
import android.text.format.DateUtils
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.airbnb.epoxy.n0_2
import com.elritix.data.AdsRepository
import kotlinx.coroutines.coroutineScope
import session.UserSession

internal class FetchAdsConfigWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * When n0_2.h is false, a sync at time t is reused until t plus 21,600,000 ms (six hours).
     * Otherwise it is reused until t plus 3,000,000 ms.
     */
    private val cacheExpiryMillis = if (n0_2.h) {
        50 * DateUtils.MINUTE_IN_MILLIS
    } else {
        6 * DateUtils.HOUR_IN_MILLIS
    }

    override suspend fun doWork(): Result = coroutineScope {
        val ignoreCache = inputData.getBoolean("EXTRA_IGNORE_CACHE", false)
        val repository = UserSession.adsRepository() as AdsRepository
        val lastSyncTime = repository.lastSyncTime()
        // Skip if cached and not stale
        if (!ignoreCache &&
            com.google.android.play.core.appupdate.d_2.L(lastSyncTime) &&
            System.currentTimeMillis() < lastSyncTime + cacheExpiryMillis) {
            return@coroutineScope Result.success()
        }
        // Fetch and update config
        // The signed-in user's configs or the guest ones, stored by the repository.
        val error = repository.fetchAdConfig()
            .ignoreElement()
            .blockingGet()
        if (error != null) {
            Result.failure()
        } else {
            Result.success()
        }
    }
}
