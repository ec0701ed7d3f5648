/*
 * Mirrors each list from the view model's enabledFeatures stream into the adapter's readChapterIds
 * on the main thread and redraws the list.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

internal class ReaderFragmentNewEnsureSubscribe16(private val fragment: ReaderFragmentNew) : Function0<Disposable> {
    override fun invoke(): Disposable = fragment.viewModel.enabledFeatures.hide()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { list ->
            val adapter = fragment.mAdapter
            // Clearing before adding replaces the set instead of merging, so IDs missing from the
            // new list stop counting.
            adapter.readChapterIds.clear()
            adapter.readChapterIds.addAll(list)
            // The whole list is redrawn because any row may have changed.
            adapter.notifyDataSetChanged()
        }
        .subscribe()
}
