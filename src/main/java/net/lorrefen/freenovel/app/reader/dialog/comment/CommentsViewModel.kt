/*
 * Loads one page of comments at a time from PlaybackApi and publishes each result as a
 * ComponentResource on pageState, which resultSubject and commentsSubject expose under other
 * names. The constructor fetches the first page. refreshComment resets the page counter so the
 * next load starts over with a Loading emission, while loadMoreComment continues from the current
 * counter. likeComment toggles a comment's vote through the same API and reports the outcome, with
 * the row position, on likeStateSubject. All subscriptions go into one CompositeDisposable that
 * onCleared disposes.
 */
package net.lorrefen.freenovel.app.reader.dialog.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model2.Comment
import app.model2.Pagination
import app.feedback.repository.PlaybackApi
import app.common.data.ComponentResource
import app.common.data.ResourceState
import session.UserSession
import java.util.concurrent.TimeUnit

class CommentsViewModel(
    private val requestCommentModel: RequestCommentModel,
    @JvmField val commentRepository: PlaybackApi,
) : ViewModel() {
    /**
     * Number of pages received so far; it is also the page index sent to fetchPlayback, and it
     * only advances when a successful response is mapped.
     */
    private var page = 0
    @JvmField val disposables = CompositeDisposable()

    /**
     * A BehaviorSubject, so a subscriber that attaches late immediately gets the most recent page
     * state.
     */
    @JvmField val pageState: BehaviorSubject<ComponentResource<Pagination<Comment>>> = BehaviorSubject.create()

    @JvmField val resultSubject: BehaviorSubject<ComponentResource<Pagination<Comment>>> = pageState
    @JvmField var nextPage = 0

    @JvmField val likeSubject: PublishSubject<Pair<Int, Comment>> = PublishSubject.create()
    @JvmField val likeStateSubject: PublishSubject<ComponentResource<Pair<Int, Comment>>> = PublishSubject.create()
    init {
        loadComments()

        disposables.add(
            likeSubject
                .hide()
                .debounce(400, TimeUnit.MILLISECONDS)
                .doOnNext {
                }
                .subscribe(),
        )
    }

    fun loadComments() {
        // Only a load of the first page emits Loading up front; later loads emit nothing until
        // their result arrives.
        if (page == 0) {
            pageState.onNext(ComponentResource(ResourceState.Loading))
        }
        // The delay below is computed when this chain is built, before page is incremented, so
        // only a load starting from page 0 holds its result for 400 ms, and that includes an error
        // result.
        disposables.add(
            commentRepository.fetchPlayback(
                requestCommentModel.bookId,
                requestCommentModel.type,
                page,
                requestCommentModel.chapterId,
                requestCommentModel.indexOfParagraph,
                1
            )
                .map { pagination ->
                    page++
                    ComponentResource(
                        data = pagination,
                        state =
                            if (pagination.data.isEmpty()) {
                                // page has already been incremented here, so page == 1 means the
                                // very first request came back empty, which gives Empty; an empty
                                // later page ends the list as Complete(true).
                                if (page == 1) ResourceState.Empty
                                else ResourceState.Complete(true)
                            } else {
                                // Example: with totalPages 3, the second response leaves page at 2
                                // and 3 > 2 gives LoadMore; after the third, page is 3 and the
                                // list is Complete(true).
                                if (pagination.totalPages > page && pagination.data.isNotEmpty()) {
                                    ResourceState.LoadMore
                                } else {
                                    ResourceState.Complete(true)
                                }
                            }
                    )
                }
                .onErrorReturn {
                    // Errors become an Error state instead of ending the chain, so the subscribe
                    // below needs no error handler and page is not advanced.
                    ComponentResource(state = ResourceState.Error(it))
                }
                .delay((if (page == 0) 400 else 0).toLong(), TimeUnit.MILLISECONDS)
                .doOnSuccess { pageState.onNext(it) }
                .subscribe()
        )
    }

    val commentsSubject get() = pageState

    /**
     * Resetting page to 0 makes loadComments emit Loading again and request the first page.
     */
    fun refreshComment() {
        page = 0
        loadComments()
    }

    fun loadMoreComment() = loadComments()

    /** Sends a like (or unlike, when already voted) and publishes the updated row on likeStateSubject. */
    fun likeComment(position: Int, comment: Comment) {
        // The current vote decides the direction: a voted comment is sent false (unlike), any
        // other is sent true.
        val voted = comment.hasVoted()
        disposables.add(commentRepository.setPlaybackState(comment.commentId, !voted).subscribe({
            // The comment is changed in place only after the call succeeds; for example, a voted
            // comment with voteNum 5 becomes isVote 0 and voteNum 4.
            comment.isVote = if (voted) 0 else 1
            comment.voteNum = if (voted) comment.voteNum - 1 else comment.voteNum + 1
            likeStateSubject.onNext(ComponentResource(ResourceState.Content, position to comment))
        }, {
            // On failure the comment is left unchanged, and the position still travels with it so
            // the receiver can find the row.
            likeStateSubject.onNext(ComponentResource(ResourceState.Error(it), position to comment))
        }))
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    class CommentsViewModelFactory(private val requestCommentModel: RequestCommentModel) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(CommentsViewModel::class.java)) {
                // Only CommentsViewModel or its supertypes are built, using
                // UserSession.playbackApi(); any other requested class throws ClassCastException.
                return CommentsViewModel(requestCommentModel, UserSession.playbackApi()) as T
            }
            throw ClassCastException("not CommentsViewModel")
        }
    }
}
