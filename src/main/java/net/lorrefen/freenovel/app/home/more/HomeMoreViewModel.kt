/*
 * Loads one StoreRecommend by id through LibraryApi and publishes the result as a Resource on a
 * BehaviorSubject that the fragment observes. A load starts in init and again on each fetchBook
 * call. Each request's subscription is kept in a CompositeDisposable, which is disposed when the
 * view model is cleared. The nested factory supplies the API from UserSession together with the
 * id.
 */
package net.lorrefen.freenovel.app.home.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import session.UserSession as Injection
import io.reactivex.disposables.CompositeDisposable
import app.model2.StoreRecommend
import app.feedback.repository.LibraryApi
import resource.Resource

class HomeMoreViewModel(val repository: LibraryApi, val tjId: String) : ViewModel() {
    val disposables = CompositeDisposable()

    /**
     * Keeps the newest Resource and replays it to each new subscriber, so a view that subscribes
     * after the load has finished still receives it.
     */
    val bookSubject = io.reactivex.subjects.BehaviorSubject.create<Resource<StoreRecommend>>()

    init {
        fetchBook()
    }

    fun fetchBook() {
        disposables.add(
            repository.fetchLibraryItem(tjId, null)
                .map { Resource.success(it) }
                .onErrorReturn { Resource.error(it) }
                .doOnSuccess { bookSubject.onNext(it) }
                .subscribe()
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels any request still in flight, so it cannot emit into bookSubject
        // afterwards.
        disposables.dispose()
    }

    class HomeMoreViewModelFactory(private val tjId: String) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only HomeMoreViewModel or one of its supertypes can be requested here; any other
            // class throws.
            if (modelClass.isAssignableFrom(HomeMoreViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return HomeMoreViewModel(Injection.provideLibraryApi(), tjId) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
