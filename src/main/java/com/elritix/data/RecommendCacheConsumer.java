/*
 * Success handler for a recommendation fetch. It serialises the RecommendModel with its Moshi
 * adapter and stores the fetch time and the JSON under keys built from the app page, k(), an
 * optional tag and the user id. It then emits the model and completes. These keys must match the
 * ones RecommendLoader builds to read the cache back.
 */
package com.elritix.data;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import com.bytedance.sdk.component.b.a.e;
import com.elritix.data.network.model.RecommendModel;
import com.elritix.data.network.model.RecommendModelJsonAdapter;
import streams.BaseEmitter;
import streams.StreamEmitter;

import java.util.Objects;

public final class RecommendCacheConsumer implements Consumer {
    public final RecommendRepository repository;
    public final String appPage;
    public final String tag;
    public final StreamEmitter emitter;

    public RecommendCacheConsumer(RecommendRepository recommendRepository, String appPage, String tag, StreamEmitter emitter) {
        this.repository = recommendRepository;
        this.appPage = appPage;
        this.tag = tag;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object obj) {
        RecommendRepository recommendRepository = this.repository;
        String appPage = this.appPage;
        String tag = this.tag;
        BaseEmitter emitter = this.emitter;
        RecommendModel it = (RecommendModel) obj;
        Intrinsics.checkNotNullParameter(recommendRepository, "this$0");
        Intrinsics.checkNotNullParameter(appPage, "$appPage");
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        e cache = recommendRepository.store.keyValueCache;
        // The time is taken before serialising, so the saved timestamp marks when the response
        // arrived.
        long millis = System.currentTimeMillis();
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // The user id is part of both keys, so each user gets separate entries.
        String userId = String.valueOf(recommendRepository.store.getUserId());
        Objects.requireNonNull(cache);
        Intrinsics.checkNotNullParameter(userId, "userId");

        RecommendModelJsonAdapter adapter = new RecommendModelJsonAdapter(cache.a.getSerializer());
        String recommendJson = adapter.toJson(it);

        // The time key chains appPage, ":recommend_time:", k(), "_" plus the tag when the tag is
        // non-null, then '_' and userId. A null tag adds an empty string, not "_null".
        cache.l(android.support.v4.media.session.a_2.h(android.support.v4.media.b_2.h(appPage, ":recommend_time:")
                .append(cache.k()), tag == null ? "" : Intrinsics.stringPlus("_", tag), '_', userId), millis);
        // The data key is built the same way with ":recommend:" in place of ":recommend_time:".
        String recommendCacheKey = android.support.v4.media.session.a_2.h(
                new StringBuilder().append(appPage).append(":recommend:").append(cache.k()),
                tag != null ? Intrinsics.stringPlus("_", tag) : "", '_', userId);

        cache.m(recommendCacheKey, recommendJson);
        emitter.onNext(it);
        emitter.onComplete();
    }
}
