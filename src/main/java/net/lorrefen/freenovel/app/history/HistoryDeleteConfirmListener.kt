package net.lorrefen.freenovel.app.history

import app.scheduling.Schedulers

class HistoryDeleteConfirmListener constructor(
    val fragment: HistoryFragment,
) : HistoryDeleteDialog.DeleteConfirmListener {
    override fun onConfirm(alsoDelete: Boolean) {
        // With no books selected there is nothing to remove, so confirming does nothing.
        if (fragment.adapter.selectedBookIds.isNotEmpty()) {
            val viewModel = fragment.historyViewModel
            val bookIds = fragment.adapter.selectedBookIds
            val disposable = io.reactivex.internal.operators.completable.b_2(
                BookRemovalTask(bookIds, viewModel, alsoDelete)
            )
                .i(Schedulers.computationScheduler)
                .d {
                    // Reload the list so removed books disappear, then tell observers that edit
                    // mode has ended.
                    viewModel.loadHistory()
                    viewModel.editModeSubject.onNext(false)
                }
                .subscribe()
            viewModel.disposables.b(disposable)
        }
    }
}
