package net.lorrefen.freenovel.actiondialog

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.elritix.data.SettingsRepository
import com.elritix.data.transform.ExceptionTransform
import net.lorrefen.freenovel.FreeNovelApp
import session.UserSession

class ActionDialogWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    private val context: Context = context

    /**
     * Fetches the action dialog data and stores it on the application. Any exception, including a
     * failed cast, ends the work as failure, so it is not retried.
     */
    override fun doWork(): Result {
        return try {
            val app = context.applicationContext as FreeNovelApp
            val data = (UserSession.configApi() as SettingsRepository).store.network.service
                .getPopupDialogs()
                .compose(ExceptionTransform.transformer())
                .map { it.toDomain() }
                .blockingGet()
            data.dismissCount = UserSession.userId()
            app.sessionState = data
            Result.success()
        } catch (e: Throwable) {
            Result.failure()
        }
    }
}
