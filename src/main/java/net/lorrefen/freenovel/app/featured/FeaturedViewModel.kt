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
import io.reactivex.internal.operators.flowable.k_2
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver
import java.util.Objects
import net.lorrefen.freenovel.ConsumerDispatcher
import session.UserSession

class FeaturedViewModel(val repository: EventBatchApi) : ViewModel() {
    val pageSubject = io.reactivex.subjects.BehaviorSubject.create<PopupAct>()
    val disposables = io.reactivex.disposables.CompositeDisposable()


    fun loadPage(type: Int) {
        val source = repository.fetchBatches(type)
        val mapper = f_2.t
        Objects.requireNonNull(source)
        val bufferSize = f9.e.c_3
        // verifyPositive throws IllegalArgumentException for a bufferSize of zero or less.
        ObjectHelper.verifyPositive(bufferSize, "bufferSize")
        // Each fetched batch is expanded into its elements, prefetching bufferSize items at a
        // time.
        val flattened = FlowableFlattenIterable(source, mapper, bufferSize)
        val predicate = i0_2.y
        val filtered = k_2(flattened, predicate)
        val first = io.reactivex.internal.operators.flowable.i_2(filtered, 0L)
            .c(ConsumerDispatcher(this, 6))
        val observer = MaybeCallbackObserver(Functions.d, Functions.e, Functions.c)
        first.a(observer)
        // The observer is kept in disposables so the onCleared call on that collection also
        // reaches this request.
        disposables.add(observer)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so this factory is only valid when asked for a
            // FeaturedViewModel.
            return FeaturedViewModel(UserSession.provideEventBatchApi()) as T
        }
    }
}
