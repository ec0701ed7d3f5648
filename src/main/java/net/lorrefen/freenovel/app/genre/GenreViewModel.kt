/*
 * Requests the genre list once, from the constructor, through listLibrary(null). A success becomes
 * a Content resource and a failure becomes an Error resource. genresSubject is a BehaviorSubject,
 * so each new subscriber first receives the latest value it holds.
 */
package net.lorrefen.freenovel.app.genre

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.applovin.exoplayer2.a.w_2
import com.applovin.exoplayer2.b0_2
import com.applovin.exoplayer2.c0_2
import app.common.data.ComponentResource
import app.common.data.ResourceState
import app.model2.Genre
import app.feedback.repository.LibraryApi
import session.UserSession

class GenreViewModel(val repository: LibraryApi) : ViewModel() {

    /**
     * Holds the load subscriptions and is disposed in onCleared, so a pending request stops when
     * the view model is cleared.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()

    val genresSubject = io.reactivex.subjects.BehaviorSubject.create<ComponentResource<List<Genre>>>()

    init {
        loadGenres()
    }

    /**
     * Each call adds one more subscription to disposables, so calling it again starts a new
     * request.
     */
    fun loadGenres() {
        disposables.add(
            repository.listLibrary(null)
                .map { ComponentResource(ResourceState.Content, it) }
                .onErrorReturn { ComponentResource(ResourceState.Error(it)) }
                .doOnNext(w_2(this, 10))
                .subscribe()
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    class Factory() :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T: ViewModel> create(modelClass: Class<T>): T{
            // isAssignableFrom accepts GenreViewModel or any supertype of it; any other class is
            // rejected with IllegalArgumentException.
            if (modelClass.isAssignableFrom(GenreViewModel::class.java)){
                return GenreViewModel(UserSession.libraryApi()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
