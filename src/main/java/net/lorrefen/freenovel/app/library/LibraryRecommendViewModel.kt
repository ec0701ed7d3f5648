package net.lorrefen.freenovel.app.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.elritix.data.DispatchingCallback
import com.elritix.data.RecommendCallback

import io.reactivex.subjects.PublishSubject

import net.lorrefen.freenovel.app.bookdetail.BookDetailActionConsumer
import net.lorrefen.freenovel.app.bookdetail.MultiActionConsumer

import app.model2.Recommend
import app.model2.BookAndExtension
import app.model2.ActOperationList

import app.feedback.repository.LibraryApi
import app.feedback.repository.TrackingState
import app.feedback.repository.ContentApi
import app.feedback.repository.CatalogApi

import session.UserSession

class LibraryRecommendViewModel(
    private val repository: ContentApi,
    private val recommendRepository: LibraryApi,
    private val settingsRepository: TrackingState,
    private val benefitsRepository: CatalogApi
) : ViewModel() {
    var currentBook: Recommend? = null

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    val booksSubject = io.reactivex.subjects.a_2<List<BookAndExtension>>()

    val loadingSubject = PublishSubject.create<Boolean>()

    val addSubject = io.reactivex.subjects.a_2<Recommend>()

    val removeSubject = io.reactivex.subjects.a_2<Recommend>()

    val resultSubject = io.reactivex.subjects.a_2<ActOperationList>()

    init {
        // Both streams are subscribed as soon as the view model is built, before any screen asks
        // for them.
        repository.observeLibraryBooks()
            .g(DispatchingCallback(this, 13), LibraryConsumers.ON_ERROR)
            .also { disposables.b(it) }
        benefitsRepository.getActOperations(18, null)
            .g(MultiActionConsumer(this, 5), BookDetailActionConsumer.ON_ERROR)
            .also { disposables.b(it) }

    }

    /**
     * The ids and isFromBookDetail go to the add job. hasRechargeBanner reaches only
     * LibrarySubjectRunnable.
     */
    fun addBooksToLibrary(bookIds: Set<Int>, isFromBookDetail: Boolean, hasRechargeBanner: Boolean) {
        bookIds.let { ids ->
            disposables.b(
                io.reactivex.internal.operators.completable.b_2(
                    LibraryActionConsumer(
                        ids,
                        this,
                        isFromBookDetail
                    )
                )
                    .i(p9.a_2.c)
                    .d(LibrarySubjectRunnable(this, hasRechargeBanner))
                    .g()
            )
        }
    }

    fun loadRecommendBooks() {
        // Asks the "tj_bookshelf" slot for at most six books.
        recommendRepository.getRecommendBooks("tj_bookshelf", limit = 6)
            .g(RecommendCallback(this, 14))
            .n()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.e()
    }

    class LibraryRecommendViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Every dependency comes from UserSession, which must be ready before the first
            // request.
            if (modelClass.isAssignableFrom(LibraryRecommendViewModel::class.java)) {
                return LibraryRecommendViewModel(
                    UserSession.contentApi(), UserSession.libraryApi(), UserSession.trackingState(),
                    UserSession.catalogApi()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
