/*
 * Declares report access: paged queries and counts as Singles, deletion, and a Flowable report
 * list.
 */
package app.feedback.repository

import app.model2.AdConfig
import app.model2.MessageHolder
import app.model2.PageMessage
import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.Flowable

interface ReportApi {
    /**
     * Returns its Long directly rather than through an RxJava type.
     */
    fun lastSyncTime(): Long
    fun queryReports(
        type: Int, status: Int, page: Int, size: Int, offset: Int
    ): Single<MessageHolder>

    fun fetchReportCount(
        type: Int, status: Int, count: Int?
    ): Single<PageMessage>

    fun deleteReport(id: String)
    fun listReports(): Flowable<List<AdConfig>>
    fun submitReport(type: String, content: String): Completable
}
