package net.lorrefen.freenovel.app.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.subjects.BehaviorSubject
import app.feedback.repository.AccountApi
import app.feedback.repository.TrackingState
import session.UserSession

class SplashViewModel2(
    val repository: TrackingState,
    val preferences: AccountApi
) : ViewModel() {
    val events = BehaviorSubject.create<Any>()

    /**
     * Builds the view model from the shared tracking state and account API in UserSession. Any
     * other class throws.
     */
    class SplashViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // This also matches supertypes, such as ViewModel itself.
            if (modelClass.isAssignableFrom(SplashViewModel2::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return SplashViewModel2(
                    UserSession.provideTrackingState(),
                    UserSession.provideAccountApi()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }

    }
}
