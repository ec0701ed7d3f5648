/*
 * Holds two publish subjects, one carrying Score resources and one carrying String resources, and
 * a disposable container that is disposed when the view model is cleared. Its nested factory
 * builds it with the session's content API and rejects any class it cannot be assigned to.
 */
package net.lorrefen.freenovel.app.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.data.ComponentResource
import app.feedback.repository.ContentApi
import session.UserSession
import app.model2.Score
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class BookDetailActionViewModel(val repository: ContentApi) : ViewModel() {

    val disposables = CompositeDisposable()
    @JvmField val detailSubject = PublishSubject.create<ComponentResource<Score>>()
    val messageSubject = PublishSubject.create<ComponentResource<String>>()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(BookDetailActionViewModel::class.java)) {
                return BookDetailActionViewModel(UserSession.contentApi()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
