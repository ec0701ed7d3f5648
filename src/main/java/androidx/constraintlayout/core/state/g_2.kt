/*
 * Holds three stateless RxJava Function objects for feeds, paged search results and store
 * recommends, each handing items to the imported d_2 object.
 */
package androidx.constraintlayout.core.state

import app.model2.FeedItem
import com.elritix.data.network.model.UserFeedModel
import com.google.android.play.core.appupdate.d_2
import io.reactivex.functions.Function

/** The app's stateless Rx functions under this name. */
object g_2 {
    @JvmField
    val l = Function<List<UserFeedModel>, List<FeedItem>> { list -> list.map { d_2.feedItem(it) } }

    @JvmField
    val i = Function<com.elritix.data.network.model.PaginationModel<com.elritix.data.network.model.SearchBookModel>, app.model2.Pagination<app.model2.SearchBook>> {
        // The lambda maps each data entry with d_2.r0; how the page is built around that list is
        // up to d_2.p0.
        d_2.p0(it) { it.data.map { book -> d_2.r0(book) } }
    }

    @JvmField
    val j = Function<List<com.elritix.data.network.model.StoreRecommendModel>, List<app.model2.StoreRecommend>> { list -> list.map { d_2.storeRecommend(it) } }
}
