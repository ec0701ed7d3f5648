/*
 * Runs as the subscribe body of a Completable built from the view model. For a signed-in user it
 * passes the current book id to the book repository's reorderItems, with an empty second array.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.Disposable;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import session.UserSession;

public final class ReadCountRefreshListener implements CompletableOnSubscribe {

    public final ReaderViewModel viewModel;

    public ReadCountRefreshListener(ReaderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        ReaderViewModel this$0 = this.viewModel;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(emitter, "it");
        // Only signed-in users are synced.
        if (UserSession.getUserId() <= 0) {
            return;
        }
        // The inner subscription is added to the view model's disposables so it can be disposed
        // with the view model's other subscriptions.
        Disposable disposable = this$0.bookRepository.reorderItems(new int[]{this$0.bookId}, new int[0]).subscribe();
        this$0.disposables.add(disposable);
    }

}
