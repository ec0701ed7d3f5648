/*
 * Loads one recommend page by id and publishes each outcome, content or error, as a
 * ComponentResource through a BehaviorSubject. The load starts in init and can be repeated. Every
 * subscription is held in a CompositeDisposable that is disposed when the ViewModel is cleared.
 */
package net.lorrefen.freenovel.app.home.recommend

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feedback.repository.HistoryApi
import io.reactivex.disposables.CompositeDisposable
import app.model2.SubRecommend
import session.UserSession
import app.common.data.ComponentResource
import app.common.data.ResourceState

class RecommendViewModel(
    private val recommendId: Int,
    private val repository: HistoryApi,
) : ViewModel() {

    /**
     * BehaviorSubject replays its latest value, so a view that subscribes after the load has
     * finished still gets the result.
     */
    val subRecommend = io.reactivex.subjects.BehaviorSubject.create<ComponentResource<SubRecommend>>()

    private val disposables = CompositeDisposable()

    init {
        loadRecommend()
    }

    fun loadRecommend() {
        val disposable = repository.fetchHistoryCount(recommendId, null)
            .map<ComponentResource<SubRecommend>> { ComponentResource(ResourceState.Content, it) }
            .onErrorReturn { ComponentResource(ResourceState.Error(it)) }
            .doOnSuccess { subRecommend.onNext(it) }
            .subscribe()
        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    class Factory(private val recommendId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!modelClass.isAssignableFrom(RecommendViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
            return RecommendViewModel(recommendId, UserSession.historyApi()) as T
        }
    }
}
