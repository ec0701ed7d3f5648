/*
 * Turns keyword requests into pages from CatalogApi and publishes each result on dataSubject,
 * while rows keeps every row since the first page. Requests are queued through concatMapSingle, so
 * one runs at a time and pages arrive in request order. dataSubject replays the latest result to
 * each new subscriber.
 */
package net.lorrefen.freenovel.app.rewards.activitycenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import session.UserSession
import io.reactivex.subjects.PublishSubject
import app.model2.ActAll
import app.model2.ActAllList
import app.feedback.repository.CatalogApi
import app.common.data.ComponentResource
import app.common.data.ResourceState

class ActivityCenterViewModel(private val repository: CatalogApi) : ViewModel() {

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val searchSubject = PublishSubject.create<String>()
    val dataSubject = io.reactivex.subjects.BehaviorSubject.create<ComponentResource<ActAllList>>()

    /** The keyword of the page last asked for: empty for the first page. */
    var lastKeyword = ""

    /** The rows of every page since the first, so that a recreated view shows them all again. */
    var rows: List<ActAll> = emptyList()

    init {
        disposables.add(searchSubject.concatMapSingle {
            lastKeyword = it
            repository.fetchItem(it)
                .doOnSuccess { page -> rows = if (it.isEmpty()) page.list else rows + page.list }
                .map { list -> ComponentResource(ResourceState.Content, list) }
                .onErrorReturn { error -> ComponentResource(ResourceState.Error(-1, error.message.orEmpty())) }
        }.subscribe {
            dataSubject.onNext(it)
        })
        // Runs after the subscription above because the PublishSubject would drop a keyword sent
        // before anything listens.
        search("")
    }

    fun refresh(next: String) = search(next)

    fun search(next: String) {
        searchSubject.onNext(next)
    }

    override fun onCleared() {
        disposables.clear()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ActivityCenterViewModel(
                UserSession.catalogApi()
            ) as T
        }
    }
}
