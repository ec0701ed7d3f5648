package crashguard

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/** The Facebook SDK's crash shield under the name app/billing/AsyncReflectUtils reaches it by. */
object CrashGuard {
    @JvmStatic
    fun isCrashing(o: Any): Boolean = CrashShieldHandler.isObjectCrashing(o)

    @JvmStatic
    fun handleThrowable(t: Throwable, o: Any) = CrashShieldHandler.handleThrowable(t, o)
}
