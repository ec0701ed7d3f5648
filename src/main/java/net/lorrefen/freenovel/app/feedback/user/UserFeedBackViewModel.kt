/*
 * Loads feedback pages from AccountApi and publishes each result as a success or error resource on
 * resultSubject, which UserFeedBackFragment observes. Construction starts loading offset 0 right
 * away. Later loads come from the fragment's refresh, retry, load-more and return from the submit
 * screen.
 */
package net.lorrefen.freenovel.app.feedback.user

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import session.UserSession
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.model2.FeedItem
import app.feedback.repository.AccountApi
import app.common.data.ComponentResource as Resource

class UserFeedBackViewModel(val repository: AccountApi) : ViewModel() {
    val disposables = CompositeDisposable()
    /**
     * A PublishSubject keeps no value, so a result emitted before a subscriber attaches is not
     * replayed to it.
     */
    val resultSubject: PublishSubject<Resource<List<FeedItem>>> = PublishSubject.create()
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    init {
        loadPage(0)
    }

    /**
     * offset is the number of rows already loaded, 0 for a fresh list. onErrorReturn turns a
     * failure into an error resource, so each call ends in one success or error emission rather
     * than an error signal. No Loading resource is emitted here.
     */
    fun loadPage(offset: Int) {
        val disposable = repository.fetchTransactions(offset)
                .map { Resource.success(it) }
                .onErrorReturn { Resource.error(it) }
                .doOnSuccess { resultSubject.onNext(it) }
                .subscribe()
        disposables.add(disposable)
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(UserFeedBackViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return UserFeedBackViewModel(UserSession.provideAccountApi()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
