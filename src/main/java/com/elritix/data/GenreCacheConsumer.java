/*
 * Success handler for a genre fetch. It serialises the fetched GenreModel list with the cache's
 * Moshi serializer, hands the JSON and the current time to the key-value cache, then emits the
 * list and completes the stream. Its keys match the ones GenreLoader reads.
 */
package com.elritix.data;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import com.bytedance.sdk.component.b.a.e;
import com.google.android.play.core.appupdate.d_2;
import com.elritix.data.network.model.GenreModel;
import streams.BaseEmitter;
import streams.StreamEmitter;

import java.util.List;
import java.util.Objects;

public final class GenreCacheConsumer implements Consumer {
    public final RecommendRepository repository;
    public final int genreId;
    public final StreamEmitter emitter;

    public GenreCacheConsumer(RecommendRepository recommendRepository, int genreId, StreamEmitter emitter) {
        this.repository = recommendRepository;
        this.genreId = genreId;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object obj) {
        RecommendRepository recommendRepository = this.repository;
        int genreId = this.genreId;
        BaseEmitter emitter = this.emitter;
        List model = (List) obj;
        Intrinsics.checkNotNullParameter(recommendRepository, "this$0");
        Intrinsics.checkNotNullParameter(emitter, "$it");
        e cache = recommendRepository.store.keyValueCache;
        Intrinsics.checkNotNullExpressionValue(model, "model");
        Objects.requireNonNull(cache);
        // The key is "genre:" plus the id, so genre 7 gives "genre:7" and its time is stored under
        // "genre:7:time".
        String key = Intrinsics.stringPlus("genre:", genreId);
        cache.m(key,
                d_2.p(cache.a.getSerializer(), GenreModel.class, model));
        cache.l(Intrinsics.stringPlus(key, ":time"), System.currentTimeMillis());
        // GenreLoader may already have emitted a cached list, so the subscriber can see two lists:
        // the cached one first, then this fresh one.
        emitter.onNext(model);
        emitter.onComplete();
    }
}
