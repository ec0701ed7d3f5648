/*
 * Subscribes to the view model's read-log events on the main thread. For each log with a non-zero
 * chapterId, it shows an alert dialog whose message includes the log's chapter title. Logs with
 * chapterId 0 are dropped silently, and the returned Disposable ends the subscription.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import androidx.appcompat.app.AlertDialog
import com.richnovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.model2.ReadLog

/**
 * Shows a dialog naming the logged chapter. The positive button is handled by
 * LogDialogClickListener.
 */
class ReadLogSubscription(private val fragment: ReaderFragmentNew) : Function0<Disposable> {
    override fun invoke(): Disposable {
        return fragment.readerViewModel.readLogEvents.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { log: ReadLog ->
                if (log.chapterId != 0) {
                    // requireContext throws if the fragment is detached when a log arrives. The
                    // negative button has no listener, so it only dismisses the dialog.
                    AlertDialog.Builder(fragment.requireContext())
                        .setTitle(R.string.tips)
                        .setMessage(
                            fragment.getString(
                                R.string.dialog_message_readlog,
                                log.chapterTitle
                            )
                        )
                        .setPositiveButton(
                            R.string.dialog_message_readlog_submit,
                            LogDialogClickListener(
                                fragment,
                                log
                            )
                        )
                        .setNegativeButton(com.tapjoy.sdk.R.string.cancel, null)
                        .show()
                }
            }
            .subscribe()
    }

}
