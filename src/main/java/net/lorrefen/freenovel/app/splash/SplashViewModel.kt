/*
 * Holds the splash ad state. On creation it fetches the ad config through the repository and
 * handles success on the main thread. It exposes a BehaviorSubject of AdConfig for the fragment,
 * and its subscriptions are cleared when the ViewModel is cleared.
 */
package net.lorrefen.freenovel.app.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import com.elritix.data.AdsRepository
import com.elritix.data.DispatchingCallback
import app.model2.AdConfig
import app.feedback.repository.ReportApi
import session.UserSession

class SplashViewModel(
    val repository: ReportApi
) : ViewModel() {

    val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * The subject keeps its latest AdConfig, so subscribers that arrive later still receive it.
     */
    val stateSubject = io.reactivex.subjects.BehaviorSubject.create<AdConfig>()

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Builds only SplashViewModel, using the repository from UserSession.reportApi(). Any other
     * class throws IllegalArgumentException.
     */
    class Factory : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(SplashViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SplashViewModel(UserSession.reportApi()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    init {
        // The repository is cast to AdsRepository for the fetch, so a ReportApi that is not one
        // throws ClassCastException here. A successful result goes to DispatchingCallback with
        // case 25.
        disposables.add(
            (repository as AdsRepository).fetchAdConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(DispatchingCallback(this, 25))
                .subscribe()
        )
    }
}
