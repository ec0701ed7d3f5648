package com.elritix.data

import com.elritix.data.transform.ExceptionTransform
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import model.RankBooks
import model.RankOptions
import app.feedback.repository.ProfileApi

class RankRepository(
    val store: DataStore
) : ProfileApi {

    /**
     * 6 hours is 21_600_000 ms.
     */
    val cacheDurationMs: Long = TimeUnit.HOURS.toMillis(6)

    /**
     * BUFFER keeps every emitted item until downstream requests it. The emission source runs on
     * the io scheduler.
     */
    override fun fetchProfileImage(bookId: Int?): Flowable<RankOptions> {
        return Flowable.create(
            com.applovin.exoplayer2.a.k0_2(bookId, this, 3),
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
        // A null period falls back to the value from keyValueCache.k().
        return store.network.service.getProfileDetails(
            bookId,
            rankId,
            period ?: store.keyValueCache.k(),
            top,
            limit
        ).compose(ExceptionTransform.transformer())
            .map(androidx.constraintlayout.core.state.b_2.k)
    }

}
