package net.lorrefen.freenovel.app.rewards.activitycenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import session.UserSession
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject
import app.model2.ActAllList
import app.feedback.repository.CatalogApi
import app.common.data.ComponentResource

class ActivityCenterViewModel(private val repository: CatalogApi) : ViewModel() {

    private val disposables = io.reactivex.disposables.a_2()
    /**
     * Each keyword pushed here starts a repository actAll request, and its result is forwarded to
     * dataSubject.
     */
    private val searchSubject = PublishSubject.create<String>()
    val dataSubject = io.reactivex.subjects.a_2<ComponentResource<ActAllList>>()

    init {
        disposables.b(searchSubject.d {
            repository.actAll(it)
        }.a({
            dataSubject.onNext(it)
        }, Functions.d, Functions.c, Functions.c).g())
        // The first load, with an empty keyword, starts as soon as the view model is created.
        search("")
    }

    fun search(next: String) {
        searchSubject.onNext(next)
    }

    override fun onCleared() {
        disposables.e()
    }

    /**
     * Supplies the catalog repository from UserSession. The unchecked cast expects to be asked
     * only for ActivityCenterViewModel.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ActivityCenterViewModel(
                UserSession.catalogRepository()
            ) as T
        }
    }
}
