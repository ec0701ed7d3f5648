/*
 * Holds the result stream that the proofread dialog observes. A PublishSubject replays nothing, so
 * each ComponentResource<Boolean> reaches only current subscribers. The factory builds the view
 * model with the session's content API, and onCleared clears disposables.
 */
package net.lorrefen.freenovel.app.reader.proofread

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.feedback.repository.ContentApi
import app.common.data.ComponentResource
import session.UserSession

class PostProofreadViewModel(private val repository: ContentApi) : ViewModel() {

    @JvmField val disposables = CompositeDisposable()
    @JvmField val resultSubject = PublishSubject.create<ComponentResource<Boolean>>()
    val submitResult get() = resultSubject

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any supertype of PostProofreadViewModel, ViewModel included, passes this check,
            // which is why the unchecked cast below holds.
            if (!modelClass.isAssignableFrom(PostProofreadViewModel::class.java))
                throw ClassCastException("not PostProofreadViewModel")
            return PostProofreadViewModel(UserSession.contentApi()) as T
        }
    }
}
