/*
 * Forwards each value from a reactive stream into a subject of a BookDetailViewModel, with the
 * selector fixed at construction choosing the subject. Selector 0 casts the value to Book and
 * pushes it to bookSubject, and any other selector casts it to Recommend and pushes it to
 * chapterSubject.
 */
package net.lorrefen.freenovel.app.bookdetail;

import io.reactivex.functions.Consumer;

import app.model2.Book;
import app.model2.Recommend;

public final class BookDetailEmitConsumer implements Consumer {
    public final int selector;
    public final BookDetailViewModel owner;

    public BookDetailEmitConsumer(BookDetailViewModel bookDetailViewModel, int selector) {
        this.selector = selector;
        this.owner = bookDetailViewModel;
    }

    @Override
    public final void accept(Object value) {
        // If the value's type does not match the selector's branch, the cast throws
        // ClassCastException before anything is emitted.
        switch (this.selector) {
            case 0:
                BookDetailViewModel viewModel = this.owner;
                Book book = (Book) value;
                viewModel.bookSubject.onNext(book);
                return;
            default:
                BookDetailViewModel viewModel2 = this.owner;
                Recommend recommend = (Recommend) value;
                viewModel2.chapterSubject.onNext(recommend);
                return;
        }
    }
}
