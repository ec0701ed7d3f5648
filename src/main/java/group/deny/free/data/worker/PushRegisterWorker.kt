/*
 * Uploads the stored push token for the current user as a WorkManager job, and the "market" input
 * picks either the Firebase or the Huawei upload. Each upload's Completable is awaited with
 * blockingGet. A returned Throwable turns into Result.failure. With no current user, nothing is
 * sent and the job succeeds.
 */
package group.deny.free.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.facebook.share.internal.m_2
import com.elritix.data.UserDataRepository
import session.UserSession
import kotlinx.coroutines.coroutineScope

class PushRegisterWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result= coroutineScope {
        // A missing "market" input falls back to the Firebase upload path.
        val market = inputData.getString("market") ?: "google"
        val repository = UserSession.userRepository() as UserDataRepository
        val user = repository.dataContainer.currentUser
        if (user != null) {
            if (market == "google") {
                val token = m_2.j.getString("fcm_token", "") ?: ""
                val result =
                    repository.dataContainer.network.service.uploadFirebasePushId(token).ignoreElement().blockingGet()
                if (result != null) return@coroutineScope Result.failure()
            } else {
                val token = m_2.j.getString("hw_push_token", "") ?: ""
                val result =
                    repository.dataContainer.network.service.uploadHuaweiPushId(token).ignoreElement().blockingGet()
                if (result != null) return@coroutineScope Result.failure()
            }
        }
        return@coroutineScope Result.success()
    }
}
