/*
 * Cache-then-network source for one genre's list. It reads the cached JSON and its timestamp,
 * emits the cached list when it is not empty, and calls genreApi when the cache is more than a day
 * old or empty. On a fetch, GenreCacheConsumer (success) or ErrorConsumer kind 0 (error) finishes
 * the emitter; otherwise subscribe completes it directly.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.bytedance.sdk.component.b.a.e;
import com.google.android.play.core.appupdate.d_2;
import com.elritix.data.network.model.GenreModel;
import com.elritix.data.transform.ExceptionTransform;
import streams.EmitterSource;
import streams.SingleTask;
import streams.StreamEmitter;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.collections.EmptyList;

public final class GenreLoader implements EmitterSource {
    public final RecommendRepository repository;
    public final int genreId;

    public GenreLoader(RecommendRepository recommendRepository, int genreId) {
        this.repository = recommendRepository;
        this.genreId = genreId;
    }

    @Override
    public final void subscribe(StreamEmitter emitter) {
        RecommendRepository recommendRepository = this.repository;
        int genreId = this.genreId;
        Intrinsics.checkNotNullParameter(recommendRepository, "this$0");
        Intrinsics.checkNotNullParameter(emitter, "it");
        e keyValueRepositoryCache = recommendRepository.store.keyValueCache;
        Objects.requireNonNull(keyValueRepositoryCache);
        String key = Intrinsics.stringPlus("genre:", genreId);
        String cached = keyValueRepositoryCache.i(key, "");
        Pair pair;
        // When M accepts the cached text, the timestamp is 0 and the list is empty, which forces a
        // fetch below. A null decode likewise becomes an empty list.
        if (kotlin.text.k_2.M(cached)) {
            pair = new Pair(0L, EmptyList.INSTANCE);
        } else {
            List decoded = d_2.n(keyValueRepositoryCache.a.getSerializer(), GenreModel.class, cached);
            Long time = keyValueRepositoryCache.h(Intrinsics.stringPlus(key, ":time"), 0L);
            pair = new Pair(time, decoded == null ? EmptyList.INSTANCE : decoded);
        }

        long longValue = (((Number) pair.component1()).longValue());
        List genres = (List) pair.component2();
        if (!genres.isEmpty()) {
            emitter.onNext(genres);
        }
        boolean shouldFetch = false;
        // Stale when the saved time plus 86,400,000 ms is before now. A timestamp of 0 is
        // therefore always stale.
        boolean expired = TimeUnit.DAYS.toMillis(1L) + longValue < System.currentTimeMillis();
        if (expired || genres.isEmpty()) {
            shouldFetch = true;
        }
        if (shouldFetch) {
            SingleTask single = repository.store.network.genreApi.fetchGenres(genreId);
            ExceptionTransform exceptionTransform = ExceptionTransform.INSTANCE;
            // subscribe returns at once on this path; the emitter is finished later by the success
            // or error callback, not here.
            single.subscribeOn(ExceptionTransform.transformer()).doOnSuccess(new GenreCacheConsumer(recommendRepository, genreId, emitter)).doOnError(new ErrorConsumer(genres, emitter, 0)).subscribe();
            return;
        }
        if (genres.isEmpty()) {
            emitter.onNext(genres);
        }
        emitter.onComplete();
    }
}
