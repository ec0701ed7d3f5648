/*
 * Streams PopupAct batches by count, deletes single batches, and sends string event maps as a
 * Completable.
 */
package app.feedback.repository

import app.model2.PopupAct
import io.reactivex.Completable
import io.reactivex.Flowable

interface EventBatchApi {
    fun fetchBatches(count: Int): Flowable<List<PopupAct>>
    fun deleteBatch(batch: PopupAct)
    fun sendEvents(events: Map<String, String>): Completable
}
