/*
 * Loads history recommendations for one category and publishes their state through a
 * BehaviorSubject, so a late subscriber still receives the latest value. Loading starts in the
 * constructor. Each loadBooks call emits Loading, then Content per stream item or an Error, and
 * its subscription lives until onCleared.
 */
package net.lorrefen.freenovel.app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritix.data.BookListConsumer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model2.Book
import app.model2.StoreRecommend
import app.feedback.repository.HistoryApi
import app.common.data.ComponentResource
import app.common.data.ResourceState
import session.UserSession

class HomeViewModel(
    val repository: HistoryApi,
    private val categoryId: Int
) : ViewModel() {

    val disposables: CompositeDisposable = CompositeDisposable()

    private val bookCache = UserSession.bookCache()

    val stateSubject = BehaviorSubject.create<ComponentResource<List<StoreRecommend>>>()
    /**
     * The same subject object under another name, exposed as a plain Java field.
     */
    @JvmField val dataSubject = stateSubject

    /**
     * A PublishSubject keeps no value, so subscribers see only emissions made after they
     * subscribe.
     */
    val eventSubject = PublishSubject.create<ComponentResource<List<Book>>>()


    init {
        loadBooks(false)
    }

    fun loadBooks(refresh: Boolean) {
        stateSubject.onNext(ComponentResource(ResourceState.Loading))

        // onErrorReturn turns a failure into an Error resource and ends the stream, so the empty
        // subscribe() never meets an error; refresh is passed through to the repository.
        disposables.add(
            repository.streamHistoryRange(
                null,
                refresh,
                UserSession.userId().toString(),
                categoryId
            )
                .map { ComponentResource(ResourceState.Content, it) }
                .onErrorReturn { ComponentResource(ResourceState.Error(it)) }
                .doOnNext(BookListConsumer(this, 10))
                .subscribe()
        )
    }


    public override fun onCleared() {
        super.onCleared()
        // clear disposes the running streams but, unlike dispose, leaves the composite usable.
        disposables.clear()
    }

    class Factory(private val categoryId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
                return HomeViewModel(
                    UserSession.historyApi(),
                    categoryId
                ) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
