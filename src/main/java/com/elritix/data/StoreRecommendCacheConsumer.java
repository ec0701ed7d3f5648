/*
 * On receiving a recommendation list, serializes it to JSON and hands a timestamp and the JSON to
 * keyValueCache. Their keys are built from channel id, optional tag and user id. It then emits the
 * same list once and completes, so the cache is written before downstream receives the data.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.network.model.StoreRecommendModel;

import com.bytedance.sdk.component.b.a.e;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Objects;


public final class StoreRecommendCacheConsumer implements Consumer {
    public final DiscoverRepository owner;
    public final int channelId;
    public final String tag;
    public final io.reactivex.FlowableEmitter emitter;

    @Override
    public final void accept(Object obj) {
        DiscoverRepository this$0 = this.owner;
        int $channelId = this.channelId;
        String $tag = this.tag;
        io.reactivex.FlowableEmitter $emitter = this.emitter;
        List it = (List) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($emitter, "$emitter");
        e this_apply = this$0.dataContainer.keyValueCache;
        // The time is taken on arrival, before serialization, so the stored time reflects the
        // fetch moment.
        long currentTimeMillis = System.currentTimeMillis();
        Intrinsics.checkNotNullExpressionValue(it, "it");
        String userId = String.valueOf(this$0.dataContainer.getUserId());
        Objects.requireNonNull(this_apply);
        Intrinsics.checkNotNullParameter(userId, "userId");
        // The parameterized List<StoreRecommendModel> type is needed because generic element types
        // are erased at runtime.
        String json = this_apply.a.getSerializer().adapter(com.squareup.moshi.Types.newParameterizedType(List.class, StoreRecommendModel.class)).toJson(it);
        // Stores the fetch time and the list under per-user keys.
        this_apply.l("store_recommend_new_type_time" + $channelId + ($tag == null ? "" : Intrinsics.stringPlus("_", $tag)) + '_' + userId, currentTimeMillis);
        // Both keys must add the tag in the same way to stay paired. Example: channel 7, tag
        // "new", user 42 gives "store_recommend_new_type_time7_new_42" and
        // "store_recommend_new_type7_new_42". A null tag drops the segment:
        // "store_recommend_new_type7_42".
        this_apply.m("store_recommend_new_type" + $channelId + ($tag != null ? Intrinsics.stringPlus("_", $tag) : "") + '_' + userId, json);
        $emitter.onNext(it);
        $emitter.onComplete();
    }

    public StoreRecommendCacheConsumer(DiscoverRepository owner, int channelId, String tag, io.reactivex.FlowableEmitter emitter) {
        this.owner = owner;
        this.channelId = channelId;
        this.tag = tag;
        this.emitter = emitter;
    }
}
