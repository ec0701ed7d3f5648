package group.deny.free.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import config.AppConfig
import session.UserSession

/**
 * Guest sign-in: the device signs in (wz/user.auto_register) and the user it gets is saved. A signed-in
 * user is done at once; a failed request fails the work, and the caller may ask again.
 */
class SignInWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        if (UserSession.isLoggedIn()) {
            return Result.success()
        }
        return try {
            val signedIn = UserSession.userApi()
                .checkAccess(AppConfig.DEVICE_ID, System.currentTimeMillis() / 1000, UserSession.token)
                .blockingGet()
            // The user is saved to the database and reaches the session a moment later.
            for (i in 0 until 100) {
                if (!signedIn || UserSession.isLoggedIn()) break
                Thread.sleep(50)
            }
            if (signedIn && UserSession.isLoggedIn()) Result.success() else Result.failure()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
