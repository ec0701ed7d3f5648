package net.lorrefen.freenovel.app.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.data.ComponentResource
import app.feedback.repository.AccountApi
import app.feedback.repository.ContentApi
import app.feedback.repository.LibraryApi
import app.feedback.repository.PlaybackApi
import app.feedback.repository.SessionApi
import app.model2.Book
import app.model2.BookExtension
import app.model2.ChapterDetail
import app.model2.Recommend
import app.model2.SearchBook
import app.model2.TortBookInfo
import app.model2.User
import com.elritix.data.DispatchingCallback
import com.elritix.data.SwitchingCallback
import fuseable.FuseToFlowable
import fuseable.ScalarCallable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.flowable.FlowableEmpty
import io.reactivex.internal.operators.flowable.FlowableFlatMap
import io.reactivex.internal.operators.flowable.FlowableScalarXMap
import io.reactivex.internal.operators.single.SingleToFlowable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import reactive.Flowable
import session.UserSession

/**
 * Detail screen state for one book. All loading is started from loadBook. Results reach the
 * subjects through the callbacks passed to each chain.
 */
class BookDetailViewModel(
    id: Int,
    val bookRepository: ContentApi,
    val readerRepository: AccountApi,
    val settingsRepository: LibraryApi,
    val catalogRepository: PlaybackApi,
    val adRepository: SessionApi,
) : ViewModel() {

    var bookId: Int = id
    val disposables = CompositeDisposable()

    val bookSubject = BehaviorSubject.create<Book>()
    val recommendSubject = BehaviorSubject.create<List<SearchBook>>()
    val chapterSubject = BehaviorSubject.create<Recommend>()
    val statusSubject = BehaviorSubject.create<BookExtension>()
    val tagSubject = BehaviorSubject.create<User>()
    var refreshSubject = BehaviorSubject.create<Any>()
    val bookInfoSubject = PublishSubject.create<ComponentResource<ChapterDetail>>()
    val loadingSubject = PublishSubject.create<Boolean>()
    val commentsSubject = PublishSubject.create<ComponentResource<List<TortBookInfo>>>()

    init {
        // The id goes through loadBook as a string and is parsed back, so construction and later
        // reloads share one path.
        loadBook(id.toString())
    }

    fun loadBook(s: String?) {
        // A null id gives bookId 0. A non-numeric string makes parseInt throw
        // NumberFormatException, which leaves bookId unchanged.
        bookId = if (s == null) {
            0
        } else {
            Integer.parseInt(s)
        }

        // The same call runs in onCleared. Here it runs before this load adds any new
        // subscription.
        disposables.e()
        val detail = bookRepository.fetchPage(bookId)
            .f(
                com.applovin.exoplayer2.i.n_2(this, 4)
            )
            .g(
                DispatchingCallback(
                    this,
                    4
                )
            )
        // Turn the single into a flowable, using the fused form when the source offers one.
        val detailFlowable = if (detail is FuseToFlowable<*>) {
            detail.fuseToFlowable()
        } else {
            SingleToFlowable(detail)
        }
        val prefetch = BookDetailPrefetchFunction(this)
        val bufferSize = Flowable.BUFFER_SIZE
        // BUFFER_SIZE serves as both the concurrency limit and the prefetch size. A non-positive
        // value throws IllegalArgumentException before anything subscribes.
        ObjectHelper.verifyPositive(bufferSize, "maxConcurrency")
        ObjectHelper.verifyPositive(bufferSize, "bufferSize")
        // Flat-map the detail, short-cutting sources that hold a single known value.
        val prefetched = if (detailFlowable is ScalarCallable<*>) {
            val value = detailFlowable.call()
            // A scalar source holding null completes empty and never calls the prefetch function.
            if (value == null) {
                FlowableEmpty.INSTANCE
            } else {
                FlowableScalarXMap.ScalarXMapFlowable(value, prefetch)
            }
        } else {
            // delayErrors is false, so an error from the detail request ends the stream at once.
            FlowableFlatMap(detailFlowable, prefetch, false, bufferSize, bufferSize)
        }
        disposables.b(prefetched.f())
        disposables.b(
            bookRepository.streamTopics(bookId)
                .b(
                    SwitchingCallback(this, 3)
                )
                .f()
        )

        // fetchPage is called a second time for the same bookId, in a chain separate from the
        // prefetching one above.
        disposables.b(
            CompletableFromSingle(
                bookRepository.fetchPage(bookId)
                    .g(
                        BookDetailEmitConsumer(this, 0)
                    )
            ).g()
        )
        disposables.b(
            readerRepository.streamAccount()
                .b(
                    BookDetailListConsumer(this, 0)
                )
                .b(
                    BookDetailErrorConsumer(this, 0)
                )
                .f()
        )

        disposables.b(
            bookRepository.fetchFeed(bookId, 0, refresh = false, reload = false)
                .j(
                    com.applovin.exoplayer2.c0_2.t
                )
                .l(com.applovin.exoplayer2.d0_2.r)
                .g(
                    MultiActionConsumer(this, 0)
                )
                .n()
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.e()
    }

    /**
     * Builds the view model for a fixed bookId, taking every repository from the session. Any
     * other class throws IllegalArgumentException.
     */
    class BookDetailViewModelFactory(val bookId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(BookDetailViewModel::class.java)) {
                return BookDetailViewModel(
                    id = bookId,
                    bookRepository = UserSession.contentApi(),
                    readerRepository = UserSession.accountApi(),
                    settingsRepository = UserSession.libraryApi(),
                    catalogRepository = UserSession.playbackApi(),
                    adRepository = UserSession.sessionApi(),
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
