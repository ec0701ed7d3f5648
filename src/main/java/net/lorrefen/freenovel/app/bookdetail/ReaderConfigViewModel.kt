/*
 * Holds a TrackingState for reader configuration. The nested factory builds it from UserSession,
 * and asking that factory for an unrelated class throws ClassCastException.
 */
package net.lorrefen.freenovel.app.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feedback.repository.TrackingState
import session.UserSession

class ReaderConfigViewModel(val readerRepository: TrackingState) : ViewModel() {

    class ReaderConfigViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ReaderConfigViewModel::class.java)) {
                return ReaderConfigViewModel(UserSession.trackingState()) as T
            } else {
                throw ClassCastException("not a ReaderConfigViewModel class")
            }
        }
    }

}
