package net.lorrefen.freenovel.app.settings.email.resetpwd

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import net.lorrefen.freenovel.app.settings.email.EmailState
import app.model2.Message
import app.model2.User
import app.feedback.repository.AccountApi
import app.feedback.repository.UserApi
import session.UserSession

/**
 * Unlike the change-email model, repository is public here.
 */
class ResetPwdViewModel(val repository: AccountApi, private val userDataSource: UserApi) : ViewModel() {

    private val disposables = CompositeDisposable()
    val sendEmailEvents = BehaviorSubject.create<User>()
    val verifyCodeEvents = BehaviorSubject.create<Message>()
    val resendEvents = PublishSubject.create<Message>()
    val nextStepEvents = BehaviorSubject.create<Message>()
    val passwordEvents = BehaviorSubject.create<Boolean>()

    val state = MutableLiveData<EmailState>()

    init {
        // Throws ClassCastException unless the AccountApi is a UserDataRepository. The user loads
        // once per view model.
        disposables.add((repository as UserDataRepository).getUserInfo()
            .doOnSuccess {
                sendEmailEvents.onNext(it)
            }
            .subscribe())
        // Posted, so state is null until the main thread runs it. Back pressed before then posts
        // INPUT_EMAIL rather than closing.
        state.postValue(EmailState.INPUT_EMAIL)
    }

    class ResetPwdViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested class throws.
            if (modelClass.isAssignableFrom(ResetPwdViewModel::class.java))
                return ResetPwdViewModel(UserSession.accountApi(), UserSession.userApi()) as T
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    /**
     * Posts, so any thread may call it. A read of state right after still returns the previous
     * step.
     */
    fun setState(state: EmailState) {
        this.state.postValue(state)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.e()
    }
}
