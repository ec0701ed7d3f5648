/*
 * Subscribes to the view model's download state on the main thread. Idle reloads the current
 * chapter and queues a DownloadBookWorker job for the book through WorkManager. Error stops the
 * loading indicator and shows the error as a toast, and all other states are ignored. The returned
 * Disposable ends the subscription.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import analytics.AnalyticsTracker
import android.widget.Toast
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.common.data.ComponentResource
import app.common.data.ResourceState
import group.deny.free.data.worker.DownloadBookWorker
import io.reactivex.disposables.Disposable

class DownloadSubscription(private val fragment: ReaderFragmentNew) : Function0<Disposable> {
    override fun invoke(): Disposable {
        return fragment.readerViewModel.downloadState.hide()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext { resource: ComponentResource<Boolean> ->
                when (val state = resource.state) {
                    ResourceState.Idle -> {
                        fragment.loadChapter(fragment.currentChapterId, true)
                        // In the worker input, subscribe_only is true whenever the user is not
                        // VIP, and ignore_cache is always false.
                        val inputData = workDataOf(
                            "book_id" to fragment.bookId,
                            "ignore_cache" to false,
                            "subscribe_only" to !session.UserSession.isVip()
                        )
                        val request =
                            OneTimeWorkRequestBuilder<DownloadBookWorker>().setInputData(
                                inputData
                            ).addTag(fragment.bookId.toString()).build()
                        // The work is unique per book id with REPLACE, so queueing the same book
                        // again cancels and replaces any unfinished request of that name instead
                        // of running two.
                        WorkManager.getInstance().beginUniqueWork(
                            fragment.bookId.toString(),
                            ExistingWorkPolicy.REPLACE,
                            request
                        ).enqueue()
                    }
                    is ResourceState.Error -> {
                        fragment.setLoading(false)
                        // The toast text comes from AnalyticsTracker.errorMessage, built from the
                        // state's code and message.
                        Toast.makeText(
                            fragment.requireContext(),
                            AnalyticsTracker.errorMessage(
                                fragment.requireContext(),
                                state.code,
                                state.message
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    else -> {

                    }
                }
            }
            .subscribe()
    }

}
