/*
 * Runs one of two deferred actions chosen by caseId: case 0 starts the book detail fragment's
 * cover animation, and any other id clears the click listener on a NotifierView's root view, so
 * target must be the type its case casts to.
 */
package net.lorrefen.freenovel.app.bookdetail;

import net.lorrefen.freenovel.widgets.swipedismiss.NotifierView;

public final class BookDetailDeferredRunnable implements Runnable {
    public final int caseId;
    public final Object target;

    public BookDetailDeferredRunnable(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0: {
                BookDetailFragment bookDetailFragment = (BookDetailFragment) this.target;
                bookDetailFragment.playCoverAnimation();
                return;
            }
            default: {
                NotifierView notifierView = (NotifierView) this.target;
                notifierView.getBinding().rootView.setOnClickListener(null);
                return;
            }
        }
    }
}
