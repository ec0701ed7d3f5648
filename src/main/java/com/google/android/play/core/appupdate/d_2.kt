package com.google.android.play.core.appupdate

import app.model.BookEntity
import app.model.ExtendBook
import app.model2.Book
import app.model2.BookAndExtension
import app.model2.BookExtension
import app.model2.Chapter
import app.model2.ChapterBatch
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.CommentModel
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.SubRecommendModel
import app.model2.DiscoverChannel
import app.model2.DiscoverChannelList
import app.model2.SubRecommend
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.EndPageBookModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.StoreRecommendModel
import app.model2.Channel
import app.model2.EndPageBook
import app.model2.EndPageChapterContent
import app.model2.Recommend
import app.model2.StoreCategory
import app.model2.StoreRecommend
import app.model2.StoreRecommendBanner
import app.model2.Topic
import com.google.android.play.core.assetpacks.h1_2
import com.elritix.data.network.model.UserFeedModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.UserWzInfoModel
import app.model2.FeedItem
import app.model2.UserVipOwner
import app.model2.UserWelfareInfo
import app.model2.WzAuth
import app.model2.WzInfo
import app.model2.Comment
import app.model2.CommentBook
import app.model2.ChapterDetail
import app.model2.ChapterHint
import app.model2.Image
import app.model2.Message
import app.model2.Pagination
import app.model2.SearchBook
import com.elritix.data.network.model.MessageModel
import com.elritix.data.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.model.SimpleChapterModel
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The app's helpers under this name: the mappers from the network models to the app's models, and
 * the date helpers.
 */
object d_2 {
    /** True while less than a day has passed since timeMillis (a new user's first day). */
    @JvmStatic
    fun G(timeMillis: Long) = System.currentTimeMillis() < timeMillis + 24 * 60 * 60 * 1000L
    /** The application context. */
    @JvmStatic
    val i: android.content.Context
        get() = h1_2.context

    /** The API's base URL (the host root, ending in "/"). */
    @JvmStatic
    val j: String
        get() = config.AppConfig.BASE_URL

    /** The directory the H5 offline packages are unzipped in; set with the application context. */
    lateinit var h: String

    /** The directory of the H5 offline packages ([h]). */
    val ROOT_DIR_PATH: String
        get() = h

    /** The request values of the H5 offline packages' client: those of the API requests (AppConfig). */
    val UA: String
        get() = config.AppConfig.UA
    val APP_VERSION: String
        get() = config.AppConfig.APP_VERSION
    val l: String
        get() = config.AppConfig.appFc
    val DEVICE_ID: String
        get() = config.AppConfig.DEVICE_ID
    val LANG: String
        get() = config.AppConfig.LANG
    val TIMEZONE: String
        get() = config.AppConfig.TIMEZONE
    val OPERATOR_INFO: String
        get() = config.AppConfig.OPERATOR_INFO

    /**
     * The host suffixes of the app's web pages, whose js, css and html the H5 offline packages may serve
     * and whose pages alone the web page's JS bridge answers.
     */
    @JvmField
    val r: Set<String> = setOf(".example")

    @JvmStatic
    fun i0(chapter: SimpleChapterModel, bookId: Int) = Chapter(
        chapter.id, bookId, chapter.title, chapter.vip, chapter.code, chapter.sequence, chapter.wordCount,
        chapter.pubTime, chapter.price
    )

    @JvmStatic
    fun n0(message: MessageModel) = Message(message.code, message.desc, message.message)

    /** A page of the app's items: the page's counts and the items [items] makes of its data. */
    @JvmStatic
    fun <T, R> p0(page: PaginationModel<T>, items: () -> List<R>) = Pagination(items(), page.total, page.next, page.nextToken)

    @JvmStatic
    fun r0(book: SearchBookModel) = SearchBook(
        book.bookId, book.sectionId, book.name, book.authorName, book.label, book.intro, book.words, book.status,
        book.className, book.subclassName, book.cover?.let { Image(it.vert) }
    )

    @JvmStatic
    fun h0(model: BookSubscriptionModel) =
        ChapterBatch(model.chapterIds, model.freeLimitTime, model.discountTime, model.discountRelief, model.wholeSubscrpition)

    /** A book row of the database as the app's book. */
    @JvmStatic
    fun book(entity: BookEntity) = Book(
        entity.bookId, entity.sectionId, entity.authorId, entity.name, entity.authorName, entity.label, entity.caption,
        entity.shortCaption, entity.tags, entity.bookUpdateTime, entity.chapterCount, entity.lastChapterId,
        entity.lastChapterTitle, entity.wordCount, entity.status, entity.category, entity.subcategory,
        entity.entireSubscribe, entity.voteNumber, entity.readNumber, "", entity.evaluation,
        entity.cover?.let { Image(it.vert) }, entity.chapterLatestUpdate, entity.bookUpdateState, entity.score,
        entity.bookTag, entity.createTime, entity.copyright, entity.isOriginal, ageClass = entity.ageClass, isTts = entity.isTts
    )

    /** A row of the extend_book view (library joined with book) as the book and its reading state. */
    @JvmStatic
    fun bookAndExtension(row: ExtendBook) = BookAndExtension(
        book(row.book),
        BookExtension(
            row.bookId, row.chapterId, row.chapterPosition, row.indexPosition, row.chapterTitle, row.readTime,
            row.favorite, row.autoSubscribe, row.uid, row.isGive == 1, row.badgeText, row.badgeColor
        )
    )

