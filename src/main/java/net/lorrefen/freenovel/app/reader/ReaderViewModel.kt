/*
 * Fetches reading history for each positive int pushed to inputSubject and keeps the latest
 * outcome in resultSubject, which replays it to new subscribers. The subscription starts in init
 * and ends in onCleared.
 */
package net.lorrefen.freenovel.app.reader

import androidx.lifecycle.ViewModel
import app.common.data.ComponentResource
import app.feedback.repository.ContentApi
import session.UserSession
import app.model2.FinishedTasks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject

class ReaderViewModel : ViewModel() {

    val bookRepository: ContentApi = UserSession.contentApi()
    @JvmField val resultSubject: io.reactivex.subjects.BehaviorSubject<ComponentResource<FinishedTasks>> =
        io.reactivex.subjects.BehaviorSubject.create()
    @JvmField val disposables = CompositeDisposable()
    val inputSubject = PublishSubject.create<Int>()

    init {
        // Values of 0 or below are dropped without a request. switchMapSingle discards a pending
        // result once a newer value arrives, and failures become error resources instead of ending
        // the stream. UserSession.userId() is read on every request, so a change of user takes
        // effect with the next value.
        inputSubject.filter { it > 0 }
            .switchMapSingle { bookRepository.fetchHistory(it, UserSession.userId(), false).map { ComponentResource.success(it) }.onErrorReturn { ComponentResource.error(it) } }
            .doOnNext { resultSubject.onNext(it) }
            .subscribe()
            .also { disposables.add(it) }
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
