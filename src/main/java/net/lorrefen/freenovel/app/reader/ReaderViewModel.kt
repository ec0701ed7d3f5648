package net.lorrefen.freenovel.app.reader

import androidx.lifecycle.ViewModel
import app.common.data.ComponentResource
import app.feedback.repository.ContentApi
import session.UserSession
import app.model2.FinishedTasks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject

/**
 * The constructor takes no arguments, so a default ViewModelProvider factory can build this class.
 */
class ReaderViewModel : ViewModel() {

    val bookRepository: ContentApi = UserSession.contentApi()
    val resultSubject: io.reactivex.subjects.a_2<ComponentResource<FinishedTasks>> =
        io.reactivex.subjects.a_2()
    val disposables = CompositeDisposable()
    val inputSubject = PublishSubject.create<Int>()

    init {
        // The chain is subscribed once at construction and kept in disposables. Every later
        // inputSubject value passes through it.
        inputSubject.b(androidx.constraintlayout.core.state.c.s)
            .d(r3.f_2(this, 7))
            .a(
                androidx.core.view.a_2(this, 14),
                Functions.d,
                Functions.c,
                Functions.c
            )
            .g()
            .also { disposables.b(it) }
    }

    override fun onCleared() {
        disposables.e()
    }
}
