/*
 * Loads the channel's recommendation list from HistoryApi and publishes each load's states on
 * resultSubject. A first load starts on construction, and complete can be called again to reload.
 * Subscriptions are kept in disposables and cleared in onCleared. Factory builds the model with
 * UserSession.historyApi().
 */
package net.lorrefen.freenovel.app.exclusive

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.subjects.PublishSubject
import app.model2.StoreRecommend
import app.model2.UpdateBookList
import app.feedback.repository.HistoryApi
import app.common.data.ComponentResource
import app.common.data.ResourceState
import session.UserSession

class ExclusiveViewModel(
    val repository: HistoryApi,
    val channelId: String,
) : ViewModel() {
    val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * A BehaviorSubject, so a new observer immediately gets the latest state.
     */
    val resultSubject = io.reactivex.subjects.BehaviorSubject.create<ComponentResource<List<StoreRecommend>>>()
    val messageSubject = PublishSubject.create<ComponentResource<UpdateBookList>>()
    /**
     * dataSubject is the same instance as messageSubject, not a separate stream.
     */
    @JvmField val dataSubject = messageSubject

    init {
        complete(false)
    }

    fun complete(refresh: Boolean) {
        // Loading is emitted before the request starts, so observers see Loading and then either
        // Success or Error.
        resultSubject.onNext(ComponentResource(ResourceState.Loading))
        disposables.add(
            repository
                .streamHistory(channelId, null, refresh, UserSession.isLoggedIn().toString())
                .map { ComponentResource(ResourceState.Success, it) }
                .onErrorReturn { ComponentResource(ResourceState.Error(it)) }
                .doOnNext { resultSubject.onNext(it) }
                .subscribe()
        )
    }

    public override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    class Factory(
        private val channelId: String,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any requested class that ExclusiveViewModel cannot be assigned to is rejected with
            // an exception.
            if (!modelClass.isAssignableFrom(ExclusiveViewModel::class.java)) {
                throw IllegalArgumentException("Unknown ViewModel class")
            }

            return ExclusiveViewModel(
                UserSession.historyApi(),
                channelId
            ) as T
        }
    }
}
