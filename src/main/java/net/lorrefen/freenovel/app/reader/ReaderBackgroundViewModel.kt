/*
 * Turns each request on colorSubject, an int array paired with a string, into a catalog
 * fetchDetails call, and republishes each outcome as a resource on resultSubject. The subscription
 * starts in init and lasts until onCleared disposes it.
 */
package net.lorrefen.freenovel.app.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.data.ComponentResource
import app.common.data.ResourceState
import app.feedback.repository.CatalogApi
import session.UserSession
import app.model2.Message
import com.applovin.exoplayer2.a.w_2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.PublishSubject

class ReaderBackgroundViewModel(
    @JvmField val repository: CatalogApi
) : ViewModel() {

    @JvmField val disposables = CompositeDisposable()
    val colorSubject: PublishSubject<Pair<IntArray, String>> = PublishSubject.create()
    /**
     * A PublishSubject stores nothing, so a result emitted before the screen subscribes is lost.
     */
    @JvmField val resultSubject: PublishSubject<ComponentResource<Message>> = PublishSubject.create()

    init {
        // switchMapSingle drops the previous fetch when a new pair arrives, so only the latest
        // request's result is published. Errors become Error resources, which keeps the chain
        // alive for later requests. The array is copied into a list before the call.
        colorSubject.switchMapSingle { repository.fetchDetails(it.first.toList(), it.second).map { ComponentResource(ResourceState.Content, it) }.onErrorReturn { ComponentResource(ResourceState.Error(it)) } }
            .doOnNext { resultSubject.onNext(it) }
            .subscribe()
            .also { disposables.add(it) }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Ignores modelClass and builds the view model on the session's catalog API.
     */
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ReaderBackgroundViewModel(UserSession.catalogApi()) as T
        }
    }
}
