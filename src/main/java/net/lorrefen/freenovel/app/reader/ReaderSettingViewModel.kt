/*
 * Holds a settings subject and a disposable container for the reader settings screen. Nothing in
 * this class emits to settingSubject or adds disposables, so both are driven from outside.
 */
package net.lorrefen.freenovel.app.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.data.ComponentResource
import app.feedback.repository.UploadApi
import session.UserSession
import app.model2.Message
import com.elritix.data.FeedbackRepository
import io.reactivex.disposables.CompositeDisposable

class ReaderSettingViewModel(
    val settingRepository: UploadApi
) : ViewModel() {

    @JvmField val disposables = CompositeDisposable()
    /**
     * As a BehaviorSubject, it hands its most recent resource to each new subscriber.
     */
    @JvmField val settingSubject = io.reactivex.subjects.BehaviorSubject.create<ComponentResource<Message>>()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and builds the repository as a FeedbackRepository on the session
            // store.
            @Suppress("UNCHECKED_CAST")
            return ReaderSettingViewModel(
                settingRepository = FeedbackRepository(UserSession.store)
            ) as T
        }
    }
}
