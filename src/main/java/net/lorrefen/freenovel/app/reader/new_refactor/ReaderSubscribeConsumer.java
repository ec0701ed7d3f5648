/*
 * Routes Rx values into the reader view model by kind. Kind 0 turns an error into an error state,
 * kind 1 publishes the enabled feature set, kind 2 publishes a read log to the page subject and
 * kind 3 caches a chapter detail. ReaderLoadConsumer creates kind 2 for its read-log lookup, and
 * kind 3 checks the loadingChapterIds and allowLoadAll state that ReaderEventConsumer kind 0
 * writes.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;
import errors.ApiErrorParser;
import app.model2.ChapterDetail;
import app.model2.OpenReward;
import app.model2.ReadLog;
import app.model2.User;
import app.common.data.ResourceState;

public final class ReaderSubscribeConsumer implements Consumer {
    public final int kind;

    /**
     * Cast to ReaderViewModel inside each branch; a target of any other type fails with
     * ClassCastException.
     */
    public final Object target;

    public ReaderSubscribeConsumer(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                ReaderViewModel viewModel = (ReaderViewModel) this.target;
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                io.reactivex.subjects.BehaviorSubject<ResourceState> statusSubject = viewModel.statusSubject;
                Intrinsics.checkNotNullExpressionValue(error, "it");
                // The error is parsed twice, once for the code and once for the description, then
                // both are emitted as one ResourceState.Error on the status subject.
                int code = ApiErrorParser.parse(error).getCode();
                String desc = ApiErrorParser.parse(error).getDesc();
                statusSubject.onNext(new ResourceState.Error(code, desc));
                return;
            }
            case 1: {
                ReaderViewModel viewModel = (ReaderViewModel) this.target;
                Set features = (Set) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.enabledFeatures.onNext(features);
                return;
            }
            case 2: {
                ReaderViewModel viewModel = (ReaderViewModel) this.target;
                ReadLog readLog = (ReadLog) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.pageSubject.onNext(readLog);
                return;
            }
            case 3: {
                ReaderViewModel viewModel = (ReaderViewModel) this.target;
                ChapterDetail detail = (ChapterDetail) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // The detail is cached under its chapter id before the load-state checks below.
                viewModel.chapterCache.put(detail.getId(), detail);
                User user = viewModel.settings;
                // A null settings user counts as not VIP.
                boolean vip = user == null ? false : user.getVipState();
                if (!viewModel.allowLoadAll && !viewModel.loadingChapterIds.contains(detail.getId()) && !vip) {
                    // the batch request (bookRepository.requestChapterBatch) is in no class of the tree
                }
                return;
            }
            default:
                // ReaderFragmentNew$ensureSubscribe$2 is in no class of the tree; nothing creates this kind for the fragment
                return;
        }
    }
}
