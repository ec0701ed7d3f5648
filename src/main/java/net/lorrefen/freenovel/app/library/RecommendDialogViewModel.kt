/*
 * Holds state for the recommend dialog that is assigned from outside: a repository, a book list, a
 * disposables container and a selected-ids subject.
 */
package net.lorrefen.freenovel.app.library

import androidx.lifecycle.ViewModel

import app.model2.Book

import app.feedback.repository.ContentApi

class RecommendDialogViewModel : ViewModel() {

    lateinit var repository: ContentApi

    var books: List<Book>? = null

    lateinit var disposables: io.reactivex.disposables.CompositeDisposable

    var selectedIdsSubject: io.reactivex.subjects.BehaviorSubject<List<Int>>? = null


    override fun onCleared() {
        // disposables is lateinit, so it must have been assigned before the view model is cleared,
        // or this line throws.
        disposables.clear()
        super.onCleared()
    }

}
