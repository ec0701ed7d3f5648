/*
 * Holds the feedback submission screen's AccountApi repository, a CompositeDisposable for its
 * subscriptions and a PublishSubject of Message results. The nested Factory builds it with
 * UserSession's account API.
 */
package net.lorrefen.freenovel.app.feedback.submit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import session.UserSession
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.model2.Message
import app.feedback.repository.AccountApi

class SubmitFeedBackViewModel(val repository: AccountApi) : ViewModel() {
    val disposables = CompositeDisposable()
    val resultSubject: PublishSubject<Message> = PublishSubject.create()
    override fun onCleared() {
        super.onCleared()
        // clear disposes the current subscriptions but leaves the container usable, unlike
        // dispose.
        disposables.clear()
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class this ViewModel can be assigned to gets a new instance; every other class
            // reaches the exception below.
            if (modelClass.isAssignableFrom(SubmitFeedBackViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SubmitFeedBackViewModel(UserSession.provideAccountApi()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
