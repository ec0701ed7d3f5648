/*
 * Holds one book's detail and its comment pages, and turns like requests into vote calls.
 * Construction fetches the detail and the first page. loadComments publishes each page's state
 * into commentsSubject and keeps the next page token, which nextPage uses as the page to request.
 * Likes pushed into likeSubject are sent to the repository, and every subscription goes into
 * disposables, disposed in onCleared.
 */
package net.lorrefen.freenovel.app.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feedback.repository.ContentApi
import app.feedback.repository.PlaybackApi
import io.reactivex.subjects.PublishSubject
import app.model2.Book
import app.model2.Comment
import app.model2.Pagination
import app.common.data.ComponentResource
import app.common.data.ResourceState
import session.UserSession
import java.util.concurrent.TimeUnit

class CommentViewModel(
    private val bookId: Int,
    val repository: PlaybackApi,
    private val bookRepository: ContentApi,
) : ViewModel() {
    val disposables = io.reactivex.disposables.CompositeDisposable()

    @JvmField val commentsSubject: io.reactivex.subjects.BehaviorSubject<ComponentResource<Pagination<Comment>>> =
        io.reactivex.subjects.BehaviorSubject.create()

    val detailSubject = io.reactivex.subjects.BehaviorSubject.create<Book>()

    val likeSubject = PublishSubject.create<Pair<Int, Comment>>()

    @JvmField val likeResultSubject = PublishSubject.create<ComponentResource<Pair<Int, Comment>>>()

    var page = 0
    @JvmField var nextPage = 0

    private var sortType: Int = 1

    init {
        disposables.add(bookRepository.fetchDetails(bookId, false).doOnSuccess { detailSubject.onNext(it) }.subscribe({ }, { }))

        loadComments(false)

        // Handles the like requests pushed into likeSubject
        disposables.add(
            likeSubject
                .throttleFirst(400L, TimeUnit.MILLISECONDS)
                .doOnNext { pair -> val comment = pair.second
                    // Passes the negation of hasVoted(), so each request flips the comment's vote;
                    // success and error go to CommentVoteConsumer instances told apart by 0 or 1.
                    disposables.add(repository.setPlaybackState(comment.commentId, !comment.hasVoted())
                        .subscribe(CommentVoteConsumer(comment, this, pair, 0), CommentVoteConsumer(comment, this, pair, 1))) }
                .subscribe()
        )
    }

    fun loadComments(
        loadMore: Boolean,
    ) {
        // The loading state is only published for the first page
        if (page == 0 && !loadMore) {
            commentsSubject.onNext(ComponentResource(ResourceState.Loading))
        }

        // Errors become an Error state, so the subscription below still receives them and
        // publishes them.
        val comments = repository.fetchPlayback(
            bookId,
            1,
            page,
            null,
            null,
            1,
            sortType
        ).map { pagination ->
            if (pagination.total == 0) ComponentResource<Pagination<Comment>>(ResourceState.Empty)
            else if (pagination.next != null && pagination.next!! < 0 && page != 0 && pagination.data.isEmpty()) ComponentResource(ResourceState.Idle)
            else ComponentResource(ResourceState.Content, pagination)
        }.onErrorReturn { ComponentResource(ResourceState.Error(it)) }
        disposables.add(comments.subscribe { it ->
            commentsSubject.onNext(it)
            // A missing page or token leaves nextPage at 0, which nextPage() reads as nothing more
            // to load.
            nextPage = it.data?.nextToken?.toInt() ?: 0
        })
    }

    fun nextPage() {
        // Without a next page (0 is the first one, already shown) there is nothing more to load.
        if (nextPage == 0) return
        page = nextPage
        loadComments(true)
    }

    fun changeSort(sort: Int) {
        // Going back to page 0 makes loadComments publish Loading again and fetch the first page
        // in the new order.
        page = 0
        sortType = sort
        loadComments(false)
    }

    class Factory(private val bookId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(CommentViewModel::class.java)) {
                return CommentViewModel(
                    bookId,
                    UserSession.playbackApi(),
                    UserSession.contentApi()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
