/*
 * Fetches popup acts for a page type and keeps them available to FeaturedFragment through
 * pageSubject. loadPage subscribes to repository.fetchBatches, takes the first act that passes a
 * time filter and hands it to ConsumerDispatcher. Each subscription is kept in disposables, which
 * onCleared disposes.
 */
package net.lorrefen.freenovel.app.featured

import androidx.constraintlayout.core.state.f_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feedback.repository.EventBatchApi
import app.model2.PopupAct
import com.applovin.exoplayer2.i0_2
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.flowable.FlowableFlattenIterable
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver
import java.util.Objects
import net.lorrefen.freenovel.ConsumerDispatcher
import session.UserSession

class FeaturedViewModel(val repository: EventBatchApi) : ViewModel() {
    /**
     * Keeps the latest act and gives it to every new subscriber.
     */
    val pageSubject = io.reactivex.subjects.BehaviorSubject.create<PopupAct>()
    val disposables = io.reactivex.disposables.CompositeDisposable()


    fun loadPage(type: Int) {
        // Every fetched batch is flattened; the first act that is running now and was not shown in
        // the last day goes to pageSubject.
        val observer = repository.fetchBatches(type)
            .flatMapIterable { it }
            .filter {
                // Times are in seconds with inclusive start and end bounds; at now 200000 an act
                // with displayTime 100000 passes the gap check (100000 ≥ 86400), but displayTime
                // 150000 fails it.
                val now = System.currentTimeMillis() / 1000
                now >= it.startTime && now <= it.endTime && now - it.displayTime >= 24 * 60 * 60
            }
            .elementAt(0L)
            .doOnSuccess(ConsumerDispatcher(this, 6))
            .subscribe({ }, { })
        // elementAt gives a Maybe, so if no act matches, nothing is passed on; the empty error
        // handler keeps a failed fetch from reaching RxJava's global handler, and earlier calls
        // keep running.
        disposables.add(observer)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds a FeaturedViewModel, so the cast holds only
            // when that class is requested.
            return FeaturedViewModel(UserSession.provideEventBatchApi()) as T
        }
    }
}
