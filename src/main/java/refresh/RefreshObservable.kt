/*
 * Turns a SwipeRefreshLayout's refresh callback into an RxJava Observable; the subscriber gets
 * Unit on each pull until it disposes.
 */
package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/** Emits Unit on each pull-to-refresh of [view] until disposed. */
class RefreshObservable(private val view: SwipeRefreshLayout) : Observable<Unit>() {
    override fun subscribeActual(observer: Observer<in Unit>) {
        val listener = Listener(view, observer)
        // onSubscribe comes first, so the observer can dispose before any refresh arrives.
        observer.onSubscribe(listener)
        // Setting the listener replaces any earlier one, so only the latest subscriber receives
        // refreshes.
        view.setOnRefreshListener(listener)
    }

    private class Listener(private val view: SwipeRefreshLayout, private val observer: Observer<in Unit>) :
        MainThreadDisposable(), SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            if (!isDisposed) observer.onNext(Unit)
        }

        /**
         * Removes the listener on the main thread when disposed.
         */
        override fun onDispose() = view.setOnRefreshListener(null)
    }
}
