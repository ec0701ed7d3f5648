/*
 * Toggles the add-to-library button on the main thread from each progress update: hidden when the
 * book is a favorite, visible otherwise.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

internal class ReaderFragmentNewEnsureSubscribe4(private val fragment: ReaderFragmentNew) : Function0<Disposable> {
    /**
     * Every progress emission re-applies visibility, so the button tracks the latest favorite
     * flag.
     */
    override fun invoke(): Disposable = fragment.viewModel.progressSubject.hide()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { v ->
            fragment.mBinding.btnAddLibrary.visibility = if (v.favorite) View.GONE else View.VISIBLE
        }
        .subscribe()
}
