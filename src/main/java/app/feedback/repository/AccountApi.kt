package app.feedback.repository

import app.model2.BindAccount
import app.model2.FeedItem
import app.model2.MessageList
import app.model2.MotionMenu
import app.model2.ReplyFeed
import app.model2.Message
import app.model2.User
import app.model2.UserVipOwner
import app.model2.UserWelfareInfo
import app.model2.UserBadge
import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.Flowable

interface AccountApi {
    /**
     * Returns nothing, so callers cannot observe when clearing finishes.
     */
    fun clearAccount(type: Int)

    /** The language section (LocaleHelper.getLanguageId) the content is asked for. */
    fun refresh(section: Int) = clearAccount(section)
    fun fetchAccount(): Single<UserVipOwner>
    /**
     * Linking and unlinking return Completable, with no payload on success.
     */
    fun linkAccount(deviceId: String, accountType: String): Completable
    fun fetchBalance(): Single<User>
    fun fetchTransactions(type: Int): Single<List<FeedItem>>
    fun fetchInvoices(type: Int): Single<List<MessageList>>
    fun fetchLimits(): Single<UserBadge>
    fun fetchSettings(): Single<UserWelfareInfo>
    fun fetchPayments(type: Int): Single<List<ReplyFeed>>
    fun unlinkAccount(accountId: String): Completable
    fun fetchPlans(): Single<List<MotionMenu>>
    /**
     * Each attachment is passed as a raw byte array in files.
     */
    fun uploadAttachment(
        orderId: String, type: Int, categoryId: Int, reason: String, files: List<ByteArray>
    ): Single<Message>

    /** New feedback (pid 0) or a reply in thread pid: the text, the type, the OS version and the images as Base64 PNGs. */
    fun submitFeedBack(content: String, pid: Int, type: Int, system: String, images: List<String>): Single<Message> =
        uploadAttachment(content, pid, type, system, images.map { android.util.Base64.decode(it, android.util.Base64.DEFAULT) })

    /** A reply in thread feedId with the images read from their content uris. */
    fun replyFeedBack(feedId: Int, type: Int, content: String, images: List<android.net.Uri>): Single<Message> =
        Single.fromCallable { images.map { utils.BitmapUtils.toBase64(it) } }
            .flatMap { submitFeedBack(content, feedId, type, android.os.Build.VERSION.RELEASE, it) }

    fun streamAccount(): Flowable<User>
    fun fetchStatus(): Single<BindAccount>

    /** The signed-in user, asked for again (user.info). */
    fun refreshUser(): Single<User> = fetchBalance()
    fun fetchUser(): Single<User> = fetchBalance()
}
