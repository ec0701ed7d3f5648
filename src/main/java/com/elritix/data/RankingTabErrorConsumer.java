/*
 * Error handler for a ranking tab stream that uses the model it was built with to decide whether a
 * failed fetch ends the stream in error or quietly.
 */
package com.elritix.data;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.network.model.RankingTabListModel;
import io.reactivex.FlowableEmitter;

import java.util.Collection;

public final class RankingTabErrorConsumer implements Consumer {
    public final RankingTabListModel model;
    public final FlowableEmitter emitter;

    public RankingTabErrorConsumer(RankingTabListModel rankingTabListModel, FlowableEmitter emitter) {
        this.model = rankingTabListModel;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object obj) {
        RankingTabListModel ranktablist = this.model;
        FlowableEmitter emitter = this.emitter;
        Throwable it = (Throwable) obj;
        Intrinsics.checkNotNullParameter(ranktablist, "$ranktablist");
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        Collection list = ranktablist.getList();
        // A null or empty list means nothing useful was delivered, so the error propagates.
        // Otherwise the stream completes and the error is dropped.
        if (list == null || list.isEmpty()) {
            emitter.onError(it);
        } else {
            emitter.onComplete();
        }
    }
}
