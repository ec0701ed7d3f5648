package net.lorrefen.freenovel.app.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feedback.repository.ContentApi
import app.feedback.repository.PlaybackApi
import com.applovin.exoplayer2.a.w_2
import com.applovin.exoplayer2.b0_2
import com.applovin.exoplayer2.m.p_2
import com.elritix.data.DispatchingConsumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.k_2
import io.reactivex.internal.operators.single.d_2
import io.reactivex.subjects.PublishSubject
import app.model2.Book
import model.Comment
import app.model2.Pagination
import net.lorrefen.freenovel.app.bookdetail.MultiActionConsumer
import app.common.data.ComponentResource
import app.common.data.ResourceState
import session.UserSession
import java.util.concurrent.TimeUnit

/**
 * Comment screen state for one book: the book detail request and every comment page use bookId,
 * and likes arrive through likeSubject.
 */
class CommentViewModel(
    private val bookId: Int,
    private val repository: PlaybackApi,
    private val bookRepository: ContentApi,
) : ViewModel() {
    val disposables = io.reactivex.disposables.a_2()

    val commentsSubject: io.reactivex.subjects.a_2<ComponentResource<Pagination<Comment>>> =
        io.reactivex.subjects.a_2()

    val loadStateSubject = io.reactivex.subjects.a_2<Book>()

    val likeSubject = PublishSubject.create<Pair<Int, Comment>>()

    val likeResultSubject = PublishSubject.create<ComponentResource<Pair<Int, Comment>>>()

    /**
     * Page sent with each fetch; 0 is the first page.
     */
    private var page = 0

    /**
     * Sort order sent with each fetch; it stays 1 until changeSort replaces it.
     */
    private var sortType: Int = 1

    /**
     * The book request and the first comment page start during construction.
     */
    init {
        disposables.b(d_2(bookRepository.fetchDetails(bookId, false), w_2(this, 5)).n())

        loadComments(false)

        // Handles the like requests pushed into likeSubject
        disposables.b(
            k_2(likeSubject)
                .k(400L, TimeUnit.MICROSECONDS)
                .a(MultiActionConsumer(this, 4), Functions.d, Functions.c, Functions.c)
                .g()
        )
    }

    fun loadComments(
        loadMore: Boolean,
    ) {
        // The loading state is only published for the first page
        if (page == 0 && loadMore) {
            commentsSubject.onNext(ComponentResource(ResourceState.Loading))
        }

        val comments = repository.fetchPlayback(
            bookId,
            1,
            page,
            null,
            null,
            1,
            sortType
        ).j(p_2(this, 4)).l(b0_2.r)
        disposables.b(d_2(comments, DispatchingConsumer(this, 8)).n())
    }

    fun changeSort(sort: Int) {
        // page is reset before the reload so the new order starts from its first page instead of
        // continuing the old paging.
        page = 0
        sortType = sort
        loadComments(false)
    }

    /**
     * Each instance is bound to one bookId; a modelClass that CommentViewModel cannot be assigned
     * to throws IllegalArgumentException.
     */
    class Factory(private val bookId: Int) : ViewModelProvider.Factory {
        /**
         * The unchecked cast to T is backed by the isAssignableFrom check below.
         */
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
        disposables.e()
    }
}
