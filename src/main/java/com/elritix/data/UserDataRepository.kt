/*
 * Backs account features from three sources: server calls through network.service, the stored user
 * through the database, and per-user JSON in key-value storage. fetchBalance goes to the server
 * first and hands a UserEntity to the database before mapping. streamAccount, by contrast, only
 * follows the stored row. Where ExceptionTransform sits in each chain decides whether errors from
 * side effects and mappers pass through it.
 */
package com.elritix.data

import com.elritix.data.transform.ExceptionTransform
import com.squareup.moshi.JsonAdapter
import com.tencent.mmkv.MMKV
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.UserWzInfoModel
import com.elritix.data.network.model.UserWzInfoModelJsonAdapter
import com.elritix.data.network.request.SnsModel
import com.elritix.data.transform.CacheTransform
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.completable.CompletableResumeNext
import app.model2.BindAccount
import app.model2.FeedItem
import app.model2.Message
import app.model2.MessageList
import app.model2.MotionMenu
import app.model2.ReplyFeed
import app.model2.User
import app.model2.UserBadge
import app.model2.UserVipOwner
import app.model2.UserWelfareInfo
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import app.model.UserEntity
import com.elritix.data.network.model.BindAccountModelJsonAdapter
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.feedback.repository.AccountApi

private const val CACHE_KEY_USER_WZ_INFO = "user_wz_info"
/**
 * These prefixes are joined with a user id, so "discount_info:user:" plus 42 gives
 * "discount_info:user:42". The invoke helpers look up their JSON under these keys.
 */
internal const val CACHE_KEY_DISCOUNT_INFO_USER: String = "discount_info:user:"
internal const val CACHE_KEY_VIP_INFO_USER: String = "vip_info:user:"

