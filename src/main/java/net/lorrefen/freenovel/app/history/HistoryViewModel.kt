/*
 * Holds the history screen's state. Topics from ContentApi are pushed into a subject that replays
 * the newest list, and other subjects carry edit mode and removal results. Subscriptions share one
 * CompositeDisposable, which a reload or onCleared empties.
 */
package net.lorrefen.freenovel.app.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.subjects.PublishSubject
import app.model2.BookAndExtension
import app.feedback.repository.ContentApi
import session.UserSession

class HistoryViewModel constructor(
    val contentApi: ContentApi,
) : ViewModel() {

    val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * A new observer gets the newest list at once, even if loading finished earlier.
     */
    val bookListSubject = io.reactivex.subjects.BehaviorSubject.create<List<BookAndExtension>>()
    val editModeSubject = PublishSubject.create<Boolean>()
    /** Emits true when a removal (HistoryRunnable) is done. */
    val deleteResult = PublishSubject.create<Boolean>()

    fun loadHistory() {
        // The list is observed once at a time, so a reload replaces the earlier subscription.
        disposables.clear()
        disposables.add(
            contentApi.listTopics()
                .subscribe({ bookListSubject.onNext(it) }, { it.printStackTrace() })
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    class HistoryViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(HistoryViewModel::class.java)) {
                return HistoryViewModel(UserSession.contentApi()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /**
     * This block is declared after the fields, so disposables and the subjects already exist when
     * the first load starts.
     */
    init {
        loadHistory()
    }
}