    @JvmStatic
    fun chapterDetail(model: ChapterDetailModel): ChapterDetail = ChapterDetail(
        model.id, model.name, model.vip, model.prevChapter?.let { chapterDetail(it) },
        model.nextChapter?.let { chapterDetail(it) }, model.content, model.hash,
        model.hint?.let { ChapterHint(it.coin, it.premium, it.dedicatedPremium) }, model.chapterCode
    )

    /** Whether the two times fall on the same day. */
    @JvmStatic
    fun J(first: Long, second: Long): Boolean = z(first) == z(second)

    /** Whether the time falls today. */
    @JvmStatic
    fun L(time: Long): Boolean = J(time, System.currentTimeMillis())

    /** Whether the time lies within the last [amount] [unit]s. */
    @JvmStatic
    fun o(time: Long, amount: Long, unit: TimeUnit): Boolean =
        System.currentTimeMillis() - time in 0 until unit.toMillis(amount)

    /** The start of the day of the time, in milliseconds. */
    @JvmStatic
    fun z(time: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /** A time in milliseconds as a date and time of day, e.g. 2026-12-16 09:30. */
    @JvmStatic
    fun q(time: Long): String = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(time)

    /** A countdown of [seconds] in the pattern's days, hours, minutes and seconds (%1$ to %4$). */
    @JvmStatic
    fun r(seconds: Long, pattern: String): String =
        String.format(Locale.US, pattern, seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60)

    /** [dp] density-independent pixels in pixels. */
    @JvmStatic
    fun u(dp: Int): Int = (dp * android.content.res.Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun k0(comment: CommentModel): Comment = Comment(
        comment.commentId, comment.type, comment.target, comment.top, comment.good, comment.parentId, comment.userId,
        comment.commentTitle, comment.commentContent, comment.commentTimeSeconds, comment.commentTime, comment.sender,
        comment.voteNum, comment.isVote, comment.userNick, comment.userAvatar, comment.isVip, comment.isAuthor,
        comment.chapter?.let { Chapter(it.id, it.bookId, it.title, 0, 0, 0, 0, 0, 0) },
        comment.replay?.map { k0(it) }, comment.discountVip,
        comment.commentBook?.let { CommentBook(it.bookId, it.bookName, it.bookStatus, it.className, it.bookWords, it.cover?.let { c -> Image(c.vert) }) }
    )

    @JvmStatic
    fun x0(model: UserWzInfoModel) = UserWelfareInfo(
        model.userType,
        model.auth?.let { WzAuth(it.buttonInviteCode, it.buttonInviteFriend, it.pageInvite, it.pageWithdrawal) },
        model.info?.let { WzInfo(it.paypalAccount, it.inviteCode) }
    )

    @JvmStatic
    fun w0(model: UserVipOwnerModel) = UserVipOwner(
        model.desc, model.opening, model.expiryTime, model.autoRenewing == 1, model.skuId, model.purchaseToken,
        model.platform, model.memberH5, model.memberPrivilegeH5, model.memberDesc, model.vipType, model.isHasActive,
        model.subscript
    )

    /** A feedback entry: its id is the code, its reply count the order, its unread-reply flag visible. */
    @JvmStatic
    fun feedItem(model: UserFeedModel) = FeedItem(
        model.userId, model.feedId, model.userNick, model.userAvatar, model.feedContent, model.feedPubtime,
        model.feedTimeSeconds, model.feedType, model.feedTypeContent, model.feedImages, model.replyNum, model.hasNewReply
    )

    /** A book of the server as the app's book. */
    @JvmStatic
    fun book(model: BookModel) = book(h1_2.g(model))

    @JvmStatic
    fun recommend(model: RecommendModel) =
        Recommend(model.name, model.data.map { book(it) }, model.type, model.limitTime, model.postId)

    @JvmStatic
    fun storeRecommend(model: StoreRecommendModel) = StoreRecommend(
        model.name, model.subtitle, model.books.map { book(it) },
        model.topics.map { Topic(it.id, it.name, it.desc, it.link, it.image) }, model.type, model.limitTime, model.posId,
        model.banners.map { StoreRecommendBanner(it.id, it.dataType, it.title, it.desc, it.appLink, it.img, it.popPosition, it.eventId, it.groupId) },
        model.category.map { StoreCategory(it.name, it.id, it.cover, it.type) }, model.actionName, model.action,
        model.discountTime, model.nextId, model.channels.map { Channel(it.appLink, it.channelId, it.channelName, it.img) }
    )

    @JvmStatic
    fun endPageBook(model: EndPageBookModel) = EndPageBook(
        model.bookId, model.wordCount, model.label, model.status, model.subclassId, model.authorName, model.shortIntro,
        model.sectionId, model.lastChapterId, model.lastChapterTitle, model.name, model.bookAddonIcon, model.intro,
        model.subclassName, model.readNumber, model.cover?.let { Image(it.vert) }, model.totalRows, model.posId,
        model.continueChapterId, model.badgeText, model.recommendText,
        model.chapters.map { EndPageChapterContent(it.id, it.title, it.content) }, model.score
    )

    @JvmStatic
    fun l0(model: DiscoverChannelListModel) = DiscoverChannelList(model.list.map { DiscoverChannel(it.channelId, it.name) })

    @JvmStatic
    fun subRecommend(model: SubRecommendModel) = SubRecommend(model.title, model.recommends.map { storeRecommend(it) })
}
