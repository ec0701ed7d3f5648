/*
 * Feeds a Flowable of recommendation lists for one channel. It first emits the list cached for
 * this prefix, type, channel and user, then uses the stored timestamp to decide whether to fetch a
 * new one. The fetch runs as its own detached subscription. On that path the emitter is handed to
 * the success and error consumers instead of being completed here.
 */
package com.elritix.data;

import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.Types;
import com.elritix.data.network.ApiClient2;
import com.elritix.data.network.model.StoreRecommendModel;
import com.elritix.data.transform.ExceptionTransform;

import io.reactivex.Single;
import io.reactivex.internal.operators.completable.CompletableFromSingle;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

public final class ExclusiveRecommendSource implements io.reactivex.FlowableOnSubscribe {
    public final Integer typeId;
    public final DiscoverRepository store;
    public final String channelId;
    public final String keyPrefix;
    public final boolean exclusive;

    public ExclusiveRecommendSource(Integer typeId, DiscoverRepository discoverRepository, String channelId, String keyPrefix, boolean exclusive) {
        this.typeId = typeId;
        this.store = discoverRepository;
        this.channelId = channelId;
        this.keyPrefix = keyPrefix;
        this.exclusive = exclusive;
    }

    @Override
    public final void subscribe(io.reactivex.FlowableEmitter emitter) throws IOException {
        Integer typeId = this.typeId;
        DiscoverRepository discoverRepository = this.store;
        String channelId = this.channelId;
        String keyPrefix = this.keyPrefix;
        boolean exclusive = this.exclusive;
        Intrinsics.checkNotNullParameter(discoverRepository, "this$0");
        Intrinsics.checkNotNullParameter(channelId, "$channelId");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // With no typeId, the type comes from keyValueCache.k(), which is read again below for the
        // request.
        int type = typeId == null
                ? discoverRepository.dataContainer.keyValueCache.k()
                : typeId.intValue();
        DataStore dataStore = discoverRepository.dataContainer;
        com.bytedance.sdk.component.b.a.e cacheStore = dataStore.keyValueCache;
        String userId = String.valueOf(dataStore.getUserId());
        Objects.requireNonNull(cacheStore);
        Intrinsics.checkNotNullParameter(userId, "userId");
        // Key example: prefix "p", type 2, channel "c1" and user 7 give
        // "p:exclusive_recommend_2_c1_7", read with "" as the default.
        String cachedJson = cacheStore.i(
                keyPrefix
                        + ":exclusive_recommend_"
                        + type + "_" + channelId + "_" + userId,
                "");
        // A blank entry yields time 0 and no list, and the timestamp key is not read. Time 0 is
        // not today, so this case always fetches.
        Pair pair = kotlin.text.StringsKt.isBlank(cachedJson)
                ? new Pair(0L, null)
                : new Pair(cacheStore.h(keyPrefix + ":exclusive_recommend_time" + type + "_" + channelId + "_" + userId, 0L), cacheStore.a.getSerializer().adapter(Types.newParameterizedType(List.class, StoreRecommendModel.class)).fromJson(cachedJson));
        long cachedAt = ((Number) pair.component1()).longValue();
        List<StoreRecommendModel> cached = (List) pair.component2();
        // The cached list is emitted first; the network is asked only when the cache is stale or empty.
        if (!(cached == null || cached.isEmpty())) {
            emitter.onNext(cached);
        }
        // The fetch test also requires the stored time to be today, so an entry written just
        // before midnight is refetched after midnight even when cacheTime has not run out.
        long cacheTime = exclusive ? discoverRepository.cacheTtlMillis : discoverRepository.cacheTimeMillis;
        // A fetch runs when the stored time is not today, when the entry is older than cacheTime, or
        // when nothing was cached. For example, cached at 1,000,000 with cacheTime 600,000
        // refetches after 1,600,000.
        if (!android.text.format.DateUtils.isToday(cachedAt)
                || cachedAt + cacheTime < System.currentTimeMillis()
                || (cached == null || cached.isEmpty())) {
            DataStore requestStore = discoverRepository.dataContainer;
            ApiClient2 apiClient2 = requestStore.network;
            int requestType = typeId == null
                    ? requestStore.keyValueCache.k()
                    : typeId.intValue();
            Objects.requireNonNull(apiClient2);
            // Only channelId and the type are sent. keyPrefix and userId shape only the cache key.
            Single request = apiClient2.service.getChannelIndex(channelId, requestType);
            ExceptionTransform exceptionTransform = ExceptionTransform.INSTANCE;
            // doOnError hands the old list and the emitter to EmptyListErrorConsumer.
            // ignoreElement and onErrorComplete then drop the value and the error, so the detached
            // subscription itself never fails.
            request.compose(
                    ExceptionTransform.transformer()).doOnSuccess(new ExclusiveRecommendCacheConsumer(discoverRepository,
                    type, channelId, keyPrefix, emitter))
                    .doOnError(new EmptyListErrorConsumer(cached, emitter)).ignoreElement().onErrorComplete().subscribe();
        } else {
            // The emitter is completed here only when the cache was fresh and non-empty, right
            // after that list was emitted.
            emitter.onComplete();
        }
    }
}
