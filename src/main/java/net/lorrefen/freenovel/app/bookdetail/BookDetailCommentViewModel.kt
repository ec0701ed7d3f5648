package net.lorrefen.freenovel.app.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.data.ComponentResource
import app.feedback.repository.PlaybackApi
import session.UserSession
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import net.lorrefen.freenovel.ConsumerDispatcher

class BookDetailCommentViewModel(val repository: PlaybackApi) : ViewModel() {

    val disposables = CompositeDisposable()
    val resultSubject = PublishSubject.create<ComponentResource<String>>()

    fun postComment(
        bookId: Int,
        replyId: Int,
        bookCommentId: Int,
        text: String,
        openType: Int
    ) {
        // The arguments are ordered replyId, bookCommentId, bookId. This follows
        // sendPlaybackPosition, not postComment's own parameters, so keep the order when either
        // signature changes.
        val single = repository.sendPlaybackPosition(
            replyId,
            bookCommentId,
            bookId,
            text,
            openType
        )
        val disposable = io.reactivex.internal.operators.single.c(
            io.reactivex.internal.operators.single.d_2(single, BookDetailRetryConsumer(this, 1)),
            ConsumerDispatcher(this, 1)
        ).n()
        // Registered with disposables so that onCleared can end an unfinished request along with
        // the rest.
        disposables.b(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.e()
    }

    /**
     * Builds only BookDetailCommentViewModel. Any other class throws, so this factory cannot be
     * shared with other view models.
     */
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(BookDetailCommentViewModel::class.java)) {
                return BookDetailCommentViewModel(UserSession.playbackApi()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
