/*
 * Serves ranking tabs and ranked book lists through the ProfileApi methods. fetchProfileImage
 * emits the tabs cached per language and tab id, then either completes or asks the server, whose
 * answer goes to RankingTabCacheConsumer and failure to RankingTabErrorConsumer.
 * fetchProfileDetails calls the ranking list endpoint with no cache. A missing tab id or period
 * falls back to the saved section.
 */
package com.elritix.data

import com.elritix.data.transform.ExceptionTransform
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.model2.RankingBookList as RankBooks
import app.model2.RankingTabList as RankOptions
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabListModelJsonAdapter
import io.reactivex.FlowableOnSubscribe
import app.feedback.repository.ProfileApi

class RankingRepository(
    @JvmField val store: DataStore
) : ProfileApi {

    /**
     * 6 hours is 21,600,000 ms.
     */
    val cacheDurationMs: Long = TimeUnit.HOURS.toMillis(6)

    override fun fetchProfileImage(bookId: Int?): Flowable<RankOptions> {
        return Flowable.create(
            FlowableOnSubscribe<RankingTabListModel> { emitter ->
                // The tabs cached for this language come first; a cache younger than 6 hours ends
                // the stream, otherwise the server's tabs follow (or the error, with no cache).
                val tabId = bookId ?: store.keyValueCache.k()
                val cache = store.keyValueCache
                val key = cache.g() + ":rank_tab:" + tabId
                val json = cache.i(key, "")
                // With no cached JSON the save time stays 0, so any cache counts as stale.
                val savedAt = if (json.isBlank()) 0L else cache.h(cache.g() + ":" + key + ":time", 0L)
                // Blank JSON, or JSON the adapter reads as null, yields an empty model, so nothing
                // is emitted before the server answers.
                val cached = json.takeIf { it.isNotBlank() }
                    ?.let { RankingTabListModelJsonAdapter(cache.a.serializer).fromJson(it) } ?: RankingTabListModel()
                if (cached.list.isNotEmpty()) emitter.onNext(cached)
                // Saved at T: at T+5h the stream completes on the cache alone; at T+7h the server
                // is asked. An empty list always asks.
                if (cached.list.isNotEmpty() && savedAt + cacheDurationMs >= System.currentTimeMillis()) {
                    emitter.onComplete()
                } else {
                    // onErrorComplete swallows the failure once doOnError has handed it on, so
                    // this inner subscribe never receives an error.
                    store.network.service.getRankingTabs(tabId)
                        .compose(ExceptionTransform.transformer())
                        .doOnSuccess(RankingTabCacheConsumer(this, tabId, emitter) as io.reactivex.functions.Consumer<RankingTabListModel>)
                        .doOnError(RankingTabErrorConsumer(cached, emitter))
                        .ignoreElement().onErrorComplete().subscribe()
                }
            },
            BackpressureStrategy.BUFFER
        ).subscribeOn(Schedulers.io())
            .map(androidx.constraintlayout.core.state.e.p)
    }

    override fun fetchProfileDetails(
        bookId: Int?,
        rankId: String,
        period: Int?,
        top: Int,
        limit: Int
    ): Single<RankBooks> {
        // The period defaults to the saved section id.
        return store.network.service.getRankingBookList(
            bookId,
            rankId,
            period ?: store.keyValueCache.k(),
            top,
            limit
        ).compose(ExceptionTransform.transformer())
            .map(androidx.constraintlayout.core.state.b_2.k)
    }

}
