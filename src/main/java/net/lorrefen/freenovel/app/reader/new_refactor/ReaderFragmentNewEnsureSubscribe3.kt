/*
 * Handles reward-claim results from the reader view model on the main thread. On Content with data
 * it shows the result's message, asks the view model to notify a tip if needed, and records the
 * claim with SensorsTracker. On Error it shows a message built from the error code and text and
 * refreshes the reward views.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import group.deny.free.util.showToast
import group.deny.free.analytics.SensorsTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.common.data.ResourceState
import analytics.AnalyticsTracker

internal class ReaderFragmentNewEnsureSubscribe3(private val fragment: ReaderFragmentNew) : Function0<Disposable> {
    override fun invoke(): Disposable = fragment.viewModel.rewardSubject.hide()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { a ->
            val state = a.state
            // Content is matched by equality here, while Error is matched by type.
            if (state == ResourceState.Content) {
                // Null data skips the toast, tip and tracking alike.
                a.data?.let { result ->
                    showToast(fragment.requireContext(), result.second.message)
                    fragment.viewModel.notifyTipIfNeeded()
                    // The tracked values come from the third component, while the toast text comes
                    // from the second.
                    SensorsTracker.trackRewardClaimed(
                        "reader_gift",
                        result.third.rewardUnit,
                        result.third.rewardType,
                        result.third.rewardValue,
                        result.third.adsTimes
                    )
                }
            } else if (state is ResourceState.Error) {
                val context = fragment.requireContext()
                // AnalyticsTracker.errorMessage turns the numeric code and raw message into the
                // text shown to the reader.
                val message = AnalyticsTracker.errorMessage(context, state.code, state.message)
                showToast(fragment.context, message)
                // Refreshing the reward views after a failure puts the panel back in line with the
                // current readRewardInfo.
                fragment.updateReadRewardViews()
            }
        }
        .subscribe()
}
