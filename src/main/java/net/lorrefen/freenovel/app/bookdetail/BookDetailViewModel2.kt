/*
 * Holds a behavior subject of Message resources, which replays its latest value to each new
 * subscriber, and a disposable container that is disposed on clear.
 */
package net.lorrefen.freenovel.app.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.data.ComponentResource
import app.feedback.repository.SearchApi
import session.UserSession
import app.model2.Message
import com.elritix.data.RemoteRepository
import io.reactivex.disposables.CompositeDisposable

class BookDetailViewModel2(val repository: SearchApi) : ViewModel() {

    val disposables = CompositeDisposable()
    val reportResultSubject = io.reactivex.subjects.BehaviorSubject.create<ComponentResource<Message>>()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Unlike the other factories, this one never checks modelClass. It builds this view
            // model with a RemoteRepository over the session store for any requested class.
            return BookDetailViewModel2(RemoteRepository(UserSession.store)) as T
        }
    }
}
