/*
 * Two subscriptions are made at construction and held until onCleared. One maps the repository's
 * library books to their ids and pushes each list into idsSubject. The other calls fetchByIds on
 * the io scheduler for each id sent on addLibrary. The Factory builds the view-model over
 * UserSession's content api.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feedback.repository.ContentApi
import app.model2.UserActionPopActionDetail
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import session.UserSession

/**
 * The book-list popup's state: [idsSubject] holds the ids of the books on the shelf, and every id
 * sent to [addLibrary] is put on the shelf. [bookId] carries the id of a tapped book.
 */
class ActionViewModel(val actionDetail: UserActionPopActionDetail, private val repository: ContentApi) : ViewModel() {
    val bookId = PublishSubject.create<Int>()
    val addLibrary = PublishSubject.create<Int>()
    /**
     * A BehaviorSubject, so a late subscriber gets the latest id list at once.
     */
    val idsSubject = BehaviorSubject.create<List<Int>>()
    private val disposables = CompositeDisposable()

    init {
        disposables.add(
            repository.observeLibraryBooks()
                .map { list -> list.map { it.book.id } }
                .subscribe({ idsSubject.onNext(it) }, { it.printStackTrace() })
        )
        // Failures stay inside flatMapMaybe: they are logged, then completed empty, so one failed
        // fetch never ends the stream and later ids are still handled.
        disposables.add(
            addLibrary.observeOn(Schedulers.io())
                .flatMapMaybe { id ->
                    repository.fetchByIds(intArrayOf(id)).toMaybe()
                        .doOnError { it.printStackTrace() }
                        .onErrorComplete()
                }
                .subscribe({}, { it.printStackTrace() })
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    class Factory(private val actionDetail: UserActionPopActionDetail) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ActionViewModel(actionDetail, UserSession.contentApi()) as T
    }
}
