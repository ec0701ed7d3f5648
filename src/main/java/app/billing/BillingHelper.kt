/*
 * Queries in-app purchases through a shared BillingClientWrapper and then moves pending entries
 * into its cache. queryPurchases checks that the purchase class can be found and initialises the
 * wrapper once under a lock. It then queries asynchronously with FlushTask as the completion step,
 * or queries once with RetryTask when BillingUtils.isSupported is false. Both tasks end in
 * flushCaches, which hands the pending and cached collections to BillingUtils.processPending and
 * then empties the pending one. Each entry point returns early when isObjectCrashing flags it and
 * passes any Throwable to handleThrowable.
 */
package app.billing

import android.content.Context
import androidx.annotation.RestrictTo
import app.crashshield.CrashShield.handleThrowable
import app.crashshield.CrashShield.isObjectCrashing

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object BillingHelper {
    @JvmStatic
    fun queryPurchases(context: Context) {
        if (isObjectCrashing(BillingHelper::class.java)) {
            return
        }
        try {
            // When classForName returns null for the purchase class, nothing is queried.
            val cls = AsyncReflectUtils.classForName("com.android.billingclient.api.Purchase")
            if (cls == null) {
                return
            }
            val cache = BillingClientWrapper.Companion
            // Holding the companion's lock across the ready check and init means two callers of
            // this method cannot both see ready as false and both call init.
            val pc = synchronized(cache) {
                if (!BillingClientWrapper.ready().get()) {
                    cache.init(context)
                    BillingClientWrapper.ready().set(true)
                }
                BillingClientWrapper.current()
            }
            if (pc == null || !cache.enabled().get()) {
                return
            }
            if (BillingUtils.isSupported) {
                if (!isObjectCrashing(pc)) {
                    try {
                        pc.queryAsync("inapp", PurchaseListener(pc, FlushTask))
                    } catch (e: Throwable) {
                        handleThrowable(e, pc)
                    }
                }
            } else {
                pc.queryOnce("inapp", RetryTask)
            }
        } catch (e: Throwable) {
            handleThrowable(e, BillingHelper::class.java)
        }
    }

    object FlushTask : Runnable {
        override fun run() {
            if (isObjectCrashing(this)) {
                return
            }
            try {
                flushCaches(BillingHelper)
            } catch (e: Throwable) {
                handleThrowable(e, this)
            }
        }
    }

    object RetryTask : Runnable {
        override fun run() {
            if (isObjectCrashing(this)) {
                return
            }
            try {
                flushCaches(BillingHelper)
            } catch (e: Throwable) {
                handleThrowable(e, this)
            }
        }
    }

    @JvmStatic
    fun flushCaches(helper: BillingHelper?) {
        if (isObjectCrashing(BillingHelper::class.java)) {
            return
        }
        try {
            if (!isObjectCrashing(helper)) {
                try {
                    val cache = BillingClientWrapper.Companion
                    // Pending entries are processed before the clear; clearing first would hand
                    // processPending an empty collection.
                    BillingUtils.processPending(cache.pending(), cache.cache())
                    cache.pending().clear()
                } catch (e: Throwable) {
                    handleThrowable(e, helper)
                }
            }
        } catch (e: Throwable) {
            handleThrowable(e, BillingHelper::class.java)
        }
    }
}
