/*
 * Turns clicks on one View into an RxJava stream of Unit, installing a click listener on subscribe
 * and removing it on disposal.
 */
package ui.click

import android.view.View
import com.jakewharton.rxbinding3.internal.checkMainThread
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * A [Observable] of click events for View
 */
class ViewClickObservable(private val view: View) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        // checkMainThread rejects subscriptions made off the main thread, so the listener is only
        // set from there.
        if (!checkMainThread(observer)) return
        val listener = ClickDisposable(view, observer)
        observer.onSubscribe(listener)
        // A view holds one click listener, so a second subscription replaces the first one's
        // listener.
        view.setOnClickListener(listener)
    }

    private class ClickDisposable(
        private val view: View,
        private val observer: Observer<in Unit>
    ) : MainThreadDisposable(), View.OnClickListener {

        /**
         * Set the callback to null.
         */
        override fun onDispose() {
            // This clears whatever listener the view holds at that moment, including one set later
            // by other code.
            view.setOnClickListener(null)
        }

        /**
         * Called when a view has been clicked.
         */
        @SensorsDataInstrumented
        override fun onClick(v: View) {
            if (!isDisposed) {
                observer.onNext(Unit)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}
