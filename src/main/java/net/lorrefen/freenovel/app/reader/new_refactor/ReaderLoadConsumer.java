/*
 * Handles the outcome of a chapter load for the reader view model. Kind 0 maps a load error to an
 * error state. Any other kind takes the loaded chapter content, clears the reload state and, for a
 * signed-in user, looks up the stored read log for that chapter. A matching log goes to
 * ReaderSubscribeConsumer kind 2, which publishes it to the page subject.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.CatalogChapterMapper;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import errors.ApiErrorParser;
import io.reactivex.Maybe;
import io.reactivex.Single;
import app.common.data.ResourceState;
import session.UserSession;

public final class ReaderLoadConsumer implements Consumer {
    public final int kind;

    public final ReaderViewModel viewModel;

    public ReaderLoadConsumer(ReaderViewModel readerViewModel, int kind) {
        this.kind = kind;
        this.viewModel = readerViewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                ReaderViewModel viewModel = this.viewModel;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                io.reactivex.subjects.BehaviorSubject<ResourceState> statusSubject = viewModel.statusSubject;
                Intrinsics.checkNotNullExpressionValue(error, "it");
                int code = ApiErrorParser.parse(error).getCode();
                String desc = ApiErrorParser.parse(error).getDesc();
                statusSubject.onNext(new ResourceState.Error(code, desc));
                return;
            }
            default: {
                ReaderViewModel viewModel = this.viewModel;
                ChapterContent chapter = (ChapterContent) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // The reload state is cleared before the read-log lookup, so it is cleared even
                // when no log is found.
                viewModel.publishReloadState(false);
                int chapterId = chapter.getChapterId();
                // Only signed-in users have a stored read log to restore.
                if (UserSession.getUserId() > 0) {
                    Single readLogs = viewModel.bookRepository.fetchSection(viewModel.bookId);
                    // The CatalogChapterMapper built from the chapter id serves as the filter
                    // predicate. When it rejects the section result, the Maybe completes empty and
                    // no log is published.
                    CatalogChapterMapper chapterFilter = new CatalogChapterMapper(chapterId);
                    Objects.requireNonNull(readLogs);
                    Maybe readLog = readLogs.filter(chapterFilter).doOnSuccess(new ReaderSubscribeConsumer(viewModel, 2));
                    // All three callbacks are empty, so errors and empty results are dropped
                    // without notice. Adding the observer to disposables lets it be disposed
                    // together with the view model's other subscriptions.
                    Consumer onSuccess = Functions.emptyConsumer();
                    Consumer onError = Functions.emptyConsumer();
                    Action onComplete = Functions.EMPTY_ACTION;
                    MaybeCallbackObserver observer = new MaybeCallbackObserver<>(onSuccess, onError, onComplete);
                    readLog.subscribe(observer);
                    viewModel.disposables.add(observer);
                }
                return;
            }
        }
    }
}
