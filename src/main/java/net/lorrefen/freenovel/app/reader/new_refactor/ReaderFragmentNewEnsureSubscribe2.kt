/*
 * Shows or hides the read-reward panel on the main thread, following each reader event's isShow
 * flag, and refreshes the reward views when it is shown.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

internal class ReaderFragmentNewEnsureSubscribe2(private val fragment: ReaderFragmentNew) : Function0<Disposable> {
    override fun invoke(): Disposable = fragment.viewModel.readerEventSubject.hide()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { payload ->
            fragment.mBinding.readReward.readRewardFl.visibility = if (payload.isShow) View.VISIBLE else View.GONE
            // A hidden event leaves the previous readRewardInfo in place, so the stored reward
            // survives until the next shown event.
            if (payload.isShow) {
                fragment.readRewardInfo = payload.reward
                fragment.updateReadRewardViews()
            }
        }
        .subscribe()
}
