/*
 * Sends install referrer data to the ad conversion endpoint, forwarding every input Data entry as
 * a string parameter.
 */
package group.deny.free.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.elritix.data.UserDataRepository
import kotlinx.coroutines.coroutineScope
import session.UserSession

/**
 * InstallReferrer信息回传
 */
class InstallReferrerWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        val params = mutableMapOf<String, String>()
        inputData.keyValueMap.map { (key, value) ->
            params[key] = value as String
        }
        val remote = (UserSession.userRepository() as UserDataRepository).dataContainer.network
        // A non-null value from blockingGet marks the report as failed.
        if (remote.service.reportAdConvert(params).blockingGet() != null) {
            Result.failure()
        } else {
            Result.success()
        }
    }
}
