/*
 * Declares the backend's HTTP endpoints, which a Retrofit instance such as ApiClient.retrofit
 * implements; each method becomes one request that runs when its Single or Completable is
 * subscribed. Request bodies and responses pass through the Moshi converter, and query, path,
 * field and part values come from the arguments. A null argument drops its parameter from the
 * request. Paths that start with a slash resolve from the host root, while the others append to
 * the base URL's own path, so the two forms differ whenever the base URL has a path segment. A
 * non-2xx reply ends the stream with an HttpException.
 */
package com.elritix.data.network

import com.elritix.data.network.model.ActAllListModel
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActQuickMapModel
import com.elritix.data.network.model.AdRewardModel
import com.elritix.data.network.model.AdRewardReceiveModel
import com.elritix.data.network.model.AdsConfigsModel
import com.elritix.data.network.model.AppVersionNewModel
import com.elritix.data.network.model.ApplyInfoModel
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.BalanceModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.BindDeviceModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.ChapterSubscribeInfoModel
import com.elritix.data.network.model.CloudShelfModel
import com.elritix.data.network.model.CommentModel
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.EndPageBookModel
import com.elritix.data.network.model.FeedDetailModel
import com.elritix.data.network.model.FloatLogoConfigModel
import com.elritix.data.network.model.GenreModel
import com.elritix.data.network.model.MessageListModel
import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.PaginationModel
import com.elritix.data.network.model.PointWallListModel
import com.elritix.data.network.model.PopupActListModel
import com.elritix.data.network.model.ProofreadInfoModel
import com.elritix.data.network.model.RankingBookListModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.ReadLogItemModel
import com.elritix.data.network.model.ReadLogModel
import com.elritix.data.network.model.ReadingReportModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RewardConfigModel
import com.elritix.data.network.model.RewardsConfigModel
import com.elritix.data.network.model.ScoreModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.model.SearchHotModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.data.network.model.TortBookInfoModel
import com.elritix.data.network.model.UpdateBookListModel
import com.elritix.data.network.model.UserActionDialogDataModel
import com.elritix.data.network.model.UserActionPopActionDetailModel
import com.elritix.data.network.model.UserBadgeModel
import com.elritix.data.network.model.UserFeedModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.UserWzInfoModel
import com.elritix.data.network.model.VipDailyRewardsModel
import com.elritix.data.network.model.WelfareSignModel
import com.elritix.data.network.request.AddBookShelfModel
import com.elritix.data.network.request.AdsModel
import com.elritix.data.network.request.AuthUuidModel
import com.elritix.data.network.request.BookBatchModel
import com.elritix.data.network.request.CommentPostModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import com.elritix.data.network.request.ProofreadPostModel
import com.elritix.data.network.request.SearchModel
import com.elritix.data.network.request.ShelfSyncModel
import com.elritix.data.network.request.SnsModel
import com.elritix.data.network.request.WelfareReceiveModel

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiService {
    @GET("v1/hotsearch.words")
    fun getHotSearch(): Single<SearchHotModel>

    /**
     * Single<Any> gives callers only success or failure; Moshi decodes whatever JSON comes back
     * into generic maps, lists, strings, numbers or booleans.
     */
    @POST("/v1/user.snscancel")
    fun cancelSns(@Body snsModel: SnsModel): Single<Any>

    @GET("v1/ads.unlogin_list_new")
    fun getUnloginAds(): Single<AdsConfigsModel>

    /**
     * bookId is URL-encoded into the path. For getSimpleChapters(12, 0, null, 1, null) the request
     * is v1/book/12/simple_chapters?sort=0&is_tts=1, since null query values are left out.
     */
    @GET("v1/book/{book_id}/simple_chapters")
    fun getSimpleChapters(
        @Path("book_id") bookId: Int,
        @Query("sort") sort: Int,
        @Query("spread_shield") spreadShield: Boolean?,
        @Query("is_tts") isTts: Int?,
        @Query("audio_type") audioType: Int?
    ): Single<SimpleBookCatalogModel>

    @GET("v1/user.surplus")
    fun getBalance(): Single<BalanceModel>

    @GET("v1/index.quickentry")
    fun getQuickEntry(): Single<ActQuickMapModel>

    @GET("v1/ads.list_new")
    fun getAds(): Single<AdsConfigsModel>

    /**
     * No paging state is kept here: callers pass offset and limit each time, and all four values
     * are always sent because none is nullable.
     */
    @GET("v1/index.guessyoulike")
    fun getGuessYouLike(
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("channel_id") channelId: String
    ): Single<List<BookModel>>

    @GET("v1/version.update_tips")
    fun getUpdateTips(): Single<AppVersionNewModel>

    /**
     * rank_type_id is dropped when null, while the other four parameters are always sent.
     */
    @GET("v1/bookRank.book_list")
    fun getRankingBookList(
        @Query("rank_type_id") rankTypeId: Int?,
        @Query("rank_id") rankId: String,
        @Query("section") section: Int,
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): Single<RankingBookListModel>

    /**
     * Each map entry becomes one query parameter, so which parameters are sent depends entirely on
     * the caller; an empty map sends the bare path.
     */
    @GET("v1/user.bindsns")
    fun bindSns(@QueryMap params: Map<String, String>): Single<Any>

    /**
     * The body must be a JSON array of strings for Moshi to decode it into Array<String>.
     */
    @GET("v1/search.hot_keyword")
    fun getHotKeywords(@Query("section") section: Int): Single<Array<String>>

    @POST("/v1/wz/user.auto_register")
    fun autoRegister(@Body authUuidModel: AuthUuidModel): Single<AuthModel>

    @GET("v1/index.updateBookList")
    fun getUpdateBookList(
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("channel_id") channelId: String
    ): Single<UpdateBookListModel>

    @POST("/v1/chapter.addChapterProofread")
    fun addChapterProofread(@Body proofreadPostModel: ProofreadPostModel): Single<MessageModel>

    /**
     * limit and chapter_limit are dropped when null; app_page, book_id and offset are always sent.
     */
    @GET("v1/recommend.get_with_content")
    fun getRecommendWithContent(
        @Query("app_page") appPage: String,
        @Query("book_id") bookId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int?,
        @Query("chapter_limit") chapterLimit: Int?
    ): Single<EndPageBookModel>

    /**
     * book_id travels as a query parameter here, whereas getSimpleChapters puts it in the path.
     */
    @GET("v1/book.show")
    fun getBook(@Query("book_id") bookId: Int): Single<BookModel>

    /**
     * Without a leading slash this path is appended to the base URL's path, unlike
     * addChapterProofread above.
     */
    @POST("v1/wz/welfare.receive")
    fun receiveWelfare(@Body welfareReceiveModel: WelfareReceiveModel): Single<MessageModel>

    @FormUrlEncoded
    @POST("/v1/comment.vote2")
    fun voteComment(
        @Field("comment_id") commentId: Int,
        @Field("type") type: String
    ): Single<MessageModel>

    /**
     * Shares v1/shelf.sync and the ShelfSyncModel body with syncCloudShelf; this variant keeps
     * nothing of the reply beyond success or failure.
     */
    @POST("v1/shelf.sync")
    fun syncShelf(@Body shelfSyncModel: ShelfSyncModel): Single<Any>

    /**
     * next_id is a string cursor here, whereas getDiscountBooks takes an Int next_id.
     */
    @GET("v1/charge.task_list")
    fun getTaskList(
        @Query("next_id") nextId: String,
        @Query("limit") limit: Int
    ): Single<ActAllListModel>

    @GET("v1/chapter.subscribe_tips2")
    fun getSubscribeTips(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int,
        @Query("spread_shield") spreadShield: Boolean?
    ): Single<ChapterSubscribeInfoModel>

    @Multipart
    @POST("v1/report.error_submit")
    fun submitErrorReport(
        @Part("content") content: RequestBody,
        @Part("page_url") pageUrl: String?,
        @Part page: MultipartBody.Part?
    ): Single<MessageModel>

    @GET("v1/bookRank.list")
    fun getRankingTabs(@Query("section") section: Int): Single<RankingTabListModel>

    @GET("v1/wz/info")
    fun getUserWzInfo(): Single<UserWzInfoModel>

    @GET("v1/notification.usercenter")
    fun getUserBadges(): Single<UserBadgeModel>

    @POST("v1/search.multi")
    fun searchBooks(@Body searchModel: SearchModel): Single<PaginationModel<SearchBookModel>>

    @GET("v1/recommend.get")
    fun getRecommend(
        @Query("app_page") appPage: String,
        @Query("section") section: Int,
        @Query("num") num: Int?
    ): Single<RecommendModel>

    @GET("v1/book.classlist")
    fun getGenres(@Query("section_id") sectionId: Int): Single<List<GenreModel>>

    /**
     * Both path segments are filled from the arguments, so getChapterDetail(12, 34, 1) requests
     * v1/chapter2/12/34?auto_subscribe=1.
     */
    @GET("v1/chapter2/{book_id}/{chapter_id}")
    fun getChapterDetail(
        @Path("book_id") bookId: Int,
        @Path("chapter_id") chapterId: Int,
        @Query("auto_subscribe") autoSubscribe: Int
    ): Single<ChapterDetailNewModel>

    /**
     * spread_shield is sent as true or false, or left out when null.
     */
    @GET("v1/chapter.ordered")
    fun getBookSubscription(
        @Query("book_id") bookId: Int,
        @Query("spread_shield") spreadShield: Boolean?
    ): Single<BookSubscriptionModel>

    @GET("v1/wz/points_tj/list")
    fun getPointWallList(): Single<PointWallListModel>

    @POST("v1/wz/reward.receive")
    fun receiveAdReward(@Body params: Map<String, String>): Single<AdRewardReceiveModel>

    @GET("v1/user.info")
    fun getUser(): Single<UserModel>

    @GET("v1/index.channelList")
    fun getChannelList(@Query("section") section: Int): Single<DiscoverChannelListModel>

    @GET("v1/myvip.detail")
    fun getVipOwner(): Single<UserVipOwnerModel>

    /**
     * The reply must be a bare JSON boolean for Moshi to produce the Boolean.
     */
    @POST("v1/wz/sign.continued")
    fun signContinued(@Body adsModel: AdsModel): Single<Boolean>

    /**
     * All four fields, including the password, travel in the form body rather than the URL.
     */
    @FormUrlEncoded
    @POST("v1/user.email_set_pass")
    fun setEmailPassword(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("email_code") emailCode: String,
        @Field("send_type") sendType: String
    ): Single<AuthModel>

    @GET("v1/feedback.my_feedback_list")
    fun getMyFeedbacks(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<UserFeedModel>>

    @GET("v1/popup.all")
    fun getPopupDialogs(): Single<UserActionDialogDataModel>

    /**
     * The push id goes in the query string of a GET; uploadFirebasePushId below has the same shape
     * on another path.
     */
    @GET("v1/huawei.upload_id")
    fun uploadHuaweiPushId(@Query("push_id") pushId: String): Single<Any>

    /**
     * Paging is by offset and limit within one paragraph of one chapter, chosen by book_id,
     * chapter_id and what_paragraph.
     */
    @GET("/v1/chapter.chapterProofreadList")
    fun getChapterProofreadList(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int,
        @Query("what_paragraph") whatParagraph: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<PaginationModel<ProofreadInfoModel>>

    @POST("v1/shelf.save")
    fun saveShelf(@Body addBookShelfModel: AddBookShelfModel): Single<MessageModel>

    /**
     * The reply is a JSON object whose string keys map to UserActionPopActionDetailModel values.
     */
    @GET("v1/popup.report")
    fun getPopupReport(@Query("pop_position") popPosition: String): Single<Map<String, UserActionPopActionDetailModel>>

    @GET("v1/sign.continued_list")
    fun getSignContinuedList(): Single<WelfareSignModel>

    /**
     * chapter_id is dropped when null; id and version_id are always sent.
     */
    @GET("v1/wz/ads.finish_new")
    fun finishAd(
        @Query("id") id: Int,
        @Query("version_id") versionId: Int,
        @Query("chapter_id") chapterId: Int?
    ): Single<AdRewardModel>

    @GET("v1/recommend.get_more")
    fun getMoreRecommend(
        @Query("tj_id") tjId: String,
        @Query("section") section: Int
    ): Single<StoreRecommendModel>

    /**
     * A Completable never decodes the response body: it completes on a 2xx reply and errors
     * otherwise.
     */
    @POST("/v1/report.ad_convert")
    fun reportAdConvert(@Body params: Map<String, String>): Completable

    @GET("v1/firebase.upload_id")
    fun uploadFirebasePushId(@Query("push_id") pushId: String): Single<Any>

    /**
     * next_id is an Int here, unlike the String cursors of getTaskList and pullReadLogs.
     */
    @GET("/v1/recommend.discoun_book")
    fun getDiscountBooks(
        @Query("id") id: Int,
        @Query("limit") limit: Int,
        @Query("next_id") nextId: Int
    ): Single<StoreRecommendModel>

    /**
     * is_html is an Int flag passed through unchanged, and offset and limit page the list.
     */
    @GET("v1/messagecenter.list")
    fun getMessages(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("is_html") isHtml: Int
    ): Single<List<MessageListModel>>

    @FormUrlEncoded
    @POST("v1/score.post")
    fun postScore(
        @Field("score_target") scoreTarget: Int,
        @Field("translation_quality") translationQuality: Int,
        @Field("story_development") storyDevelopment: Int
    ): Single<MessageModel>

    @GET("v1/wz/noLoginCfg")
    fun getFloatLogoConfig(): Single<FloatLogoConfigModel>

    @GET("v1/report.tortBookUrl")
    fun getTortBookInfo(@Query("book_id") bookId: Int): Single<List<TortBookInfoModel>>

    /**
     * status and order are dropped when null, so callers can leave those filters unset; the other
     * five parameters are always sent.
     */
    @GET("v1/book.list")
    fun getBookList(
        @Query("class_type") classType: Int,
        @Query("target_class_id") targetClassId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("section_id") sectionId: Int,
        @Query("status") status: Int?,
        @Query("order") order: Int?
    ): Single<PaginationModel<SearchBookModel>>

    /**
     * Form-encoded like voteComment, but it returns Completable, so the caller sees only whether
     * the post succeeded.
     */
    @FormUrlEncoded
    @POST("v1/wz/ads.report")
    fun reportAd(
        @Field("ads_type") adsType: String,
        @Field("position") position: String
    ): Completable

    @GET("v1/recommend.index2")
    fun getRecommendIndex(
        @Query("section") section: Int,
        @Query("new_user") newUser: Int
    ): Single<List<StoreRecommendModel>>

    /**
     * The reply must be a JSON array, even though the request names a single feedback id.
     */
    @GET("v1/feedback.detail")
    fun getFeedDetail(@Query("feed_id") feedId: Int): Single<List<FeedDetailModel>>

    @GET("/v1/item_recommend.index")
    fun getSubRecommend(
        @Query("id") id: Int,
        @Query("section") section: Int
    ): Single<SubRecommendModel>

    @GET("v1/wz/apply.info")
    fun getApplyInfo(): Single<ApplyInfoModel>

    @GET("v1/channel.index")
    fun getChannelIndex(
        @Query("channel_id") channelId: String,
        @Query("section") section: Int
    ): Single<SubRecommendModel>

    @GET("v1/user.userCenterMotionMenu")
    fun getMotionMenu(): Single<List<MotionMenuModel>>

    @GET("v1/readlog.get")
    fun getReadLog(@Query("book_id") bookId: Int): Single<ReadLogModel>

    @FormUrlEncoded
    @POST("v1/user.setUserLang")
    fun setUserLang(@Field("lang") lang: String): Single<MessageModel>

    /**
     * chapter_id, what_paragraph and comment_type are dropped when null, so one method serves
     * listings with or without a chapter or paragraph. isTotal and order are always sent.
     */
    @GET("v1/comment.list")
    fun getComments(
        @Query("comment_target") commentTarget: Int,
        @Query("comment_type") commentType: Int?,
        @Query("list_type") listType: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("chapter_id") chapterId: Int?,
        @Query("what_paragraph") whatParagraph: Int?,
        @Query("isTotal") isTotal: Int,
        @Query("order") order: Int
    ): Single<PaginationModel<CommentModel>>

    @GET("v1/book.user_score")
    fun getUserScore(@Query("book_id") bookId: Int): Single<ScoreModel>

    @FormUrlEncoded
    @POST("v1/user.send_email")
    fun sendEmail(
        @Field("email") email: String,
        @Field("send_type") sendType: String
    ): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/report.book_content")
    fun reportBookContent(
        @Field("book_id") bookId: Int,
        @Field("chapter_id") chapterId: Int,
        @Field("type") type: String
    ): Single<MessageModel>

    /**
     * The body is a JSON object built from the map, not a form body; an empty map sends {}.
     */
    @POST("v1/feedback.add_chapter_error")
    fun reportChapterError(@Body params: Map<String, String>): Single<MessageModel>

    @GET("v1/book.hot_list")
    fun getHotBooks(@Query("book_id") bookId: Int): Single<RecommendModel>

    @FormUrlEncoded
    @POST("/v1/chapter.chapterProofreadVote")
    fun voteChapterProofread(
        @Field("id") id: Int,
        @Field("type") type: String
    ): Single<MessageModel>

    @GET("v1/wz/reward.cfg")
    fun getRewardConfig(): Single<RewardConfigModel>

    /**
     * This is the same request as syncShelf, but the reply is decoded as a JSON array of
     * CloudShelfModel, so a reply of any other shape fails to decode.
     */
    @POST("v1/shelf.sync")
    fun syncCloudShelf(@Body shelfSyncModel: ShelfSyncModel): Single<List<CloudShelfModel>>

    @GET("v1/wz/cfg")
    fun getRewardsConfig(): Single<RewardsConfigModel>

    @POST("v1/readlog.batchsave")
    fun saveReadLogs(@Body historyCloudSave: HistoryCloudSave): Single<MessageModel>

    @GET("v1/vip.pick_daily_premium2")
    fun pickDailyRewards(): Single<VipDailyRewardsModel>

    /**
     * The field name is sent as written, hyphens included, so bindDevice("u") posts
     * new-device-uuid=u.
     */
    @FormUrlEncoded
    @POST("/v1/user.bind_device_number")
    fun bindDevice(@Field("new-device-uuid") newDeviceUuid: String): Single<BindDeviceModel>

    /**
     * during is sent as a form field in whatever unit the caller uses; no conversion happens here.
     */
    @FormUrlEncoded
    @POST("v1/report.reading")
    fun reportReading(@Field("during") during: Int): Single<ReadingReportModel>

    @POST("v1/comment.post")
    fun postComment(@Body commentPostModel: CommentPostModel): Single<MessageModel>

    /**
     * Like reportAdConvert, the map becomes a JSON body and the response body is ignored.
     */
    @POST("/v1/report.reportConfigAdvertised")
    fun reportAdConfig(@Body params: Map<String, String>): Completable

    @FormUrlEncoded
    @POST("v1/task.finish")
    fun finishTask(@Field("id") id: Int): Single<MessageModel>

    /**
     * Each element of images becomes its own part, so an empty list sends only the four named
     * parts. parentId and feedClass go through the converter to become part bodies.
     */
    @Multipart
    @POST("v1/feedback.add")
    fun addFeedback(
        @Part("feed_content") feedContent: RequestBody,
        @Part("parent_id") parentId: Int,
        @Part("feed_class") feedClass: Int,
        @Part("system") system: String,
        @Part images: List<MultipartBody.Part>
    ): Single<MessageModel>

    @GET("v1/search.same_author")
    fun getSameAuthorBooks(@Query("book_id") bookId: Int): Single<List<SearchBookModel>>

    /**
     * Paging uses a string next_id cursor with a limit, and the reply wraps ReadLogItemModel
     * entries in PaginationModel.
     */
    @GET("v1/readlog.pull")
    fun pullReadLogs(
        @Query("next_id") nextId: String,
        @Query("limit") limit: Int
    ): Single<PaginationModel<ReadLogItemModel>>

    /**
     * send_type is passed through verbatim, as in sendEmail and setEmailPassword.
     */
    @FormUrlEncoded
    @POST("v1/user.check_emailcode")
    fun checkEmailCode(
        @Field("email") email: String,
        @Field("send_type") sendType: String,
        @Field("email_code") emailCode: String
    ): Single<MessageModel>

    @GET("/v1/user.snsdetail")
    fun getSnsDetail(): Single<BindAccountModel>

    /**
     * Deletion is a POST carrying a HistoryCloudDelete JSON body, not an HTTP DELETE.
     */
    @POST("v1/readlog.delete")
    fun deleteReadLogs(@Body historyCloudDelete: HistoryCloudDelete): Single<MessageModel>

    /**
     * All four identifiers are non-nullable, so each request carries gaid, oaid, distinct_id and
     * from_channel.
     */
    @GET("v1/report.app_id")
    fun reportAppId(
        @Query("gaid") gaid: String,
        @Query("oaid") oaid: String,
        @Query("distinct_id") distinctId: String,
        @Query("from_channel") fromChannel: String
    ): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/user.set_email")
    fun setEmail(
        @Field("user_email") userEmail: String,
        @Field("email_code") emailCode: String
    ): Single<MessageModel>

    @GET("v1/popup.adsense")
    fun getPopupAds(@Query("pop_position") popPosition: Int): Single<ActOperationListModel>

    @GET("v1/wz/welfare.daily_new")
    fun getDailyWelfare(): Single<BenefitsModel>

    @GET("v1/popup.list")
    fun getPopupList(): Single<PopupActListModel>

    /**
     * Fetches several books in one POST by sending BookBatchModel as JSON; the reply must be a
     * JSON array of BookModel.
     */
    @POST("v1/book.batch")
    fun getBooksBatch(@Body bookBatchModel: BookBatchModel): Single<List<BookModel>>
}
