/*
 * Holds ready-made RxJava Function objects that turn network answer models into the app's model2
 * types, for use in Rx map steps. Each field is stateless and can be shared. Some hand the work to
 * the d_2 object imported from com.google.android.play.core.appupdate; the others build the target
 * type field by field.
 */
package androidx.constraintlayout.core.state

import com.elritix.data.network.model.MessageModel
import com.google.android.play.core.appupdate.d_2
import app.model2.AdminReply
import app.model2.ReplyFeed
import com.elritix.data.network.model.FeedDetailModel
import app.model2.RankBook
import app.model2.RankingBookList
import com.elritix.data.network.model.RankingBookListModel
import io.reactivex.functions.Function

/** The app's stateless Rx functions under this name. */
object b_2 {
    @JvmField
    val h = Function<MessageModel, app.model2.Message> { d_2.n0(it) }

    /**
     * A feed entry without a reply or user feed keeps null in that slot of its ReplyFeed instead
     * of failing.
     */
    @JvmField
    val o = Function<List<FeedDetailModel>, List<ReplyFeed>> { list ->
        list.map { ReplyFeed(it.reply?.let { r -> AdminReply(r.admName, r.admContent, r.admCtime, r.replyTimeSeconds, r.replyImages) }, it.userFeed?.let { f -> d_2.feedItem(f) }) }
    }

    @JvmField
    val p = Function<MessageModel, app.model2.Message> { d_2.n0(it) }

    @JvmField
    val m = Function<com.elritix.data.network.model.SubRecommendModel, app.model2.SubRecommend> { d_2.subRecommend(it) }

    @JvmField
    val k = Function<RankingBookListModel, RankingBookList> { model ->
        RankingBookList(model.list.map {
            // A book without a cover gets a null Image; of the cover, only vert is kept.
            RankBook(
                it.bookId, it.sectionId, it.name, it.wordCount, it.bookStatus, it.intro, it.category,
                it.bookCover?.let { c -> app.model2.Image(c.vert) }, it.subCategory, it.bookTags, it.shortIntro, it.authorName, it.score
            )
        }, model.rankTypeTitle)
    }
}
