/*
 * Holds stateless RxJava Function objects for books of a batch, chapter details, ad configs,
 * user-action show times, bound accounts and store recommends. Two of them turn app.model types
 * into app.model2 types. The rest map network answers.
 */
package androidx.constraintlayout.core.state

import app.model2.ChapterBatch
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.google.android.play.core.appupdate.d_2
import app.model.AdsConfigEntity
import app.model.UserActionDialogTime
import app.model2.AdConfig
import app.model2.AccountList
import app.model2.BindAccount
import com.elritix.data.network.model.BindAccountModel
import io.reactivex.functions.Function

/** The app's stateless Rx functions under this name. */
object h_2 {
    /** The ids of the books of a batch. */
    @JvmField
    val p = Function<List<BookModel>, List<Int>> { books -> books.map { it.id } }

    /**
     * Forwards the subscription answer whole to d_2.h0.
     */
    @JvmField
    val q = Function<BookSubscriptionModel, ChapterBatch> { d_2.h0(it) }

    @JvmField
    val r = Function<com.elritix.data.network.model.ChapterDetailModel, app.model2.ChapterDetail> { d_2.chapterDetail(it) }

    @JvmField
    val n = Function<List<AdsConfigEntity>, List<AdConfig>> { list ->
        list.map {
            // Copies seventeen fields by position, so a new AdConfig field needs this list kept in
            // step with its constructor.
            AdConfig(
                it.id, it.ids, it.platform, it.page, it.pageTitle, it.desc, it.reward, it.showNum, it.totalNum, it.interval,
                it.lastShowTime, it.timeReward, it.loopUnit, it.loopNum, it.versionId, it.pageId, it.eachChapterAdNum
            )
        }
    }

    /**
     * Both types share one name in two packages: the input comes from app.model and the output
     * from app.model2. id and showTime are copied.
     */
    @JvmField
    val v = Function<UserActionDialogTime, app.model2.UserActionDialogTime> { app.model2.UserActionDialogTime(it.id, it.showTime) }

    /**
     * Only nick and site of each bound account are kept.
     */
    @JvmField
    val w = Function<BindAccountModel, BindAccount> { model -> BindAccount(model.accounts.map { AccountList(it.nick, it.site) }) }

    @JvmField
    val u = Function<com.elritix.data.network.model.StoreRecommendModel, app.model2.StoreRecommend> { d_2.storeRecommend(it) }
}
