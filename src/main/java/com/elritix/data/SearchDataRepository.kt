/*
 * Implements SessionApi for book search. Search history is kept through the database's
 * searchHistoryDao. Book searches and same-author lists come from the network service and pass
 * through ExceptionTransform before being mapped into SearchBook models. Hot words are served from
 * the key-value cache, and a background reload starts when that cache is stale.
 */
package com.elritix.data

import com.elritix.data.transform.ExceptionTransform
import com.google.android.play.core.appupdate.d_2
import com.elritix.data.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.request.SearchModel
import com.elritix.data.transform.CacheTransform
import app.model.SearchHistory
import app.model2.Pagination
import app.model2.SearchBook
import app.feedback.repository.SessionApi
import io.reactivex.Flowable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class SearchDataRepository(val store: DataStore) :
  SessionApi {

  companion object {
    /**
     * Pairs the raw page with a SearchBookListMapper over that same page, so the Pagination result
     * carries the converted book list.
     */
    private fun toBookPage(page: PaginationModel<SearchBookModel>): Pagination<SearchBook> {
      return d_2.p0(page, SearchBookListMapper(page))
    }
  }

  /**
   * One day in milliseconds (86,400,000), the maximum age of cached hot words here and in
   * SearchHotWordLoader.
   */
  val cacheDurationMillis = TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS)

  /**
   * Removes every stored history row for this keyword.
   */
  override fun startSession(keyword: String) =
    store.database.e.database.searchHistoryDao().delete(keyword)

  /**
   * Records the keyword as a new SearchHistory entry with a null first field.
   */
  override fun endSession(keyword: String) = store.database.e.database.searchHistoryDao()
    .insertSearchHistory(SearchHistory(null, keyword))

  override fun streamSessions(count: Int?): Flowable<List<String>> {
    // A null count falls back to 5 keywords.
    return store.database.e.database.searchHistoryDao().observeSearchKeywords(count ?: 5)
  }

  override fun fetchSession(
    keyword: String,
    offset: Int,
    includeUser: Boolean,
  ): Single<Pagination<SearchBook>> {
    // The k() value is sent as the section only when includeUser is true; otherwise the section is
    // null.
    val section = if (includeUser) store.keyValueCache.k() else null
    return store.network.service
      .searchBooks(SearchModel(offset, null, keyword, section))
      .compose(ExceptionTransform.transformer())
      .map { toBookPage(it) }
  }

  override fun clearSessions() =
    store.database.e.database.searchHistoryDao().deleteAll()

  /**
   * Runs under the "hot_words" cache entry and reads the per-user key "hot_words_<userId>".
   */
  override fun listSessions(): Flowable<List<String>> = CacheTransform.observe("hot_words") {
    val userId = store.keyValueCache.k()
    val key = "hot_words_$userId"
    val pair = store.keyValueCache.f(key)
    // Reload in the background when nothing is cached yet or the cached words are older than a day.
    if (pair.let { it.first == 0L || System.currentTimeMillis() - it.first > cacheDurationMillis }) {
      // Fire-and-forget: both handlers are empty, so a failed request leaves the old words in
      // place and reports nothing.
      store.network.service.getHotSearch()
        .doOnSuccess {
          // Store the fresh words first, then invalidate "hot_words" so that later reads see them.
          store.keyValueCache.q(key, it.words.toList())
          CacheTransform.invalidate("hot_words")
        }
        .compose(ExceptionTransform.transformer())
        .subscribe({ }, { })
    }
    // The cached list is returned at once, possibly stale, without waiting for the reload.
    pair.second
  }

  override fun fetchSessionStats(offset: Int): Single<List<SearchBook>> {
    // Each model in the same-author list is converted with d_2.r0, in order.
    return store.network.service.getSameAuthorBooks(offset)
      .compose(ExceptionTransform.transformer())
      .map { list -> list.map { d_2.r0(it) } }
  }
}
