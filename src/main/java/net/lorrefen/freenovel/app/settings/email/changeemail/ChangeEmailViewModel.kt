/*
 * Holds the change-email requests and their results for the activity and fragment. init fetches
 * the user and posts the first state. The two request methods send their answers out through
 * subjects, and onCleared cancels whatever is still running. The behavior subjects replay their
 * last value to a new subscriber, but resendEvents does not.
 */
package net.lorrefen.freenovel.app.settings.email.changeemail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import net.lorrefen.freenovel.app.settings.email.EmailState
import app.model2.Message
import app.model2.User
import app.feedback.repository.AccountApi
import app.feedback.repository.UserApi
import session.UserSession

class ChangeEmailViewModel(private val repository: AccountApi, val userDataSource: UserApi) : ViewModel() {

    val disposables = CompositeDisposable()
    val sendEmailEvents = BehaviorSubject.create<User>()
    val verifyCodeEvents = BehaviorSubject.create<Message>()
    val resendEvents = PublishSubject.create<Message>()
    val nextStepEvents = BehaviorSubject.create<Message>()

    val state = MutableLiveData<EmailState>()
    /**
     * Returns the request without subscribing to it, so nothing from it is kept in disposables.
     */
    fun refreshUser() = repository.fetchBalance()

    init {
        disposables.add(repository.fetchBalance()
            .doOnSuccess {
                sendEmailEvents.onNext(it)
            }
            .subscribe({}, { it.printStackTrace() }))
        // postValue hands the value to the main thread later, so state.value reads null until
        // then.
        state.postValue(EmailState.INPUT_EMAIL)
    }

    /**
     * Sends a code to the new address; the answer goes to verifyCodeEvents, a refusal to
     * resendEvents.
     */
    fun sendEmailCode(email: String, type: String) {
        // A thrown error becomes Message(-1, its text), with empty text when the throwable has
        // none.
        disposables.add(userDataSource.fetchUser(email, type)
            .subscribe({ verifyCodeEvents.onNext(it) }, { resendEvents.onNext(Message(-1, it.message.orEmpty())) }))
    }

    /**
     * Sets the new address with the code; the answer goes to nextStepEvents and the user is
     * fetched again, a refusal (the server's code and text) goes to resendEvents.
     */
    fun verifyEmailCode(email: String, code: String) {
        // doOnSuccess runs before flatMap, so the fragment gets the answer, whatever its code,
        // before the user is fetched again. The empty success handler drops the refetched user, so
        // sendEmailEvents keeps the one from init.
        disposables.add(userDataSource.fetchProfile(email, code)
            .doOnSuccess { nextStepEvents.onNext(it) }
            .flatMap { repository.fetchBalance() }
            .subscribe({}, DispatchConsumer(this, 0)))
    }

    class ChangeEmailViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only this class or one of its supertypes passes, through an unchecked cast; any
            // other class throws.
            if (modelClass.isAssignableFrom(ChangeEmailViewModel::class.java))
                return ChangeEmailViewModel(UserSession.accountApi(), UserSession.userApi()) as T
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every pending request but leaves the subjects open.
        disposables.clear()
    }
}
