/*
 * Wraps the ad repository for the ad fragment. Reports go through Rx subscriptions held in a
 * CompositeDisposable that onCleared disposes, and report deletion runs as a coroutine in
 * viewModelScope. stateSubject carries (reward, message) pairs pushed by the rewarded listener.
 */
package net.lorrefen.freenovel.ads

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.model2.PageMessage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.UserSession

class AdsDelegateViewModel : ViewModel() {
    val adRepository = UserSession.adRepository()
    /**
     * Being a BehaviorSubject, it gives each new subscriber the latest pair first.
     */
    val stateSubject = BehaviorSubject.create<Pair<Int?, PageMessage>>()
    val mDisposable by lazy { CompositeDisposable() }

    fun requestAd(adId: String?, position: String) {
        // A null adId is sent as an empty string.
        mDisposable.add(adRepository.submitReport(adId.orEmpty(), position).subscribe())
    }

    fun decrementAdConfigShowNum(page: String) {
        viewModelScope.launch {
            // Runs on the IO dispatcher, off the main thread.
            withContext(kotlinx.coroutines.Dispatchers.IO) { adRepository.deleteReport(page) }
        }
    }

    override fun onCleared() {
        super.onCleared()
        mDisposable.dispose()
    }

    class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts supertypes, such as ViewModel itself.
            if (!modelClass.isAssignableFrom(AdsDelegateViewModel::class.java)) {
                throw ClassCastException("not BaseFragmentViewModel class")
            }
            @Suppress("UNCHECKED_CAST")
            return AdsDelegateViewModel() as T
        }
    }
}
