/*
 * Error handler for the recommendation stream. It holds the model RecommendLoader had from its
 * cache, so it can tell whether the subscriber already received data.
 */
package com.elritix.data;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.network.model.RecommendModel;
import streams.BaseEmitter;
import streams.StreamEmitter;

import java.util.Collection;

public final class RecommendErrorConsumer implements Consumer {
    public final RecommendModel model;
    public final StreamEmitter emitter;

    public RecommendErrorConsumer(RecommendModel recommendModel, StreamEmitter emitter) {
        this.model = recommendModel;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object obj) {
        RecommendModel recommendModel = this.model;
        BaseEmitter emitter = this.emitter;
        Throwable it = (Throwable) obj;
        Intrinsics.checkNotNullParameter(recommendModel, "$recommend");
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        Collection data = recommendModel.data;
        // Null or empty data means nothing was emitted, so the error propagates. Otherwise the
        // stream completes and the error is swallowed.
        if (data == null || data.isEmpty()) {
            emitter.onError(it);
        } else {
            emitter.onComplete();
        }
    }
}
