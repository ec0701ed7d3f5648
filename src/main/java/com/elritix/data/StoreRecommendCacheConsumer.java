package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.cache.CacheClient;
import com.elritix.data.network.model.StoreRecommendModel;

import com.bytedance.sdk.component.b.a.e;
import com.squareup.moshi.q_2;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Objects;

import android.support.v4.media.session.a_2;

/**
 * Caches a recommendation list and only then emits it. Subscribers therefore see the item after
 * both keys are written.
 */
public final class StoreRecommendCacheConsumer implements Consumer {
    public final DiscoverRepository owner;
    public final int channelId;
    public final String tag;
    public final f9.f_2 emitter;

    @Override
    public final void accept(Object obj) {
        DiscoverRepository this$0 = this.owner;
        int $channelId = this.channelId;
        String $tag = this.tag;
        f9.d_2 $emitter = this.emitter;
        List it = (List) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($emitter, "$emitter");
        e this_apply = this$0.dataContainer.keyValueCache;
        // The timestamp is taken before serialization and records when the fetch arrived.
        long currentTimeMillis = System.currentTimeMillis();
        Intrinsics.checkNotNullExpressionValue(it, "it");
        String userId = String.valueOf(this$0.dataContainer.getUserId());
        Objects.requireNonNull(this_apply);
        Intrinsics.checkNotNullParameter(userId, "userId");
        // If serialization or a cache write throws, the emitter is never called.
        String json = ((CacheClient) this_apply.a).moshi().b(q_2.e(List.class, StoreRecommendModel.class)).e(it);
        // Stores the fetch time and the list under per-user keys.
        this_apply.l(a_2.h(new StringBuilder().append("store_recommend_new_type_time").append($channelId),
                $tag == null ? "" : Intrinsics.stringPlus("_", $tag), '_', userId), currentTimeMillis);
        // Must use the same channelId, tag and userId as the time key so the time and the list
        // stay paired.
        this_apply.m(a_2.h(new StringBuilder().append("store_recommend_new_type").append($channelId),
                $tag != null ? Intrinsics.stringPlus("_", $tag) : "", '_', userId), json);
        $emitter.onNext(it);
        $emitter.onComplete();
    }

    public StoreRecommendCacheConsumer(DiscoverRepository owner, int channelId, String tag, f9.f_2 emitter) {
        this.owner = owner;
        this.channelId = channelId;
        this.tag = tag;
        this.emitter = emitter;
    }
}
