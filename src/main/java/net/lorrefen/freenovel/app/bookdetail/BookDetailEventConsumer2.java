/*
 * Routes one stream event to one of three targets by a type fixed at construction. Type 0 passes
 * the value to the fragment's subscription helper. Type 1 re-enables a comment dialog's controls.
 * Any other type wraps a Score as content on the action view model's detail stream. The target is
 * stored as Object and cast per branch, so the constructor's type and object must agree.
 */
package net.lorrefen.freenovel.app.bookdetail;

import app.binding.CommentEditBinding;
import app.common.data.ComponentResource;
import app.common.data.ResourceState;
import app.model2.Score;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

public final class BookDetailEventConsumer2 implements Consumer {
    public final Object target;
    public final int type;

    public BookDetailEventConsumer2(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                BookDetailFragment$ensureSubscribe$1.a((BookDetailFragment) target, (kotlin.m_2) obj);
                return;
            case 1:
                CommentDialogFragment commentDialogFragment = (CommentDialogFragment) target;
                ComponentResource componentResource = (ComponentResource) obj;
                CommentDialogFragment.Companion companion = CommentDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(commentDialogFragment, "this$0");
                // The dialog's binding must already be set, or an uninitialized-property exception
                // is raised. The resource's state is not inspected, so submit and input are
                // re-enabled for any outcome.
                CommentEditBinding mBinding = commentDialogFragment.mBinding;
                if (mBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                mBinding.commentEditSubmit.setEnabled(true);
                CommentEditBinding mBinding2 = commentDialogFragment.mBinding;
                if (mBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                mBinding2.commentEditInput.setEnabled(true);
                return;
            default:
                BookDetailActionViewModel bookDetailActionViewModel = (BookDetailActionViewModel) target;
                Score score = (Score) obj;
                Intrinsics.checkNotNullParameter(bookDetailActionViewModel, "this$0");
                // The score is emitted in a Content-state resource, so subscribers of
                // detailSubject treat it as a successful result.
                bookDetailActionViewModel.detailSubject.onNext(new ComponentResource<>(ResourceState.Content.INSTANCE, score));
                return;
        }
    }
}
