/*
 * Feeds a Flowable of recommendation lists. The cached list for this type, optional channel and
 * user is emitted first, and a network fetch follows when the cache is old or empty. The fetch is
 * subscribed apart from the caller. On that path the emitter goes to the success and error
 * consumers instead of being completed.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.Types;
import com.elritix.data.network.model.StoreRecommendModel;
import com.elritix.data.transform.ExceptionTransform;

import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableFromSingle;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

public final class NewTypeRecommendSource implements io.reactivex.FlowableOnSubscribe {
    public final Integer typeId;
    public final DiscoverRepository store;
    public final String channelId;
    public final boolean featured;
    public final int limit;

    public NewTypeRecommendSource(Integer typeId, DiscoverRepository discoverRepository, String channelId, boolean featured, int limit) {
        this.typeId = typeId;
        this.store = discoverRepository;
        this.channelId = channelId;
        this.featured = featured;
        this.limit = limit;
    }

    @Override
    public final void subscribe(io.reactivex.FlowableEmitter emitter) throws IOException {
        Integer typeId = this.typeId;
        DiscoverRepository discoverRepository = this.store;
        String channelId = this.channelId;
        boolean featured = this.featured;
        int limit = this.limit;
        Intrinsics.checkNotNullParameter(discoverRepository, "this$0");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // With no typeId, the type comes from keyValueCache.k(). It is read once and reused for
        // the key and the request.
        int type = typeId == null
                ? discoverRepository.dataContainer.keyValueCache.k()
                : typeId.intValue();
        DataStore dataStore = discoverRepository.dataContainer;
        com.bytedance.sdk.component.b.a.e cacheStore = dataStore.keyValueCache;
        String userId = String.valueOf(dataStore.getUserId());
        Objects.requireNonNull(cacheStore);
        Intrinsics.checkNotNullParameter(userId, "userId");
        // channelId may be null and then drops out of the key. Type 3, channel "a" and user 42
        // give "store_recommend_new_type3_a_42"; with no channel the key is
        // "store_recommend_new_type3_42".
        StringBuilder builder = new StringBuilder().append("store_recommend_new_type").append(type);
        String cachedJson = cacheStore.i(
                builder.append(channelId == null ? "" : Intrinsics.stringPlus("_", channelId)).append('_').append(userId).toString(),
                "");
        // The timestamp key follows the same pattern with "_time" before the type. It is read only
        // when the cached JSON is not blank; a blank entry gives time 0.
        Pair pair = kotlin.text.StringsKt.isBlank(cachedJson) ? new Pair(0L, null) : new Pair(cacheStore.h(new StringBuilder().append("store_recommend_new_type_time").append(type).append(channelId != null ? Intrinsics.stringPlus("_", channelId) : "").append('_').append(userId).toString(), 0L), cacheStore.a.getSerializer().adapter(Types.newParameterizedType(List.class, StoreRecommendModel.class)).fromJson(cachedJson));
        long cachedAt = ((Number) pair.component1()).longValue();
        List<StoreRecommendModel> cached = (List) pair.component2();
        // The cached list is emitted first; the network is asked only when the cache is stale or empty.
        if (!(cached == null || cached.isEmpty())) {
            emitter.onNext(cached);
        }
        // For example, a non-empty list cached today at 5,000,000 with a cacheTime of 1,000,000 is
        // refetched once the clock passes 6,000,000. An entry written on an earlier day is
        // refetched regardless.
        long cacheTime = featured ? discoverRepository.cacheTtlMillis : discoverRepository.cacheTimeMillis;
        // A fetch runs when the stored time is not today, when the entry is older than cacheTime, or
        // when nothing was cached.
        if (!android.text.format.DateUtils.isToday(cachedAt)
                || cachedAt + cacheTime < System.currentTimeMillis()
                || (cached == null || cached.isEmpty())) {
            // The request carries only the type and limit. channelId shapes the cache key and is
            // passed on to StoreRecommendCacheConsumer.
            Single request = discoverRepository.dataContainer.network.service.getRecommendIndex(type, limit);
            ExceptionTransform exceptionTransform = ExceptionTransform.INSTANCE;
            // Errors are seen by EmptyListErrorConsumer along with the old list, then swallowed by
            // onErrorComplete, so the detached subscription never reports failure.
            request.compose(ExceptionTransform.transformer()).doOnSuccess(new StoreRecommendCacheConsumer(discoverRepository,
                            type, channelId, emitter))
                    .doOnError(new EmptyListErrorConsumer(cached, emitter)).ignoreElement().onErrorComplete().subscribe();
        } else {
            // The emitter is completed here only when the emitted cache was fresh and non-empty.
            emitter.onComplete();
        }
    }
}
