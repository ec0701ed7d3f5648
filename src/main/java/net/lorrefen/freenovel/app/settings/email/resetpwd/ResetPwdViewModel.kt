/*
 * Runs the password-reset requests for the activity and fragment. init loads the user and posts
 * INPUT_EMAIL, and sendEmailCode, verifyEmailCode and resetPassword each start one request. Each
 * refusal becomes Message(-1, text) on resendEvents. Results reach the fragment through subjects,
 * while step changes go through setState. onCleared disposes whatever is still running.
 */
package net.lorrefen.freenovel.app.settings.email.resetpwd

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

class ResetPwdViewModel(val repository: AccountApi, private val userDataSource: UserApi) : ViewModel() {

    val disposables = CompositeDisposable()
    /**
     * Behavior subjects replay their last value to a later subscriber, such as a recreated view.
     * resendEvents is a PublishSubject, so it reaches only current subscribers.
     */
    val sendEmailEvents = BehaviorSubject.create<User>()
    val verifyCodeEvents = BehaviorSubject.create<Message>()
    val resendEvents = PublishSubject.create<Message>()
    val nextStepEvents = BehaviorSubject.create<Message>()
    val passwordEvents = BehaviorSubject.create<Boolean>()

    val state = MutableLiveData<EmailState>()

    init {
        disposables.add(repository.fetchBalance()
            .doOnSuccess {
                sendEmailEvents.onNext(it)
            }
            .subscribe({}, { it.printStackTrace() }))
        // This is posted, so state.value stays null until the main thread takes it.
        state.postValue(EmailState.INPUT_EMAIL)
    }

    class ResetPwdViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ResetPwdViewModel::class.java))
                return ResetPwdViewModel(UserSession.accountApi(), UserSession.userApi()) as T
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    fun setState(state: EmailState) {
        // postValue lets request callbacks on any thread change the step. If several posts come
        // before delivery, only the last one is kept.
        this.state.postValue(state)
    }

    /** Sends a code to the address; success moves to the code step, a refusal to resendEvents. */
    fun sendEmailCode(email: String, type: String) {
        // On success the answer's content is ignored and the state goes straight to VERIFY_CODE.
        disposables.add(userDataSource.fetchUser(email, type)
            .subscribe({ setState(EmailState.VERIFY_CODE) }, { resendEvents.onNext(Message(-1, it.message.orEmpty())) }))
    }

    /** Checks the code; the answer goes to verifyCodeEvents, a refusal to resendEvents. */
    fun verifyEmailCode(email: String, type: String, code: String) {
        // The answer goes out whatever its code, and the fragment checks for 0.
        disposables.add(userDataSource.updateUser(email, type, code)
            .subscribe({ verifyCodeEvents.onNext(it) }, { resendEvents.onNext(Message(-1, it.message.orEmpty())) }))
    }

    /** Sets the new password with the checked code; success goes to nextStepEvents. */
    fun resetPassword(email: String, code: String, password: String, type: String) {
        // The server's answer is not passed on; success is always reported as code 0.
        disposables.add(userDataSource.verifyAccount(email, code, password, type)
            .subscribe({ nextStepEvents.onNext(Message(0, "")) }, { resendEvents.onNext(Message(-1, it.message.orEmpty())) }))
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
