/*
 * On receiving a SubRecommendModel, serializes its recommends list to JSON. It passes both a
 * timestamp and the JSON to keyValueCache under keys built from tag name, city id, channel id and
 * the current user id. It then emits the list once and completes the emitter, so writing the cache
 * always comes before downstream sees the data.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.network.model.StoreRecommendModel;
import com.elritix.data.network.model.SubRecommendModel;

import com.bytedance.sdk.component.b.a.e;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Objects;

public final class ExclusiveRecommendCacheConsumer implements Consumer {
    public final DiscoverRepository owner;
    public final int cityId;
    public final String channelId;
    public final String tagName;
    public final io.reactivex.FlowableEmitter emitter;

    public ExclusiveRecommendCacheConsumer(DiscoverRepository owner, int i, String str, String str2, io.reactivex.FlowableEmitter emitter) {
        this.owner = owner;
        this.cityId = i;
        this.channelId = str;
        this.tagName = str2;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object obj) {
        DiscoverRepository this$0 = this.owner;
        int $cityId = this.cityId;
        String $channelId = this.channelId;
        String $tagName = this.tagName;
        io.reactivex.FlowableEmitter $emitter = this.emitter;
        SubRecommendModel it = (SubRecommendModel) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($channelId, "$channelId");
        Intrinsics.checkNotNullParameter($emitter, "$emitter");
        e this_apply = this$0.dataContainer.keyValueCache;
        // The time is read before serialization and reused for the time key, so it records when
        // the response arrived.
        long currentTimeMillis = System.currentTimeMillis();
        List<StoreRecommendModel> list = it.getRecommends();
        String userId = String.valueOf(this$0.dataContainer.getUserId());
        Objects.requireNonNull(this_apply);
        Intrinsics.checkNotNullParameter(list, "recommend");
        Intrinsics.checkNotNullParameter(userId, "userId");
        // Java erases generics, so the adapter must be requested for the parameterized type
        // List<StoreRecommendModel> to serialize the elements.
        String json = this_apply.a.getSerializer().adapter(com.squareup.moshi.Types.newParameterizedType(List.class, StoreRecommendModel.class)).toJson(list);
        // Example: tagName "home", city 5, channel "a", user 42 gives
        // "home:exclusive_recommend_time5_a_42". tagName is not null-checked, so a null tag name
        // becomes the text "null" in the key.
        this_apply.l($tagName + ":exclusive_recommend_time" + $cityId + "_" + $channelId + "_" + userId, currentTimeMillis);
        this_apply.m($tagName + ":exclusive_recommend_" + $cityId + "_" + $channelId + "_" + userId, json);
        // getRecommends is called again here, not the list captured above.
        $emitter.onNext(it.getRecommends());
        $emitter.onComplete();
    }
}
