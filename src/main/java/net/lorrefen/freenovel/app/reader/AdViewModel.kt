package net.lorrefen.freenovel.app.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The reader's ad view-model; the reader builds it through its Factory. */
class AdViewModel : ViewModel() {
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return AdViewModel() as T
        }
    }
}
