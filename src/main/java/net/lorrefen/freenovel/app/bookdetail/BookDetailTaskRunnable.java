/*
 * RxJava action whose work depends on the type fixed at construction. Type 0 removes the topic for
 * the detail view model's book id through its repository. Any other type asks the account settings
 * view model to refresh the user.
 */
package net.lorrefen.freenovel.app.bookdetail;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Action;

import net.lorrefen.freenovel.app.settings.account.AccountSettingViewModel;

public final class BookDetailTaskRunnable implements Action {
    public final int type;
    public final Object model;

    /**
     * The view model is stored untyped and cast in run, so a type that does not match the view
     * model's class throws ClassCastException only when the action fires.
     */
    public BookDetailTaskRunnable(ViewModel viewModel, int type) {
        this.type = type;
        this.model = viewModel;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object model = this.model;
        switch (type) {
            case 0:
                BookDetailViewModel bookDetailViewModel = (BookDetailViewModel) model;
                Intrinsics.checkNotNullParameter(bookDetailViewModel, "this$0");
                bookDetailViewModel.bookRepository.removeTopic(bookDetailViewModel.bookId);
                return;
            default:
                AccountSettingViewModel accountSettingViewModel = (AccountSettingViewModel) model;
                Intrinsics.checkNotNullParameter(accountSettingViewModel, "this$0");
                accountSettingViewModel.refreshUser(true);
                return;
        }
    }
}
