/*
 * Gets discover-page data from dataContainer.network.service and maps each response model to an
 * app model. Every request goes through ExceptionTransform.transformer before its final mapper.
 * fetchHistoryState is the only method that looks at keyValueCache first: it returns the list
 * parsed from the string that keyValueCache.i gives back, unless a refresh is asked for. The two
 * stream methods wrap source objects in FlowableCreate and subscribe on the IO scheduler. Several
 * methods fall back to keyValueCache.k() when a section-like argument is null.
 */
package com.elritix.data

import com.elritix.data.transform.ExceptionTransform
import com.elritix.data.network.model.DiscoverChannelListModelJsonAdapter
import io.reactivex.BackpressureStrategy
import io.reactivex.internal.operators.flowable.FlowableCreate
import app.model2.Book as BookSection
import app.model2.DiscoverChannelList
import app.model2.UpdateBookList as FeedDetail
import app.model2.StoreRecommend
import app.model2.SubRecommend
import app.feedback.repository.HistoryApi
import java.util.concurrent.TimeUnit

class DiscoverRepository(@JvmField val dataContainer: DataStore) : HistoryApi {
    /**
     * Five minutes in milliseconds, which is 300000.
     */
    @JvmField val cacheTtlMillis = TimeUnit.MINUTES.toMillis(5)
    /**
     * Cache lifetime of the other recommend lists: zero seconds, i.e. 0 ms.
     */
    @JvmField val cacheTimeMillis = TimeUnit.SECONDS.toMillis(0)

    /**
     * The lookup key is "discover_channel_list" plus the section, so section 3 asks for
     * "discover_channel_list3". The JSON is read and parsed before refresh is checked. A blank
     * string and a null from fromJson both leave cached null, so the request is sent even when
     * refresh is false.
     */
    override fun fetchHistoryState(refresh: Boolean): io.reactivex.Single<DiscoverChannelList> {
        val section = dataContainer.keyValueCache.k()
        val cache = dataContainer.keyValueCache
        val json = cache.i("discover_channel_list$section", "")
        val cached = if (json.isBlank()) {
            null
        } else {
            DiscoverChannelListModelJsonAdapter(cache.a.serializer).fromJson(json)
        }
        // Serve the cached list unless a refresh is requested or nothing is cached
        return if (!refresh && cached != null) {
            io.reactivex.Single.just(
                com.google.android.play.core.appupdate.d_2.l0(cached)
            )
        } else {
            // DiscoverChannelCacheConsumer gets the same section value that was sent with the request.
            dataContainer.network.service
                .getChannelList(section)
                .compose(ExceptionTransform.transformer())
                .doOnSuccess(DiscoverChannelCacheConsumer(this, section) as io.reactivex.functions.Consumer<com.elritix.data.network.model.DiscoverChannelListModel>)
                .map(com.applovin.exoplayer2.b0_2.n)
        }
    }

    /**
     * A null sectionId falls back to keyValueCache.k() and a null category falls back to 12. So
     * (type 2, null, null, "a") requests getGuessYouLike(k(), 2, 12, "a"). The request puts the
     * section first and the type second, which is not the parameter order.
     */
    override fun fetchHistoryPage(
        type: Int,
        sectionId: Int?,
        category: Int?,
        channelId: String
    ): io.reactivex.Single<List<BookSection>> {
        return dataContainer.network.service
            .getGuessYouLike(
                sectionId ?: dataContainer.keyValueCache.k(),
                type,
                category ?: 12,
                channelId
            )
            .compose(ExceptionTransform.transformer())
            .map(androidx.constraintlayout.core.state.d_2.r)
    }

    /**
     * The category argument fills the first request slot and falls back to keyValueCache.k().
     * categoryOrder fills the third slot and falls back to 12. channelId goes last.
     */
    override fun fetchHistoryItem(
        type: Int,
        channelId: String,
        category: Int?,
        categoryOrder: Int?
    ): io.reactivex.Single<FeedDetail> {
        return dataContainer.network.service
            .getUpdateBookList(
                category ?: dataContainer.keyValueCache.k(),
                type,
                categoryOrder ?: 12,
                channelId
            )
            .compose(ExceptionTransform.transformer())
            .map(com.applovin.exoplayer2.c0_2.q)
    }

    override fun streamHistory(
        channelId: String,
        type: Int?,
        refresh: Boolean,
        page: String
    ): io.reactivex.Flowable<List<StoreRecommend>> {
        // The source is given this repository along with the arguments. BUFFER queues every list
        // it emits while downstream is slow, so none are dropped. subscribeOn runs the source's
        // subscribe call on the IO scheduler.
        return FlowableCreate(
            ExclusiveRecommendSource(type, this, channelId, page, refresh) as io.reactivex.FlowableOnSubscribe<List<com.elritix.data.network.model.StoreRecommendModel>>,
            BackpressureStrategy.BUFFER
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map(com.applovin.exoplayer2.d0_2.n)
    }

    override fun fetchHistoryRange(
        type: Int,
        id: Int,
        category: Int
    ): io.reactivex.Single<StoreRecommend> {
        // The arguments pass through unchanged in the order type, id, category, with no fallbacks.
        return dataContainer.network.service
            .getDiscountBooks(type, id, category)
            .compose(ExceptionTransform.transformer())
            .map(androidx.constraintlayout.core.state.h_2.u)
    }

    override fun fetchHistoryCount(
        type: Int,
        sectionId: Int?
    ): io.reactivex.Single<SubRecommend> {
        // Only sectionId has a fallback, keyValueCache.k(). type is sent first.
        return dataContainer.network.service
            .getSubRecommend(
                type,
                sectionId ?: dataContainer.keyValueCache.k()
            )
            .compose(ExceptionTransform.transformer())
            .map(androidx.constraintlayout.core.state.c.n)
    }

    override fun streamHistoryRange(
        category: Int?,
        refresh: Boolean,
        page: String,
        type: Int
    ): io.reactivex.Flowable<List<StoreRecommend>> {
        // This follows the same pattern as streamHistory: a buffered FlowableCreate over a source
        // given this repository, subscribed on the IO scheduler, then mapped to StoreRecommend
        // lists.
        return FlowableCreate(
            NewTypeRecommendSource(category, this, page, refresh, type) as io.reactivex.FlowableOnSubscribe<List<com.elritix.data.network.model.StoreRecommendModel>>,
            BackpressureStrategy.BUFFER
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map(androidx.constraintlayout.core.state.g_2.j)
    }

    override fun fetchHistoryEntry(
        channelId: String,
        type: Int?
    ): io.reactivex.Single<SubRecommend> {
        // A null type falls back to keyValueCache.k(), the same value the section fallbacks use
        // elsewhere in this class.
        return dataContainer.network.service
            .getChannelIndex(
                channelId,
                type ?: dataContainer.keyValueCache.k()
            )
            .compose(ExceptionTransform.transformer())
            .map(androidx.constraintlayout.core.state.b_2.m)
    }
}
