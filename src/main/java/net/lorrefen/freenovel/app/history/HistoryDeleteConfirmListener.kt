/*
 * Answers the delete dialog's confirmation by removing the fragment's selected books in the
 * background, then reloading history and leaving edit mode through the fragment's view model.
 */
package net.lorrefen.freenovel.app.history

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class HistoryDeleteConfirmListener constructor(
    val fragment: HistoryFragment,
) : HistoryDeleteDialog.DeleteConfirmListener {
    override fun onConfirm(alsoDelete: Boolean) {
        if (fragment.mAdapter.selectedIds.isNotEmpty()) {
            val viewModel = fragment.mViewModel
            val bookIds = fragment.mAdapter.selectedIds
            // BookRemovalTask runs on the computation scheduler, and the list is reloaded and
            // false is pushed to editModeSubject only after the task completes.
            val disposable = Completable.fromAction(
                BookRemovalTask(bookIds, viewModel, alsoDelete)
            )
                .subscribeOn(Schedulers.computation())
                .doOnComplete {
                    viewModel.loadHistory()
                    viewModel.editModeSubject.onNext(false)
                }
                .subscribe()
            viewModel.disposables.add(disposable)
        }
    }
}
