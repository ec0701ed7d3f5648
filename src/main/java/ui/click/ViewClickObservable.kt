package ui.click

import android.view.View
import app.threading.MainThreadChecker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import disposable.BaseDisposable
import reactive.Observable
import reactive.RxObserver

/**
 * A [Observable] of click events for View
 */
class ViewClickObservable(private val view: View) : Observable<Unit>() {

    override fun subscribeActual(observer: RxObserver<in Unit>) {
        if (!MainThreadChecker.checkMainThread(observer)) return
        val listener = ClickDisposable(view, observer)
        observer.onSubscribe(listener)
        view.setOnClickListener(listener)
    }

    private class ClickDisposable(
        private val view: View,
        private val observer: RxObserver<in Unit>
    ) : BaseDisposable(), View.OnClickListener {

        /**
         * Set the callback to null.
         */
        override fun onDispose() {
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
