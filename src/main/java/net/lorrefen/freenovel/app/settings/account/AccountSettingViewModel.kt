/*
 * Loads and holds account state for the account settings screen. On creation it fetches the
 * status, stored in accounts and pushed to accountsSubject, and the user for userSubject; those
 * BehaviorSubjects replay their latest value to late subscribers. Link and unlink progress goes
 * out on PublishSubjects as Loading, Error and Idle, with unbindStates fed by the fragment. Every
 * request is kept in disposables, which onCleared disposes.
 */
package net.lorrefen.freenovel.app.settings.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import session.UserSession
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.model2.AccountList
import app.model2.User
import app.feedback.repository.AccountApi
import app.common.data.ComponentResource
import app.common.data.ResourceState

class AccountSettingViewModel(val repository: AccountApi) : ViewModel() {
    val disposables = CompositeDisposable()
    val linkStates = PublishSubject.create<ComponentResource<List<AccountList>>>()
    val unbindStates = PublishSubject.create<ComponentResource<String>>()
    val accountsSubject = BehaviorSubject.create<List<AccountList>>()
    val userSubject = BehaviorSubject.create<User>()
    /**
     * Last list received, returned by refreshUser when a fetch fails.
     */
    var accounts: List<AccountList> = emptyList()

    init {
        // On failure only a stack trace is printed, so accountsSubject stays empty until a refresh
        // succeeds.
        disposables.add(repository.fetchStatus()
            .doOnSuccess {
                accounts = it.accounts
                accountsSubject.onNext(it.accounts)
            }
            .subscribe({}, { it.printStackTrace() }))
        // The unbind check needs the user, so it is the user that goes to userSubject.
        disposables.add(repository.fetchBalance()
            .doOnSuccess { userSubject.onNext(it) }
            .subscribe({}, { it.printStackTrace() }))
    }

    fun linkAccount(token: String, platformName: String) {
        linkStates.onNext(ComponentResource(ResourceState.Loading))
        // Errors go out first with code -1; doFinally then sends Idle and refreshes with true
        // after success or error alike, so the view gets a new list push either way.
        disposables.add(repository.linkAccount(token, platformName)
            .doOnError {
                linkStates.onNext(ComponentResource(ResourceState.Error(-1, it.message.orEmpty())))
            }
            .doFinally { linkStates.onNext(ComponentResource(ResourceState.Idle))
                refreshUser(true) }
            .subscribe({}, { it.printStackTrace() }))
    }

    /**
     * Errors keep the last stored list, so a failed fetch does not clear accounts. The list
     * is always stored but only pushed to the view when isStateInactive is true.
     */
    fun refreshUser(isStateInactive: Boolean) {
        // onErrorReturn turns failures into the cached list, so subscribe needs no error handler.
        disposables.add(repository.fetchStatus()
            .map { status -> status.accounts }
            .onErrorReturn { this.accounts }
            .doOnSuccess { accounts ->
                this.accounts = accounts
                if (isStateInactive) {
                    accountsSubject.onNext(accounts)
                }
            }
            .subscribe())
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(AccountSettingViewModel::class.java)) {
                return AccountSettingViewModel(UserSession.accountApi()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