class UserDataRepository(
    @JvmField val dataContainer: DataStore
) : AccountApi {

    override fun linkAccount(snsToken: String, snsType: String): io.reactivex.Completable {
        val params = mutableMapOf<String, String>("sns_platform" to snsType)
        // Google sign-in hands over an auth code, other platforms an access token
        if (snsType == "google") {
            params["code"] = snsToken
        } else {
            params["access_token"] = snsToken
        }
        // CompletableFromSingle drops the response value. Any error from bindSns is handed to
        // a0_2.v through CompletableResumeNext, and the Completable it returns decides how things
        // continue.
        return CompletableResumeNext(
            CompletableFromSingle(dataContainer.network.service.bindSns(params)),
            com.applovin.exoplayer2.a0_2.v
        )
    }

    /**
     * Emits each time userDao's observeLatestUser emits, mapped to User. It never calls the
     * server.
     */
    override fun streamAccount(): io.reactivex.Flowable<User> =
        dataContainer.database.e.database.userDao().observeLatestUser()
            .map(com.applovin.exoplayer2.c0_2.r)

    /**
     * UserDataConsumer with argument 1 sees the raw UserVipOwnerModel before mapping. Both it and
     * the mapper sit upstream of ExceptionTransform, so their errors also go through the
     * transformer.
     */
    override fun fetchAccount(): io.reactivex.Single<UserVipOwner> =
        dataContainer.network.getUserVipOwner()
            .doOnSuccess(UserDataConsumer(this, 1) as io.reactivex.functions.Consumer<com.elritix.data.network.model.UserVipOwnerModel>)
            .map(com.applovin.exoplayer2.b0_2.p).compose(ExceptionTransform.transformer())

    /**
     * The UserEntity gets 17 response fields by position, so their order must match its
     * constructor. The hand-off to database.i runs before ExceptionTransform, and if it throws,
     * the Single fails before the mapper runs.
     */
    override fun fetchBalance(): io.reactivex.Single<User> =
        dataContainer.network.service.getUser()
            .doOnSuccess {
                dataContainer.database.i(
                    UserEntity(
                        it.userId, it.nick, it.avatar, it.mobile, it.email, it.userEmailVerify, it.userRegTime,
                        it.userVipLevel, it.userVipTime, it.userVipExpiry, it.userCoin, it.userPremium, it.userPremiumNew,
                        it.userPoints, it.dedicatedPremium, it.signIn, it.vipState
                    )
                )
            }
            .compose(ExceptionTransform.transformer())
            .map(com.applovin.exoplayer2.d0_2.o)

    /**
     * ExceptionTransform comes first here, so errors thrown by UserDataConsumer (argument 0) or by
     * the mapper do not pass through it.
     */
    override fun fetchSettings(): io.reactivex.Single<UserWelfareInfo> =
        dataContainer.network.service.getUserWzInfo().compose(ExceptionTransform.transformer())
            .doOnSuccess(UserDataConsumer(this, 0) as io.reactivex.functions.Consumer<UserWzInfoModel>)
            .map(com.applovin.exoplayer2.b0_2.o)

    /**
     * No ExceptionTransform is applied, so service errors reach the subscriber as they are
     * emitted.
     */
    override fun fetchLimits(): io.reactivex.Single<UserBadge> =
        dataContainer.network.service.getUserBadges().map(com.applovin.exoplayer2.d0_2.p)

    override fun fetchStatus(): io.reactivex.Single<BindAccount> =
        dataContainer.network.service.getSnsDetail()
            .compose(ExceptionTransform.transformer())
            .doOnSuccess {
                // Each user's linked accounts are kept in its own store "user:<id>:account", under the
                // user id.
                val userId = dataContainer.getUserId()
                // The stored value is the raw response model as JSON from
                // BindAccountModelJsonAdapter, so a reader needs the same adapter to parse it.
                val json = BindAccountModelJsonAdapter(dataContainer.keyValueCache.a.serializer).toJson(it)
                MMKV.mmkvWithID("user:" + userId + ":account").encode(userId.toString(), json)
            }
            .map(androidx.constraintlayout.core.state.h_2.w)

    override fun fetchPlans(): io.reactivex.Single<List<MotionMenu>> =
        dataContainer.network.service.getMotionMenu()
            .map(androidx.constraintlayout.core.state.d_2.t)
            .compose(ExceptionTransform.transformer())

    /**
     * The page size is fixed at 15, and the page number passes through unchanged.
     */
    override fun fetchTransactions(page: Int): io.reactivex.Single<List<FeedItem>> =
        dataContainer.network.service.getMyFeedbacks(page, 15)
            .map(androidx.constraintlayout.core.state.g_2.l)
            .compose(ExceptionTransform.transformer())

    /**
     * The page size is also 15 here, and the third argument is the literal 1.
     */
    override fun fetchInvoices(page: Int): io.reactivex.Single<List<MessageList>> =
        dataContainer.network.service.getMessages(page, 15, 1)
            .compose(ExceptionTransform.transformer())
            .map(androidx.constraintlayout.core.state.e.r)

    override fun fetchPayments(type: Int): io.reactivex.Single<List<ReplyFeed>> =
        dataContainer.network.service.getFeedDetail(type)
            .map(androidx.constraintlayout.core.state.b_2.o)
            .compose(ExceptionTransform.transformer())

    /**
     * Wraps snsType in SnsModel and recovers errors through the same a0_2.v handler as
     * linkAccount.
     */
    override fun unlinkAccount(snsType: String): io.reactivex.Completable {
        return CompletableResumeNext(
            CompletableFromSingle(
                dataContainer.network.service.cancelSns(
                    SnsModel(snsType)
                )
            ),
            com.applovin.exoplayer2.a0_2.v
        )
    }

    override fun uploadAttachment(
        snsType: String,
        feed_type: Int,
        type: Int,
        content: String,
        image: List<ByteArray>
    ): io.reactivex.Single<Message> {
        val network = dataContainer.network
        // Each byte array becomes one part under the shared field name feedback_image[], named
        // with the current epoch milliseconds plus ".png". Two parts made in the same millisecond
        // therefore share a name, and an empty list sends no image parts.
        val images = image.map {
            MultipartBody.Part.createFormData(
                "feedback_image[]",
                "${System.currentTimeMillis()}.png",
                it.toRequestBody("multipart/form-data".toMediaTypeOrNull())
            )
        }
        return network.service.addFeedback(
            network.createTextBody(snsType),
            feed_type,
            type,
            content,
            images
        ).map(androidx.constraintlayout.core.state.b_2.p).compose(ExceptionTransform.transformer())
    }

    /** The signed-in user from the server (user.info), also saved. */
    fun getUserInfo() = fetchBalance()

    /**
     * This is the same call as getUserInfo and fetchBalance, so it also hands the user to the
     * database.
     */
    fun loadUser() = fetchBalance()

    /** The signed-in user as stored, again on each change. */
    fun observeUser() = streamAccount()

    /**
     * The value is read on every access, and nothing is kept in this class.
     */
    val section: Int
        get() = dataContainer.keyValueCache.k()

    override fun clearAccount(section: Int) {
        // Writes to MMKV's default instance directly, not through keyValueCache.
        MMKV.defaultMMKV().encode("section", section)
    }

    /**
     * cachedFlowable receives the key and this loader. The loader returns null when the stored
     * string is blank or fromJson returns null.
     */
    fun getUserWzInfo(): io.reactivex.Flowable<UserWelfareInfo> = CacheTransform.cachedFlowable(CACHE_KEY_USER_WZ_INFO) {
        val container = dataContainer
        val cache = container.keyValueCache
        // Cached per user under "<userId>:user_wz_info"
        val json = cache.i("${container.getUserId()}:$CACHE_KEY_USER_WZ_INFO", "")
        val adapter: JsonAdapter<UserWzInfoModel> = UserWzInfoModelJsonAdapter(cache.a.serializer)
        val cached = if (!json.isBlank()) adapter.fromJson(json) else null
        cached?.let { com.google.android.play.core.appupdate.d_2.x0(it) }
    }

}
