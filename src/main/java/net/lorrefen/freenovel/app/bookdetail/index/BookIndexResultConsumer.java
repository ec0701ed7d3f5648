/*
 * Receives either a user or a failure for BookDetailViewModel, with the branch fixed by the type
 * given at construction. Type 0 casts the value to User and pushes it to statusSubject. Any other
 * type treats it as a Throwable, turns it into a code and description through ApiErrorParser, and
 * emits an error resource on loadingSubject. BookIndexLoadConsumer passes type 1 as the error
 * handler of its chapter fetch.
 */
package net.lorrefen.freenovel.app.bookdetail.index;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.subjects.PublishSubject;

import app.common.data.ComponentResource;
import app.common.data.ResourceState;
import errors.ApiErrorParser;
import app.model2.User;

public final class BookIndexResultConsumer implements io.reactivex.functions.Consumer<Object> {
    public final int type;
    public final BookDetailViewModel viewModel;

    public BookIndexResultConsumer(BookDetailViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object param1) {
        // The value must match the type, or the cast in that branch throws ClassCastException.
        switch (this.type) {
            case 0:
                {
                    BookDetailViewModel viewModel = this.viewModel;
                    User user = (User) param1;
                    Intrinsics.checkNotNullParameter(viewModel, "this$0");
                    viewModel.statusSubject.onNext(user);
                    return;
                }
            default:
                {
                    BookDetailViewModel viewModel = this.viewModel;
                    Throwable error = (Throwable) param1;
                    Intrinsics.checkNotNullParameter(viewModel, "this$0");
                    PublishSubject<ComponentResource<Boolean>> loadingSubject = viewModel.loadingSubject;
                    Intrinsics.checkNotNullExpressionValue(error, "it");
                    // The error is parsed twice: once for the code and once for the description.
                    int code = ApiErrorParser.parse(error).getCode();
                    String desc = ApiErrorParser.parse(error).getDesc();
                    Intrinsics.checkNotNullParameter(desc, "desc");
                    loadingSubject.onNext(new ComponentResource<>(new ResourceState.Error(code, desc), null, 2));
                    return;
                }
        }
    }
}
