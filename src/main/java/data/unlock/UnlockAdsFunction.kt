/*
 * One class serves two roles, picked by which interface method is called. As an Rx Function it
 * turns an error into a fallback Single built from a captured list and counter. As a critical
 * section it reschedules a transport context. The meaning of first and second depends on the role,
 * and they are cast unchecked, so a mismatched pair throws ClassCastException.
 */
package data.unlock

import com.google.android.play.core.appupdate.d_2
import com.elritix.data.network.model.SimpleChapterModel
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.single.SingleError
import io.reactivex.internal.operators.single.SingleJust
import kotlin.jvm.internal.Ref
import io.reactivex.functions.Function
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.datatransport.runtime.TransportContext

class UnlockAdsFunction(
    val first: Any?,
    val second: Any?,
    val number: Int,
) : SynchronizationGuard.CriticalSection<Any?>, Function<Any, Any> {

    // On error, emits the given catalog together with the unlock state, or the error when the catalog is empty
    override fun apply(o: Any): Any {
        val catalog = first as List<*>
        val adUnlockState = second as Ref.IntRef
        val throwable = o as Throwable
        return if (catalog.isNotEmpty()) {
            val unlockState = adUnlockState.element
            // The counter is read when apply runs, and each list item is cast to
            // SimpleChapterModel and mapped together with number.
            SingleJust(Pair(unlockState, catalog.map { d_2.i0(it as SimpleChapterModel, number) }))
        } else {
            SingleError<Any>(Functions.justCallable(throwable))
        }
    }

    override fun execute(): Any? {
        val owner = first as Rescheduler
        val target = second as TransportContext
        // The scheduler receives number + 1, not number.
        owner.scheduler.schedule(target, number + 1)
        return null
    }
}
