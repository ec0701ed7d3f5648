/*
 * Loads one page at a time of search-book results for a single genre and class and publishes them
 * through resultSubject. Construction requests page 0 right away. Each later loadPage call starts
 * another request whose success or error, wrapped as a resource, becomes the subject's newest
 * value. Subscriptions collect in one container that is disposed when the view model is cleared.
 * The nested factory builds instances with the repository taken from UserSession.
 */
package net.lorrefen.freenovel.app.genre.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.disposables.CompositeDisposable
import app.model2.Pagination
import app.model2.SearchBook
import app.feedback.repository.LibraryApi
import app.common.data.ComponentResource
import session.UserSession

class GenreMoreViewModel(
    private val repository: LibraryApi,
    private val genreId: Int,
    private val classId: String
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject replays its latest resource to each new subscriber, so a view that
     * subscribes after a page arrives still receives it.
     */
    val resultSubject = io.reactivex.subjects.BehaviorSubject.create<ComponentResource<Pagination<SearchBook>>>()

    init {
        loadPage(0)
    }

    fun loadPage(page: Int) {
        // Wrap the loaded page (or the error) in a resource and push it to resultSubject
        val d = repository.fetchLibraryRange(genreId, classId, page, null, null, null)
            .map { result: Pagination<SearchBook> -> ComponentResource.success(result) }
            .onErrorReturn { ComponentResource.error(it) }
            .doOnSuccess { resultSubject.onNext(it) }
            .subscribe()
        disposables.add(d)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels requests still in flight, so no result reaches resultSubject after the
        // view model is gone.
        disposables.dispose()
    }

    class GenreMoreViewModelFactory(
        private val genreId: Int,
        private val classId: String,
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(GenreMoreViewModel::class.java)) {
                val repository = UserSession.provideLibraryApi()
                return GenreMoreViewModel(repository, genreId, classId) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
