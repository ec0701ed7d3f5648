/*
 * Holds state for the settings screen: a TrackingState repository taken from UserSession, two
 * BehaviorSubjects and a CompositeDisposable. The class itself emits nothing; callers push into
 * the subjects and add their subscriptions to disposables, which onCleared disposes once the
 * ViewModel is gone.
 */
package net.lorrefen.freenovel.app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import session.UserSession
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.model2.AppVersionNew
import app.feedback.repository.TrackingState
import app.common.data.ComponentResource

class SettingsViewModel(val repository: TrackingState) : ViewModel() {

    val accountsSubject = BehaviorSubject.create<ComponentResource<AppVersionNew>>()
    val platformSubject = BehaviorSubject.create<String>()
    val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class that SettingsViewModel can be assigned to passes; every other class
            // throws.
            if (modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
                return SettingsViewModel(UserSession.trackingState()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
