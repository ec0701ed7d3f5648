package group.deny.free.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.facebook.share.internal.m_2
import com.google.android.play.core.assetpacks.h1_2
import com.elritix.data.UserDataRepository
import session.UserSession
import io.reactivex.internal.operators.completable.c
import kotlinx.coroutines.coroutineScope

class PushRegisterWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result= coroutineScope {
        // A missing "market" input defaults to "google"; any other value takes the "hw_push_token"
        // branch.
        val market = inputData.getString("market") ?: "google"
        val repository = UserSession.userRepository() as UserDataRepository
        val user = repository.dataSource.cache.currentUser()
        if (user?.let { h1_2.f(it) } != null) {
            if (market == "google") {
                val token = m_2.j.getString("fcm_token", "") ?: ""
                val result =
                    c(repository.dataContainer.network.service.registerPushToken(token)).c()
                // A non-null value from this call fails the work; null falls through to success.
                if (result != null) return@coroutineScope Result.failure()
            } else {
                val token = m_2.j.getString("hw_push_token", "") ?: ""
                val result =
                    c(repository.dataContainer.network.service.registerHwPushToken(token)).c()
                if (result != null) return@coroutineScope Result.failure()
            }
        }
        // When there is no current user or the user check yields null, nothing is registered and
        // the work still succeeds.
        return@coroutineScope Result.success()
    }
}
