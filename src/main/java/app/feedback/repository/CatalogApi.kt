package app.feedback.repository

import app.model2.ActOperationList

import io.reactivex.Flowable

import app.model2.ActAllList
import app.model2.ApplyInfo
import app.model2.Benefits
import app.model2.Message
import app.model2.RewardConfig
import app.model2.WelfareSign
import io.reactivex.Single

/**
 * Only fetchDetail and checkItem take a token. fetchDetails takes many ids plus a sort string.
 */
interface CatalogApi {
    fun fetchSummary(): Single<WelfareSign>
    fun fetchCategories(): Single<Benefits>
    fun fetchBanners(): Single<ApplyInfo>
    fun fetchFeatured(): Single<RewardConfig>
    /** The rewards tab's open-app reward config. */
    fun fetchRewards() = fetchFeatured()
    fun fetchDetail(id: Int, token: String): Single<Message>
    fun fetchDetails(ids: List<Int>, sort: String): Single<Message>
    fun fetchItem(id: String): Single<ActAllList>
    fun checkItem(token: String): Single<Boolean>

    /** The operation banners of a position (18 shelf, 19 mine), served from cache and refreshed in the background. */
    fun requestActOperation(popPosition: Int, lang: String?): Flowable<ActOperationList>
}
