/*
 * Handles emissions for a BookDetailViewModel, with the selector fixed at construction choosing
 * the branch. Selector 0 accepts a User and does nothing with it. Any other selector treats the
 * value as a Throwable and reports it on commentsSubject as an error resource, so observers of the
 * comments get a failure state.
 */
package net.lorrefen.freenovel.app.bookdetail;

import app.common.data.ComponentResource;
import app.common.data.ResourceState;

import errors.ApiErrorParser;

import io.reactivex.functions.Consumer;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import app.model2.TortBookInfo;
import app.model2.User;

public final class BookDetailErrorConsumer implements Consumer {
    public final int selector;
    public final BookDetailViewModel owner;

    public BookDetailErrorConsumer(BookDetailViewModel bookDetailViewModel, int selector) {
        this.selector = selector;
        this.owner = bookDetailViewModel;
    }

    @Override
    public final void accept(Object value) {
        switch (this.selector) {
            case 0:
                // The emitted user needs no further handling.
                User user = (User) value;
                return;
            default:
                BookDetailViewModel viewModel = this.owner;
                Throwable throwable = (Throwable) value;
                PublishSubject<ComponentResource<List<TortBookInfo>>> publishSubject = viewModel.commentsSubject;
                // The throwable is parsed into a code and a description, and these become the
                // ResourceState.Error of the emitted resource.
                int code = ApiErrorParser.parse(throwable).getCode();
                String desc = ApiErrorParser.parse(throwable).getDesc();
                // The resource carries null data, so observers get the error state with no comment
                // list.
                publishSubject.onNext(new ComponentResource<>(new ResourceState.Error(code, desc), null, 2));
                return;
        }
    }
}
