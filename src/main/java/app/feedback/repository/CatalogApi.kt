package app.feedback.repository

import app.model2.ActOperationList

import io.reactivex.Flowable

import app.model2.ActAllList
import app.model2.ApplyInfo
import app.model2.Benefits
import app.model2.Message
import app.model2.RewardConfig
import app.model2.WelfareSign
import io.reactivex.Single as CommentSingle

/**
 * Only fetchDetail and checkItem take a token. fetchDetails takes many ids plus a sort string.
 */
interface CatalogApi {
    fun fetchSummary(): CommentSingle<WelfareSign>
    fun fetchCategories(): CommentSingle<Benefits>
    fun fetchBanners(): CommentSingle<ApplyInfo>
    fun fetchFeatured(): CommentSingle<RewardConfig>
    /** The rewards tab's open-app reward config. */
    fun fetchRewards() = fetchFeatured()
    fun fetchDetail(id: Int, token: String): CommentSingle<Message>
    fun fetchDetails(ids: List<Int>, sort: String): CommentSingle<Message>
    fun fetchItem(id: String): CommentSingle<ActAllList>
    fun checkItem(token: String): CommentSingle<Boolean>

    /** The operation banners of a position (18 shelf, 19 mine), served from cache and refreshed in the background. */
    fun requestActOperation(popPosition: Int, lang: String?): Flowable<ActOperationList>
}
