/*
 * ViewModel holding a ConfigApi repository, a subject for login page-config events and a
 * disposable set that is cleared in onCleared. Its nested factory builds it from
 * UserSession.configApi().
 */
package net.lorrefen.freenovel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feedback.repository.ConfigApi
import io.reactivex.subjects.PublishSubject
import session.UserSession

class BaseFragmentViewModel(val repository: ConfigApi) : ViewModel() {
    /**
     * A PublishSubject delivers only to current subscribers; events emitted earlier are not
     * replayed.
     */
    val loginEvents: PublishSubject<BaseActivity.PageConfig> = PublishSubject.create()
    val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    class BaseFragmentViewModelFactory : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!modelClass.isAssignableFrom(BaseFragmentViewModel::class.java)) {
                throw ClassCastException("not BaseFragmentViewModel class")
            }
            return BaseFragmentViewModel(UserSession.configApi()) as T
        }
    }
}
