/*
 * Holds the session's tracking state for the reader and does nothing beyond keeping that
 * reference.
 */
package net.lorrefen.freenovel.app.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feedback.repository.TrackingState
import session.UserSession

class ReaderConfigViewModel(
    val configRepository: TrackingState
) : ViewModel() {

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts ReaderConfigViewModel or any supertype of it; any other class throws
            // ClassCastException.
            if (modelClass.isAssignableFrom(ReaderConfigViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ReaderConfigViewModel(UserSession.trackingState()) as T
            }
            throw ClassCastException("not a ReaderConfigViewModel class")
        }
    }
}
