/*
 * Holds stateless RxJava Function objects for sign-in, read-log, message and ranking answers, plus
 * a Sensors Data callback that keeps every event. Several fields only forward to the imported d_2
 * object.
 */
package androidx.constraintlayout.core.state

import com.elritix.data.network.model.AuthModel
import app.model2.ReadLog
import com.elritix.data.network.model.ReadLogModel
import app.model.BookEntity
import com.google.android.play.core.appupdate.d_2
import com.elritix.data.network.model.MessageModel
import app.model2.MessageList
import com.elritix.data.network.model.MessageListModel
import com.elritix.domain.model.RankingSelect
import com.elritix.domain.model.RankingTab
import app.model2.RankingTabList
import com.elritix.data.network.model.RankingTabListModel
import io.reactivex.functions.Function

/** The app's stateless Rx functions under this name. */
object e {
    /** Whether a sign-in answer holds a token. */
    @JvmField
    val l = Function<AuthModel, Boolean> { it.token.isNotEmpty() }

    /**
     * ReadLog gets book id, chapter id, chapter title, position and read time by position.
     */
    @JvmField
    val n = Function<ReadLogModel, ReadLog> { ReadLog(it.bookId, it.chapterId, it.chapterTitle, it.position, it.readTime) }

    @JvmField
    val m = Function<BookEntity, app.model2.Book> { d_2.book(it) }

    /** Sensors: every event is kept. */
    @JvmField
    val s = com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack { _, _ -> true }
    /**
     * Same mapping as b_2.h and d_2.l.
     */
    @JvmField
    val o = Function<MessageModel, app.model2.Message> { d_2.n0(it) }

    /**
     * Each MessageList copies id, title, content, status code and add time, in that order.
     */
    @JvmField
    val r = Function<List<MessageListModel>, List<MessageList>> { list ->
        list.map { MessageList(it.id, it.title, it.content, it.statusCode, it.addTime) }
    }

    @JvmField
    val q = Function<com.elritix.data.network.model.StoreRecommendModel, app.model2.StoreRecommend> { d_2.storeRecommend(it) }

    /**
     * Builds the two-level ranking menu. Each tab keeps its two icons, its id and its title, and
     * each of its entries becomes a RankingSelect of data type, rank id and title. An empty tab
     * list gives an empty RankingTabList.
     */
    @JvmField
    val p = Function<RankingTabListModel, RankingTabList> { model ->
        RankingTabList(model.list.map { tab ->
            RankingTab(tab.iconUrl, tab.iconUrlActive, tab.list.map { RankingSelect(it.dataType, it.rankId, it.rankTitle) }, tab.rankTypeId, tab.rankTypeTitle)
        })
    }
}
