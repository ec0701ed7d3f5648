/*
 * Runs as a WorkManager job that trims the stored user action dialog records, deleting either all
 * of them or only those shown before a cutoff, as chosen by the clear_all input flag.
 */
package net.lorrefen.freenovel.actiondialog

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.elritix.data.SettingsRepository
import session.UserSession

class ClearUserActionDialogDataWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    private val context: Context = context

    override fun doWork(): Result {
        return try {
            val configApi = UserSession.configApi()
            // Missing input means false, so a default run only deletes old records.
            val clearAll = inputData.getBoolean("clear_all", false)
            val local = (configApi as SettingsRepository).store.database
            // The cutoff is the current epoch seconds minus 2592000, narrowed to Int.
            if (clearAll) {
                local.e.database.userActionDialogDao().clearAll()
            } else {
                // keep only the entries of the last 30 days
                local.e.database.userActionDialogDao()
                    .deleteShowTimeBefore((System.currentTimeMillis() / 1000L - 2592000).toInt())
            }
            Result.success()
        } catch (e: Throwable) {
            Result.failure()
        }
    }
}
