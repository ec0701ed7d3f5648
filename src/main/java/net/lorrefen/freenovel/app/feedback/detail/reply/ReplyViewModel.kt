/*
 * Holds the reply request state for ReplyDialog. The dialog adds its upload subscription to
 * disposables and pushes the server's Message into resultSubject, which replays the latest message
 * to new subscribers. Both outlive the dialog's view, and disposables is disposed in onCleared.
 */
package net.lorrefen.freenovel.app.feedback.detail.reply

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.disposables.CompositeDisposable
import app.model2.Message
import app.feedback.repository.AccountApi
import session.UserSession

class ReplyViewModel(
        val repository: AccountApi
) : ViewModel() {

    val disposables = CompositeDisposable()

    val resultSubject = io.reactivex.subjects.BehaviorSubject.create<Message>()


    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Builds the view model with the account API from UserSession and rejects any other requested
     * class.
     */
    class ReplyViewModelFactory() : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!modelClass.isAssignableFrom(ReplyViewModel::class.java)) throw IllegalArgumentException("Unknown ViewModel class")
            @Suppress("UNCHECKED_CAST")
            return ReplyViewModel(
                    UserSession.accountApi()
            ) as T
        }
    }

}
