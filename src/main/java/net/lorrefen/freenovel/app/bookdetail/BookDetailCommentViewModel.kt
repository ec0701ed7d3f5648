/*
 * Sends a comment through the playback API and reports the outcome on one publish subject: a
 * Content resource with an empty string on success, or an Error resource with the parsed code and
 * description on failure. The three short entry points all funnel into the five-argument
 * postComment by filling its positional slots. Requests are kept in a disposable container that is
 * disposed when the view model is cleared.
 */
package net.lorrefen.freenovel.app.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.data.ComponentResource
import app.feedback.repository.PlaybackApi
import session.UserSession
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import errors.ApiErrorParser
import app.common.data.ResourceState

class BookDetailCommentViewModel(val repository: PlaybackApi) : ViewModel() {

    val disposables = CompositeDisposable()
    val resultSubject = PublishSubject.create<ComponentResource<String>>()

    /**
     * Passes 0 as replyId, 1 as bookCommentId and 0 as openType.
     */
    fun postComment(bookId: Int, text: String) = postComment(bookId, 0, 1, text, 0)

    /**
     * By position, chapterId lands in replyId, 2 in bookCommentId and paragraph in openType.
     */
    fun postParagraphComment(bookId: Int, chapterId: Int, paragraph: Int, text: String) = postComment(bookId, chapterId, 2, text, paragraph)

    /**
     * Uses the same mapping as the paragraph call, with the caller's type in the bookCommentId
     * slot.
     */
    fun sendComment(bookId: Int, type: Int, chapterId: Int, paragraph: Int, text: String) = postComment(bookId, chapterId, type, text, paragraph)

    fun postComment(
        bookId: Int,
        replyId: Int,
        bookCommentId: Int,
        text: String,
        openType: Int
    ) {
        val single = repository.savePlaybackPosition(
            bookId,
            replyId,
            bookCommentId,
            text,
            openType
        )
        // Outcomes reach observers only through the subject, so the empty subscribe callbacks just
        // keep RxJava from treating the error as unhandled.
        val disposable = single.doOnSuccess { resultSubject.onNext(ComponentResource(ResourceState.Content, "")) }
            .doOnError { resultSubject.onNext(ComponentResource(ResourceState.Error(ApiErrorParser.parse(it).code, ApiErrorParser.parse(it).desc))) }
            .subscribe({}, {})
        // Kept so that onCleared cancels a request still in flight, and no result is emitted after
        // that.
        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(BookDetailCommentViewModel::class.java)) {
                return BookDetailCommentViewModel(UserSession.playbackApi()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
