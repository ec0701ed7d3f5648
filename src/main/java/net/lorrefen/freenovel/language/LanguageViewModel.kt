package net.lorrefen.freenovel.language

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feedback.repository.TokenApi
import com.elritix.data.LanguageRepository
import session.UserSession

/**
 * Holds the token repository and the subscriptions the language dialog starts.
 */
class LanguageViewModel : ViewModel() {

    val repository: TokenApi = LanguageRepository(UserSession.store)

    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Runs once when the activity scope ends, not on rotation.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    @Suppress("UNCHECKED_CAST")
    class ViewModelFactory : ViewModelProvider.Factory {

        /**
         * isAssignableFrom also accepts a supertype of LanguageViewModel; any other class throws.
         */
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(LanguageViewModel::class.java)) {
                return LanguageViewModel() as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
