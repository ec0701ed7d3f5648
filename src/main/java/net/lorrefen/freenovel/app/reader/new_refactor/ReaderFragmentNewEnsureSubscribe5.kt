/*
 * Reapplies the view model's unlocked chapter IDs and unlockAll flag to the adapter on the main
 * thread whenever refreshSignal fires, at most once per 500 ms.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

internal class ReaderFragmentNewEnsureSubscribe5(private val fragment: ReaderFragmentNew) : Function0<Disposable> {
    override fun invoke(): Disposable = fragment.viewModel.refreshSignal.hide()
        .throttleLatest(500L, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext {
            val viewModel = fragment.viewModel
            // State is read from the view model at handling time, not from the signal, so the
            // newest values are used.
            val v = Pair(viewModel.unlockedChapterIds, viewModel.unlockAll)
            fragment.mAdapter.unlockChapters(v.first, v.second)
        }
        .subscribe()
}
