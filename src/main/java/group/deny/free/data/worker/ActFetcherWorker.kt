/*
 * Fetches the popup act list, saves it through the repository, maps it to domain acts and preloads
 * each act image with Glide. An error anywhere in that chain fails the work; otherwise the fetch
 * time is stored and the work succeeds.
 */
package group.deny.free.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.elritix.data.CatalogRepository
import com.facebook.share.internal.m_2
import com.bumptech.glide.Glide
import kotlinx.coroutines.coroutineScope
import session.UserSession

class ActFetcherWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result = coroutineScope {

        val activity = UserSession.activity() as CatalogRepository

        val raw = activity.dataStore.network.service.getPopupList()
            .doOnSuccess { activity.saveActs(it) }
            .map { it.toDomain() }
            .doOnSuccess {
                // Warm the image cache for every act
                it.forEach { act ->
                    Glide.with(applicationContext).load(act.url).preload()
                }
            }
            .ignoreElement()
            .blockingGet()

        if (raw != null) {
            Result.failure()
        } else {
            m_2.j
                .edit()
                .putLong("last_fetch_acts_time", System.currentTimeMillis())
                .apply()
            Result.success()
        }
    }
}
