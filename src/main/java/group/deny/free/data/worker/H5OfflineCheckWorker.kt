/*
 * Checks for and applies an H5 offline package update through PackageUpdater, retrying until it
 * succeeds or runs out of attempts.
 */
package group.deny.free.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.offline.PackageUpdater

class H5OfflineCheckWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        // runAttemptCount is zero on the first run, so the update is tried on runs 0 to 3 and the
        // fifth run fails at once.
        if (runAttemptCount > 3) {
            return Result.failure()
        }
        return runCatching {
            val updater = PackageUpdater()
            if (updater.update()) {
                Result.success()
            } else {
                runAttemptCount
                Result.retry()
            }
        }.getOrElse {
            // Any exception from the updater is handled like a false return and retried.
            Result.retry()
        }
    }
}
