/*
 * Pushes reactive results into the subjects of a BookDetailViewModel, with the selector fixed at
 * construction choosing the target. Selector 0 sends a User to the subject from getTagSubject().
 * Any other selector wraps a List in a Content resource and emits it on commentsSubject, which
 * BookDetailErrorConsumer also feeds with error resources.
 */
package net.lorrefen.freenovel.app.bookdetail;

import app.common.data.ComponentResource;
import app.common.data.ResourceState;

import io.reactivex.functions.Consumer;

import java.util.List;

import app.model2.User;

public final class BookDetailListConsumer implements Consumer {
    public final int selector;
    public final BookDetailViewModel owner;

    public BookDetailListConsumer(BookDetailViewModel bookDetailViewModel, int selector) {
        this.selector = selector;
        this.owner = bookDetailViewModel;
    }

    @Override
    public final void accept(Object value) {
        switch (this.selector) {
            case 0:
                BookDetailViewModel viewModel = this.owner;
                User user = (User) value;
                viewModel.getTagSubject().onNext(user);
                return;
            default:
                BookDetailViewModel viewModel2 = this.owner;
                List list = (List) value;
                // Every received list, even an empty one, is reported as Content, because nothing
                // here maps it to an Empty state.
                viewModel2.commentsSubject.onNext(new ComponentResource<>(ResourceState.Content.INSTANCE, list));
                return;
        }
    }
}
