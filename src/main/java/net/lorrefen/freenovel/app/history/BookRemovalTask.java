/*
 * Runs as an RxJava Action over a set of book ids: for each id it asks the history view model's
 * content API to delete that book's topic, and when alsoDelete is set it also removes the book's
 * note and calls deleteTopic for it again.
 */
package net.lorrefen.freenovel.app.history;

import java.util.Set;

import io.reactivex.functions.Action;

public final class BookRemovalTask implements Action {
    public final Set bookIds;
    public final HistoryViewModel viewModel;
    public final boolean alsoDelete;

    public BookRemovalTask(final Set bookIds, final HistoryViewModel viewModel, final boolean alsoDelete) {
        this.bookIds = bookIds;
        this.viewModel = viewModel;
        this.alsoDelete = alsoDelete;
    }

    @Override
    public final void run() {
        Set bookIds = this.bookIds;
        HistoryViewModel viewModel = this.viewModel;
        boolean alsoDelete = this.alsoDelete;
        // Elements are cast to Number and read with intValue, so a non-Number element throws
        // ClassCastException after earlier ids were already handled.
        for (Number number : (Set<Number>) bookIds) {
            int bookId = number.intValue();
            viewModel.getContentApi().deleteTopic(bookId);
            if (alsoDelete) {
                viewModel.getContentApi().removeNote(bookId);
                viewModel.getContentApi().deleteTopic(bookId);
            }
        }
    }
}
