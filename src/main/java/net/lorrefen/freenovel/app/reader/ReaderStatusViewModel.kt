/*
 * Watches the signed-in user and a stream of ints from the reader. The login state is posted to
 * loggedInLiveData only when it changes. Inputs are deduplicated and debounced before a status
 * fetch whose result is discarded. Both subscriptions start in init and end when onCleared
 * disposes them.
 */
package net.lorrefen.freenovel.app.reader

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feedback.repository.AccountApi
import session.UserSession
import com.applovin.exoplayer2.i0_2
import com.applovin.exoplayer2.m.p_2
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class ReaderStatusViewModel(
    @JvmField val repository: AccountApi
) : ViewModel() {

    @JvmField val disposables = CompositeDisposable()
    val loggedInLiveData = MutableLiveData<Boolean>()
    /**
     * This is null until the first user arrives, so the first emission is always posted, whatever
     * its value.
     */
    var lastLoggedIn: Boolean? = null
    var lastProgress: Int? = null
    val inputSubject = PublishSubject.create<Int>()
    var debounceDisposable: Disposable? = null
    @JvmField val resultSubject = PublishSubject.create<Boolean>()
    @JvmField val timerRunning = MutableLiveData<Boolean>()

    init {
        disposables.add(
            (repository as UserDataRepository).observeUser()
                .doOnNext { user -> (user.id > 0).let { if (it != lastLoggedIn) { lastLoggedIn = it; loggedInLiveData.postValue(it) } } }
                .subscribe()
        )
        disposables.add(
            inputSubject.distinctUntilChanged()
                .debounce(300, TimeUnit.MILLISECONDS)
                .flatMapCompletable { repository.fetchStatus().ignoreElement().onErrorComplete() }
                .subscribe()
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ReaderStatusViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ReaderStatusViewModel(UserSession.accountApi()) as T
            }
            throw ClassCastException("no such class")
        }
    }
}
