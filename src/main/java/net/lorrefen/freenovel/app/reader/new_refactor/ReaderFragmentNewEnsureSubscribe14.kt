/*
 * Subscribes on the main thread to the report view model's result stream and, for each Content
 * result that carries data, resets the fragment's report timer and may show an in-app rewards
 * notifier. The timer is always stopped first and restarted only for a positive taskId. A notifier
 * is shown only when finishIds is non-empty and flag is true. It is attached to the fragment's
 * root view and removed by its button, by a root tap that also runs OpenRewardsAction, or by
 * setAutoHide.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.View
import android.view.ViewGroup
import com.richnovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import net.lorrefen.freenovel.widgets.swipedismiss.Notifier
import app.common.data.ResourceState
import app.ui.DimenUtils

internal class ReaderFragmentNewEnsureSubscribe14(private val fragment: ReaderFragmentNew) : Function0<Disposable> {
    override fun invoke(): Disposable = fragment.reportViewModel.resultSubject.hide()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { b ->
            if (b.state is ResourceState.Content) {
                // A Content state with null data does nothing, not even stopping the timer.
                b.data?.let { taskPair ->
                    fragment.stopReportTimer()
                    // A zero or negative taskId leaves the timer stopped.
                    if (taskPair.taskId > 0) {
                        println(">>>>> starschedule: delay - ${taskPair.taskId}")
                        // taskId is multiplied by 1000, so a taskId of 5 passes 5000L to
                        // startReportTimer.
                        fragment.startReportTimer(taskPair.taskId * 1000L)
                    }
                    if (taskPair.finishIds.isNotEmpty() && taskPair.flag) {
                        val context = fragment.requireContext()
                        Notifier(context).apply {
                            // The notifier is attached to the window's root view, not the
                            // fragment's own layout, so it can overlay the whole screen.
                            mTargetView = (fragment.view?.rootView as? ViewGroup)!!
                            notifierView.setIcon(R.drawable.ic_reader_rewards)
                            notifierView.setMessage(taskPair.message)
                            notifierView.setAutoHide(30000L)
                            notifierView.setMargin(DimenUtils.dipToPx(8))
                            notifierView.setOnButtonClickListener { mTargetView.removeView(notifierView) }
                            // Tapping the notifier body opens rewards first and then detaches it,
                            // so it does not linger after navigation starts.
                            notifierView.setOnRootClickListener {
                                OpenRewardsAction(fragment)()
                                mTargetView.removeView(notifierView)
                            }
                            // Only one notifier is shown at a time
                            (mTargetView.findViewById<View>(R.id.notifier_container))?.let { mTargetView.removeView(it) }
                            // Elevation keeps the notifier drawn above its siblings even though it
                            // sits at child index 0.
                            notifierView.elevation = 6f
                            mTargetView.addView(notifierView, 0)
                        }
                    }
                }
            }
        }
        .subscribe()
}
