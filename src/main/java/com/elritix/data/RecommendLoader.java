/*
 * Cache-then-network source for a page's recommendations. It reads cached JSON and a saved time
 * under keys tied to the app page, k(), the tag and the user, and emits the cached model when it
 * has data. It completes early if the cache is still within the repository's cacheDurationMs.
 * Otherwise it calls fetchRecommend and lets RecommendCacheConsumer or RecommendErrorConsumer
 * finish the emitter.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.bytedance.sdk.component.b.a.e;
import com.squareup.moshi.Moshi;
import com.elritix.data.network.model.RecommendModel;
import com.elritix.data.network.model.RecommendModelJsonAdapter;
import com.elritix.data.transform.ExceptionTransform;
import streams.EmitterSource;
import streams.SingleTask;
import streams.StreamEmitter;

import java.io.IOException;
import java.util.Collection;
import java.util.Objects;

import kotlin.Pair;

public final class RecommendLoader implements EmitterSource {
    public final Integer page;
    public final RecommendRepository repository;
    public final String appPage;
    public final String tag;
    public final Integer offset;

    public RecommendLoader(Integer page, RecommendRepository recommendRepository, String appPage, String tag, Integer offset) {
        this.page = page;
        this.repository = recommendRepository;
        this.appPage = appPage;
        this.tag = tag;
        this.offset = offset;
    }

    @Override
    public final void subscribe(StreamEmitter emitter) throws IOException {
        Integer page = this.page;
        RecommendRepository recommendRepository = this.repository;
        String appPage = this.appPage;
        String tag = this.tag;
        Integer offset = this.offset;
        Intrinsics.checkNotNullParameter(recommendRepository, "this$0");
        Intrinsics.checkNotNullParameter(appPage, "$appPage");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // A null page falls back to k(). Only the fetch uses this value; the cache keys always
        // call k() directly.
        int version = page == null ? recommendRepository.store.keyValueCache.k() : page.intValue();
        e keyValueRepositoryCache = recommendRepository.store.keyValueCache;
        String userId = String.valueOf(recommendRepository.store.getUserId());
        Objects.requireNonNull(keyValueRepositoryCache);
        Intrinsics.checkNotNullParameter(userId, "userId");
        StringBuilder sb = android.support.v4.media.b_2.h(appPage, ":recommend:").append(keyValueRepositoryCache.k());

        // The key is built exactly as RecommendCacheConsumer builds its data key, so a write there
        // is found here.
        String cached = keyValueRepositoryCache.i(android.support.v4.media.session.a_2.h(sb,
                tag == null ? "" : Intrinsics.stringPlus("_", tag), '_', userId), "");
        Pair pair;
        if (kotlin.text.k_2.M(cached)) {
            // A model built from nulls and zeros, with time 0, stands for a cache miss.
            pair = new Pair(0L, new RecommendModel(null, null, 0, 0, 0, 31, null));
        } else {
            long cachedTime = keyValueRepositoryCache.h(android.support.v4.media.session.a_2.h(
                    android.support.v4.media.b_2.h(appPage, ":recommend_time:").append(keyValueRepositoryCache.k()),
                    tag != null ? Intrinsics.stringPlus("_", tag) : "", '_', userId), 0L);
            Moshi moshi = keyValueRepositoryCache.a.getSerializer();
            RecommendModel fromJson = (RecommendModel) new RecommendModelJsonAdapter(moshi).fromJson(cached);
            RecommendModel recommendModel = fromJson;
            // A JSON literal null decodes to null and is replaced with the same placeholder model.
            if (fromJson == null) {
                recommendModel = new RecommendModel(null, null, 0, 0, 0, 31, null);
            }
            pair = new Pair(cachedTime, recommendModel);
        }
        long longValue = ((Number) pair.component1()).longValue();
        RecommendModel recommend = (RecommendModel) pair.component2();

        Collection cachedData = recommend.data;
        // Cached data is emitted before any network work, so a later fetch may emit a second
        // model.
        if (cachedData != null && !cachedData.isEmpty()) {
            emitter.onNext(recommend);
        }

        long duration = recommendRepository.cacheDurationMs;

        // Fresh only if m accepts the time and the time plus cacheDurationMs is not before now.
        // For example, with a 60,000 ms duration, a time saved 30,000 ms ago is fresh.
        boolean isValid = com.facebook.share.internal.m_2.m(longValue) && longValue + duration >= System.currentTimeMillis();

        Collection data;
        // A fresh but empty cache still triggers a fetch, so a stored empty response never blocks
        // a retry.
        if (isValid && (data = recommend.data) != null && !data.isEmpty()) {
            emitter.onComplete();
            return;
        }

        SingleTask single = recommendRepository.store.network.fetchRecommend(appPage, version, offset);
        ExceptionTransform exceptionTransform = ExceptionTransform.INSTANCE;
        SingleTask task = single.subscribeOn(ExceptionTransform.transformer()).doOnSuccess(new RecommendCacheConsumer(recommendRepository, appPage, tag, emitter)).doOnError(new RecommendErrorConsumer(recommend, emitter));
        // The task is wrapped by c and invoked through f and g. On this path the emitter is
        // finished only by the callbacks attached above, never in this method.
        new io.reactivex.internal.operators.completable.c<>(task).f().g();
    }
}
