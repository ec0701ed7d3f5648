/*
 * Backs EventBatchApi with the stored popup table and the ad-conversion endpoint. saveActs refills
 * the table from a server list, fetchBatches observes it, and deleteBatch hands one popup to
 * PopupSaveAction on the io scheduler.
 */
package com.elritix.data

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import com.elritix.data.network.model.PopupActListModel
import app.model2.PopupAct as EventBatch
import app.feedback.repository.EventBatchApi

class CatalogRepository(@JvmField val dataStore: DataStore) : EventBatchApi {

    override fun deleteBatch(batch: EventBatch) {
        // The returned Disposable is not kept, so the caller cannot cancel the work or learn when
        // it finished.
        Completable.fromAction(PopupSaveAction(this, batch))
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    override fun fetchBatches(size: Int): Flowable<List<EventBatch>> {
        return dataStore.database.e.database.popupDao().observePopups(size)
            .map(com.applovin.exoplayer2.a0_2.p)
    }

    override fun sendEvents(events: Map<String, String>): Completable {
        return dataStore.network.service.reportAdConvert(events)
    }

    /** Replaces the stored popups with the server's list (popup.list). */
    fun saveActs(model: PopupActListModel) {
        // Rect lists are flattened to pipe-separated strings, so a list of 1, 2 and 3 becomes
        // "1|2|3".
        val list = model.list.map { act ->
            app.model.PopupAct(
                act.id.toLong(), act.popPosition, act.title, act.desc, act.image, act.url, act.startTime, act.endTime,
                act.icon, act.cancelRectF.joinToString("|"), act.confirmRectF.joinToString("|"), act.displayTime
            )
        }
        val database = dataStore.database.e.database
        // Clearing first means popups absent from the new list are removed rather than kept.
        database.popupDao().clearAll()
        database.popupDao().insertPopups(list)
    }
}
