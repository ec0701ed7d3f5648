/*
 * Declares session start, end and clearing, Flowable lists of session strings, and paged
 * SearchBook fetches as Singles.
 */
package app.feedback.repository

import app.model2.SearchBook
import app.model2.Pagination
import io.reactivex.Single
import io.reactivex.Flowable

interface SessionApi {
    fun startSession(sessionId: String)
    fun endSession(sessionId: String)
    fun streamSessions(sortFlag: Int?): Flowable<List<String>>
    fun fetchSession(bookId: String, page: Int, pageSize: Boolean): Single<Pagination<SearchBook>>
    fun clearSessions()
    fun listSessions(): Flowable<List<String>>
    fun fetchSessionStats(bookId: Int): Single<List<SearchBook>>
}
