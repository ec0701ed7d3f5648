/*
 * Loads the replies of one feedback item as soon as the view model is built and publishes them as
 * a ComponentResource that holds either the list or the error. Results go into a BehaviorSubject,
 * so an observer that subscribes later still gets the latest one. The request's subscription is
 * kept until onCleared.
 */
package net.lorrefen.freenovel.app.feedback.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.data.ComponentResource
import io.reactivex.disposables.CompositeDisposable
import app.model2.ReplyFeed
import app.feedback.repository.AccountApi
import session.UserSession

class FeedBackDetailViewModel(
        val repository: AccountApi,
        val feedId: Int
) : ViewModel() {

    val disposables = CompositeDisposable()

    val feedSubject = io.reactivex.subjects.BehaviorSubject.create<ComponentResource<List<ReplyFeed>>>()

    init {
        loadData()
    }

    fun loadData() {
        // onErrorReturn turns a failure into an error resource, so doOnSuccess pushes a value into
        // feedSubject in both cases. Each further call adds another request and another value.
        val disposable = repository.fetchPayments(feedId)
                .map<ComponentResource<List<ReplyFeed>>> { ComponentResource.success(it) }
                .onErrorReturn { ComponentResource.error(it) }
                .doOnSuccess { feedSubject.onNext(it) }
                .subscribe()
        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    class FeedBackDetailViewModelFactory(val feedId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!modelClass.isAssignableFrom(FeedBackDetailViewModel::class.java)) throw IllegalArgumentException("Unknown ViewModel class")
            @Suppress("UNCHECKED_CAST")
            return FeedBackDetailViewModel(
                    UserSession.accountApi(),
                    feedId
            ) as T
        }
    }
}
