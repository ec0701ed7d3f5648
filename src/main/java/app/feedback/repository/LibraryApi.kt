/*
 * Declares library reads as RxJava types. Single covers paged searches, end pages and
 * recommendations, and Flowable covers the genre list and the recommendation stream.
 */
package app.feedback.repository

import app.model2.EndPageBook
import app.model2.Genre
import app.model2.Recommend
import app.model2.SearchBook
import app.model2.StoreRecommend
import app.model2.Pagination
import io.reactivex.Single
import io.reactivex.Flowable

interface LibraryApi {
    fun fetchLibraryRange(channelId: Int, sId: String, page: Int, limit: Int?, sort: Int?, flag: Int?): Single<Pagination<SearchBook>>
    fun fetchLibraryPage(tag: String, tab: Int, limit: Int, pageSize: Int?, offset: Int?): Single<EndPageBook>
    fun fetchLibraryById(id: Int): Single<Recommend>
    fun fetchLibraryEntry(tag: String, channel: Int? = null, sId: Int? = null): Single<Recommend>
    fun fetchLibraryItem(tag: String, index: Int?): Single<StoreRecommend>
    fun listLibrary(old: Int?): Flowable<List<Genre>>
    /**
     * Only tag is required; tab, channel and liType default to null.
     */
    fun streamLibrary(tag: String, tab: Int? = null, channel: Int? = null, liType: String? = null): Flowable<Recommend>
}
