/*
 * Forwards a subscription value to one of two fragment handlers by kind. Kind 0 passes the raw
 * value to ReaderFragmentNew$ensureSubscribe$1, and any other kind casts it to BookExtension for
 * ReaderFragmentNew$ensureSubscribe$4.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import io.reactivex.functions.Consumer;
import app.model2.BookExtension;

public final class ReaderStateConsumer implements Consumer {
    public final int kind;

    public final ReaderFragmentNew fragment;

    public ReaderStateConsumer(ReaderFragmentNew readerFragmentNew, int kind) {
        this.kind = kind;
        this.fragment = readerFragmentNew;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ReaderFragmentNew$ensureSubscribe$1.accept(this.fragment, obj);
                return;
            default:
                // A value that is not a BookExtension fails here with ClassCastException before
                // the handler runs.
                ReaderFragmentNew$ensureSubscribe$4.accept(this.fragment, (BookExtension) obj);
                return;
        }
    }
}
