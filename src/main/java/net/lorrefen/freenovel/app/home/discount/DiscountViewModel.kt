/*
 * Fetches discounted-book pages for one discount id from HistoryApi, starting as soon as the
 * ViewModel is built. Each result, or its error, is wrapped as a ComponentResource and passed to
 * CallbackDispatcher together with this ViewModel. Subscriptions stay in disposables until
 * onCleared.
 */
package net.lorrefen.freenovel.app.home.discount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.applovin.exoplayer2.a0_2
import com.applovin.exoplayer2.i0_2
import com.google.firebase.crashlytics.internal.common.CallbackDispatcher
import app.model2.StoreRecommend
import app.feedback.repository.HistoryApi
import app.common.data.ComponentResource
import app.common.data.ResourceState
import session.UserSession

class DiscountViewModel(
    val repository: HistoryApi,
    val discountId: Int
) : ViewModel() {

    val disposables = io.reactivex.disposables.CompositeDisposable()
    val state = io.reactivex.subjects.BehaviorSubject.create<ComponentResource<StoreRecommend>>()

    /**
     * Starts at 0 and is read by every loadPage call.
     */
    var page = 0

    init {
        loadPage()
    }

    /**
     * Requests with discountId, 10 and the current page; onErrorReturn makes every outcome a
     * success value, so the bare subscribe never sees an error.
     */
    fun loadPage() {
        disposables.add(
            repository.fetchHistoryRange(discountId, 10, page)
                .map { ComponentResource(ResourceState.Content, it) }
                .onErrorReturn { ComponentResource(ResourceState.Error(it)) }
                .doOnSuccess(CallbackDispatcher(this, 9))
                .subscribe()
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Uses the session's HistoryApi; a requested class that is neither DiscountViewModel nor a
     * supertype of it throws.
     */
    class Factory(val discountId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(DiscountViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return DiscountViewModel(
                    UserSession.historyApi(),
                    discountId
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
