/*
 * Dispatches a stream value to one of four targets by a type fixed at construction. Type 0 passes
 * a resource to the fragment's subscription helper. Type 1 forwards a recommendation list to the
 * detail view model's recommend stream. Type 2 shows a comment submission's outcome in its dialog.
 * Any other type turns a Throwable into an error resource on the action view model's detail
 * stream. The target is held as Object and cast per branch, so type and target must be paired by
 * the caller.
 */
package net.lorrefen.freenovel.app.bookdetail;

import android.content.Context;

import app.common.data.ComponentResource;
import app.common.data.ResourceState;
import app.model2.Score;

import group.deny.free.util.ToastKt;
import kotlin.jvm.internal.Intrinsics;
import com.richnovel.app.R;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.Objects;

import io.reactivex.functions.Consumer;

import errors.ApiErrorParser;

import analytics.AnalyticsTracker;

public final class BookDetailResultConsumer implements Consumer {
    public final Object target;
    public final int type;

    public BookDetailResultConsumer(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                BookDetailFragment$ensureSubscribe$2.a((BookDetailFragment) target, (ComponentResource) obj);
                return;
            case 1:
                BookDetailViewModel bookDetailViewModel = (BookDetailViewModel) target;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(bookDetailViewModel, "this$0");
                // The list is forwarded as received, so an empty list reaches subscribers
                // unchanged.
                bookDetailViewModel.recommendSubject.onNext(list);
                return;
            case 2:
                CommentDialogFragment commentDialogFragment = (CommentDialogFragment) target;
                ComponentResource componentResource = (ComponentResource) obj;
                CommentDialogFragment.Companion companion = CommentDialogFragment.Companion;
                Objects.requireNonNull(commentDialogFragment);
                ResourceState resourceState = componentResource.getState();
                // An Error state shows a toast built from the error code and message and leaves
                // the dialog open. Content shows the success string and dismisses the dialog. Any
                // other state, such as loading, is ignored.
                if (resourceState instanceof ResourceState.Error) {
                    Context requireContext = commentDialogFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    ResourceState.Error error = (ResourceState.Error) componentResource.getState();
                    String message = AnalyticsTracker.formatError(requireContext, error.getCode(), error.getMessage());
                    ToastKt.showToast(commentDialogFragment.getContext(), message);
                    return;
                } else if (Intrinsics.areEqual(resourceState, ResourceState.Content.INSTANCE)) {
                    commentDialogFragment.getType();
                    ToastKt.showToast(commentDialogFragment.getContext(),
                            commentDialogFragment.getResources().getString(R.string.detail_comment_success));
                    commentDialogFragment.dismiss();
                    return;
                } else {
                    return;
                }
            default:
                BookDetailActionViewModel bookDetailActionViewModel = (BookDetailActionViewModel) target;
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(bookDetailActionViewModel, "this$0");
                PublishSubject<ComponentResource<Score>> publishSubject = bookDetailActionViewModel.detailSubject;
                Intrinsics.checkNotNullExpressionValue(th, "it");
                // Code and description both come from ApiErrorParser.parse and form the Error
                // state, with no payload. The failure is sent through onNext rather than onError,
                // so it reaches subscribers as an error resource and detailSubject keeps working
                // for later requests.
                int code = ApiErrorParser.parse(th).getCode();
                String desc = ApiErrorParser.parse(th).getDesc();
                Intrinsics.checkNotNullParameter(desc, "desc");
                publishSubject.onNext(new ComponentResource<>(new ResourceState.Error(code, desc), null, 2));
                return;
        }
    }
}
