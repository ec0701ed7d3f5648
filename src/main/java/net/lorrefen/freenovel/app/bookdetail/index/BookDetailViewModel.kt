/*
 * Holds one book's detail, its recent chapters, its cached chapter ids and the signed-in account
 * in Rx subjects that the UI observes. Construction subscribes to the account stream, loads
 * chapters, watches the cached ids, fetches the details, and links stateSubject to pagesSubject.
 * Each account emission goes to statusSubject and reruns checkUnread. postState emits Loading into
 * pagesSubject and then a state that becomes a Content page once chapters exist. Every
 * subscription goes into one CompositeDisposable, which onCleared disposes.
 */
package net.lorrefen.freenovel.app.bookdetail.index

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.elritix.data.BookDataRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import session.UserSession as RepositoryProvider

import app.model2.Book
import app.model2.Chapter
import app.model2.User

import app.feedback.repository.ContentApi as BookRepository
import app.feedback.repository.AccountApi as UserRepository

import app.common.data.ComponentResource as Resource
import app.common.data.ResourceState

class BookDetailViewModel(
    @JvmField val bookId: Int,
    val userRepository: UserRepository,
    @JvmField val bookRepository: BookRepository
) : ViewModel() {

    /**
     * onCleared disposes this container, which ends every stream and request started here at once.
     * A disposable added after that point is disposed immediately.
     */
    val disposables = CompositeDisposable()

    /**
     * A BehaviorSubject replays its latest value, so a screen that subscribes late still receives
     * the book.
     */
    @JvmField val detailSubject = BehaviorSubject.create<Book>()

    val chaptersSubject = BehaviorSubject.create<List<Chapter>>()

    val tagsSubject = BehaviorSubject.create<Set<String>>()

    @JvmField val statusSubject = BehaviorSubject.create<User>()

    var loading = false

    @JvmField val loadingSubject = PublishSubject.create<Resource<Boolean>>()

    /**
     * A PublishSubject reaches only current subscribers. It fires once after each successful
     * loadBook(true) and never for a non-refresh load.
     */
    val messageSubject = PublishSubject.create<Unit>()

    val pagesSubject = BehaviorSubject.create<Resource<Pair<Int, List<Chapter>>>>()

    val stateSubject = PublishSubject.create<Boolean>()

    /**
     * Collects chapter ids from every fetchTopic success. addAll merges repeated ids, and nothing
     * here ever clears the set.
     */
    val selectedIds = mutableSetOf<Int>()

    var pending: Disposable? = null

    init {
        // Each account emission updates statusSubject first and then calls checkUnread, so a
        // sign-in triggers a topic fetch.
        disposables.add(userRepository.streamAccount()
            .doOnNext { statusSubject.onNext(it) }
            .doOnNext { checkUnread() }
            .subscribe())
        loadBook(false)

        val repository = bookRepository as BookDataRepository
        // If this stream fails it ends, and the substitute empty set arrives below doOnNext.
        // tagsSubject therefore keeps whatever set it last held.
        val tags = repository.observeCachedChapterIds(bookId).doOnNext { tagsSubject.onNext(it) }
        disposables.add(tags.onErrorReturnItem(emptySet()).subscribe())

        pending?.dispose()
        // The empty error handler swallows a failure, and detailSubject then never gets a value.
        val disposable = repository.fetchDetails(bookId).doOnSuccess { detailSubject.onNext(it) }.subscribe({ }, { })
        pending = disposable
        disposables.add(disposable)

        // Calling it here as well as on account emissions lets a user who is already signed in
        // fetch before the stream emits. fetchTopic may therefore run twice, which addAll
        // tolerates.
        checkUnread()
        disposables.add(
            stateSubject.switchMap {
                loading = it
                // Each state emission maps the current chapters to Content in display mode 1 (paid
                // chapters marked and locked, as the full catalog shows them), e.g. (1, list).
                // Nothing is emitted until chaptersSubject holds a value.
                chaptersSubject.map { chapters -> Resource(ResourceState.Content, 1 to chapters) }
            }.doOnNext {
                pagesSubject.onNext(it)
            }
                .subscribe()
        )
    }

    /**
     * Passes refresh on to fetchRecent and publishes the result to chaptersSubject on success.
     * Failures are swallowed, so the last chapters stay in place.
     */
    fun loadBook(refresh: Boolean) {
        val disposable = bookRepository.fetchRecent(bookId, refresh)
            .doOnSuccess { chapters ->
                chaptersSubject.onNext(chapters)
                if (refresh) messageSubject.onNext(Unit)
            }
            .subscribe({ }, { })
        disposables.add(disposable)
    }

    /**
     * Loading is emitted before the state, so observers see Loading first. If no chapters have
     * arrived yet, Loading remains the latest page.
     */
    fun postState(state: Boolean) {
        pagesSubject.onNext(Resource(ResourceState.Loading))
        stateSubject.onNext(state)
    }

    fun checkUnread() {
        // Only for a signed-in user
        if (RepositoryProvider.userId() <= 0) return
        // Both success and error map to true, and the result is discarded. The only effect is that
        // the topic's chapter ids are added to selectedIds.
        val disposable = bookRepository.fetchTopic(bookId)
            .doOnSuccess { selectedIds.addAll(it.chapterIds.toList()) }
            .map { true }
            .onErrorReturnItem(true)
            .subscribe()
        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    class Factory(
        val bookId: Int
    ) : ViewModelProvider.Factory {
        /**
         * Only BookDetailViewModel or one of its supertypes is accepted. The model is built from
         * the captured bookId and the repositories from RepositoryProvider, and any other class
         * throws.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(BookDetailViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return BookDetailViewModel(bookId, RepositoryProvider.accountApi(), RepositoryProvider.bookRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
