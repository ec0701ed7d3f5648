/*
 * Declares history reads as RxJava types. Single covers one-shot fetches of channel lists, book
 * lists and recommendations, and Flowable covers the two streams that can emit many StoreRecommend
 * lists.
 */
package app.feedback.repository

import app.model2.Book
import app.model2.DiscoverChannelList
import app.model2.StoreRecommend
import app.model2.SubRecommend
import app.model2.UpdateBookList
import io.reactivex.Single
import io.reactivex.Flowable

interface HistoryApi {
    fun fetchHistoryState(clear: Boolean): Single<DiscoverChannelList>
    /**
     * bId and mode default to null and query to an empty string, so a call that gives only sort is
     * valid.
     */
    fun fetchHistoryPage(sort: Int, bId: Int? = null, mode: Int? = null, query: String = ""): Single<List<Book>>
    fun fetchHistoryItem(tag: Int, type: String, page: Int?, size: Int?): Single<UpdateBookList>
    fun fetchHistoryEntry(query: String, sort: Int?): Single<SubRecommend>
    fun fetchHistoryRange(dId: Int, bookId: Int, id: Int): Single<StoreRecommend>
    fun fetchHistoryCount(dId: Int, id: Int?): Single<SubRecommend>
    fun streamHistoryRange(tab: Int?, sort: Boolean, bId: String, type: Int): Flowable<List<StoreRecommend>>
    fun streamHistory(type: String, tab: Int?, sort: Boolean, bId: String): Flowable<List<StoreRecommend>>
}
