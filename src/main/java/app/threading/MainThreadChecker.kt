/*
 * Checks that an Rx observer is used on the main thread; when it is not, the observer receives an
 * error instead of the caller getting an exception.
 */
@file:JvmName("MainThreadChecker")

package app.threading

import android.os.Looper
import androidx.annotation.RestrictTo
import io.reactivex.disposables.Disposables
import io.reactivex.Observer

/**
 * Used for perform thread check
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun checkMainThread(observer: Observer<*>): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        // The observer must get onSubscribe before onError, so an empty disposable is handed over
        // first.
        observer.onSubscribe(Disposables.empty())
        observer.onError(IllegalStateException(
            "Expected to be called on the main thread but was ${Thread.currentThread().name}"
        ))
        return false
    }

    return true
}
