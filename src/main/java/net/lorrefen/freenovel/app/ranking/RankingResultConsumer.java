/*
 * Forwards each ranking result to the view model's book-list subject. When a Content result holds
 * fewer books than the threshold, it follows it with an Idle resource that carries no data.
 */
package net.lorrefen.freenovel.app.ranking;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

import java.util.List;

import app.common.data.ComponentResource;
import app.common.data.ResourceState;

public final class RankingResultConsumer implements Consumer {

    public final RankingViewModel owner;
    public final int threshold;

    @Override
    public final void accept(Object result) {
        RankingViewModel owner = this.owner;
        int threshold = this.threshold;
        ComponentResource componentResource = (ComponentResource)result;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.getBookListSubject().onNext(componentResource);
        // fewer items than requested means there is nothing more to load
        if (Intrinsics.areEqual(componentResource.getState(), ResourceState.Content.INSTANCE) && (componentResource.getData() == null ? 0 : ((List)componentResource.getData()).size()) < threshold) {
            // The Idle resource is emitted after the content, so subscribers see the books first.
            owner.getBookListSubject().onNext(new ComponentResource<>(ResourceState.Idle.INSTANCE, null, 2));
        }

    }

    public RankingResultConsumer(RankingViewModel owner, int threshold) {
        this.owner = owner;
        this.threshold = threshold;
    }
}
