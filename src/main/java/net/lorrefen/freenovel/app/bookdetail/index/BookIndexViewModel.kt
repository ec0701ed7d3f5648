/*
 * Mirrors the account stream into a behavior subject that replays the latest User to late
 * subscribers. The subscription starts as soon as the view model is built and is disposed on
 * clear. The view model also exposes a set of loaded chapter ids, a unit signal subject and a paid
 * flag, which callers fill and read themselves.
 */
package net.lorrefen.freenovel.app.bookdetail.index

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feedback.repository.AccountApi
import session.UserSession
import app.model2.User
import io.reactivex.disposables.CompositeDisposable

class BookIndexViewModel(val repository: AccountApi) : ViewModel() {

    val disposables = CompositeDisposable()

    val subject = io.reactivex.subjects.BehaviorSubject.create<User>()

    /** Chapter ids loaded so far, the signal sent after each batch, and whether the book is paid. */
    @JvmField val loadedChapterIds = mutableSetOf<Int>()
    @JvmField val chapterUpdates = io.reactivex.subjects.PublishSubject.create<Unit>()
    @JvmField var paid = false

    init {
        disposables.add(repository.streamAccount()
            .doOnNext { subject.onNext(it) }
            .subscribe({ }, { }))
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    class Factory(bookId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(BookIndexViewModel::class.java)) {
                // The account API comes from the session. The view model itself receives no book
                // id.
                return BookIndexViewModel(UserSession.accountApi()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
