/*
 * Reports the device advertising id to the server together with the cached "distinct_id" and
 * "sensors_channel" values. The work is retried until both cached values are non-blank, and it
 * fails if the report request errors.
 */
package group.deny.free.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.elritix.data.UserPreferences
import com.elritix.data.transform.ExceptionTransform
import kotlinx.coroutines.coroutineScope
import session.UserSession

class BindAppIdWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    /**
     * Starts empty and keeps its last value when the advertising id cannot be read, so the report
     * may send an empty id.
     */
    var advertisingId: String = ""

    override suspend fun doWork(): Result = coroutineScope {
        val user = UserSession.preferences() as UserPreferences
        val distinctId = user.dataContainer.keyValueCache.i("distinct_id", "")
        val sensorsChannel = user.dataContainer.keyValueCache.i("sensors_channel", "")
        if (distinctId.isNotBlank() && sensorsChannel.isNotBlank()) {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
                advertisingId = adInfo.id ?: ""
            } catch (e: Exception) {
                // The current advertising id is kept when it cannot be read
            }
            // blockingGet returns the error from the transformed chain, or null when the report
            // completed.
            val error = user.dataContainer.network.service.reportAppId(advertisingId, "", distinctId, sensorsChannel)
                .compose(ExceptionTransform.singleTransformer())
                .map { it.toDomain() }
                .ignoreElement()
                .blockingGet()
            if (error != null) {
                Result.failure()
            } else Result.success()
        } else Result.retry()
    }

}
