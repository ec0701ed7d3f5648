/*
 * Holds the state that the email flow activity and fragment share: the current EmailState in
 * LiveData, plus the Rx subjects the fragment pushes API results into and listens on. On creation
 * it subscribes to repository.fetchBalance, which fills verifyResultSubject, and posts
 * INPUT_EMAIL. onCleared disposes that subscription, and the factory builds the model from
 * UserSession's APIs.
 */
package net.lorrefen.freenovel.app.settings.email.bindemail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feedback.repository.AccountApi
import app.feedback.repository.UserApi
import app.model2.Message
import app.model2.User
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import net.lorrefen.freenovel.app.settings.email.EmailState
import session.UserSession

class BindEmailViewModel(
    val repository: AccountApi,
    val localStore: UserApi
) : ViewModel() {
    val disposables = CompositeDisposable()
    val verifyResultSubject = BehaviorSubject.create<User>()
    val emailSubject = BehaviorSubject.create<Message>()
    val passwordSubject = PublishSubject.create<Message>()
    val codeSubject = BehaviorSubject.create<Message>()
    /**
     * This is the same object as codeSubject under a second name, not a copy.
     */
    @JvmField val messageSubject = codeSubject
    val submitEnabledSubject = BehaviorSubject.create<Boolean>()
    val stateLiveData = MutableLiveData<EmailState>()

    init {
        disposables.add(
            repository.fetchBalance()
                .subscribe({
                    verifyResultSubject.onNext(it)
                }, { it.printStackTrace() })
        )

        // Because this is posted, the value stays null until the main thread dispatches it.
        stateLiveData.postValue(EmailState.INPUT_EMAIL)
    }

    fun setState(state: EmailState) {
        // postValue works from any thread. If several states are posted before the main thread
        // runs, only the last one is delivered.
        stateLiveData.postValue(state)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    class BindEmailViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other class requested through this factory gets an IllegalArgumentException.
            if (modelClass.isAssignableFrom(BindEmailViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return BindEmailViewModel(
                    UserSession.accountApi(),
                    UserSession.provideUserApi()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
