/*
 * Routes a stream value by a type fixed at construction. Type 0 passes a resource to the book
 * detail fragment's subscription helper. Any other type reports a finished comment request as a
 * Content state on the comment view model's result stream, without reading the Message payload.
 */
package net.lorrefen.freenovel.app.bookdetail;

import app.common.data.ComponentResource;
import app.common.data.ResourceState;
import app.model2.Message;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

public final class BookDetailRetryConsumer implements Consumer {
    public final Object target;
    public final int type;

    public BookDetailRetryConsumer(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                BookDetailFragment$ensureSubscribe$3.a((BookDetailFragment) target, (ComponentResource) obj);
                return;
            default:
                BookDetailCommentViewModel bookDetailCommentViewModel = (BookDetailCommentViewModel) target;
                Message message = (Message) obj;
                Intrinsics.checkNotNullParameter(bookDetailCommentViewModel, "this$0");
                bookDetailCommentViewModel.getResultSubject().onNext(new ComponentResource<>(ResourceState.Content.INSTANCE, ""));
                return;
        }
    }
}
