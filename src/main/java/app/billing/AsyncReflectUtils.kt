/*
 * Provides a suspending delay, reflection helpers that return null instead of throwing, and an
 * HTTP method check. Each reflection helper first asks CrashGuard whether this class is flagged
 * and, if so, skips the work and returns null. Expected lookup or invoke failures give null
 * quietly. Any other throwable goes to CrashGuard.handleThrowable before null is returned.
 */
@file:OptIn(InternalCoroutinesApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.billing

import crashguard.CrashGuard
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine

object AsyncReflectUtils {

    @JvmStatic
    suspend fun delay(timeMillis: Long) {
        // Zero or negative durations return at once without suspending.
        if (timeMillis <= 0L) return
        suspendCancellableCoroutine<Unit> { cont ->
            // Long.MAX_VALUE schedules nothing, so the coroutine waits until it is cancelled
            if (timeMillis < Long.MAX_VALUE) {
                // Only the Delay that getDispatcher picks resumes cont; nothing else in this
                // method resumes it.
                getDispatcher(cont.context).scheduleResumeAfterDelay(timeMillis, cont)
            }
        }
    }

    @JvmStatic
    fun classForName(name: String): Class<*>? =
        if (CrashGuard.isCrashing(AsyncReflectUtils::class.java)) {
            null
        } else {
            try {
                // A class that cannot be found gives null without a CrashGuard report; only other
                // throwables are reported.
                Class.forName(name)
            } catch (e: ClassNotFoundException) {
                null
            } catch (expKt: Throwable) {
                CrashGuard.handleThrowable(expKt, AsyncReflectUtils::class.java)
                null
            }
        }

    // The context's interceptor when it supports delays, otherwise the default one
    @JvmStatic
    fun getDispatcher(context: CoroutineContext): Delay = context[ContinuationInterceptor] as? Delay ?: DefaultDelay

    @JvmStatic
    fun getMethodOrNull(clazz: Class<*>, name: String, vararg parameterTypes: Class<*>): Method? =
        if (CrashGuard.isCrashing(AsyncReflectUtils::class.java)) {
            null
        } else {
            try {
                try {
                    // getMethod sees only public methods, inherited ones included, so a private or
                    // missing method gives null without a report.
                    clazz.getMethod(name, *parameterTypes)
                } catch (e: NoSuchMethodException) {
                    null
                }
            } catch (expKt: Throwable) {
                CrashGuard.handleThrowable(expKt, AsyncReflectUtils::class.java)
                null
            }
        }

    @JvmStatic
    fun invokeMethod(clazz: Class<*>, method: Method, instance: Any?, vararg args: Any?): Any? =
        if (CrashGuard.isCrashing(AsyncReflectUtils::class.java)) {
            null
        } else {
            try {
                // A non-null instance is cast to clazz first, so an object of the wrong type
                // throws ClassCastException, which is reported to CrashGuard. A null instance
                // stays null, as a static method needs.
                val target = instance?.run(clazz::cast)
                try {
                    // Access errors and exceptions thrown inside the invoked method both give
                    // null, so a null result can mean failure as well as a real null return.
                    method.invoke(target, *args)
                } catch (e: IllegalAccessException) {
                    null
                } catch (e: InvocationTargetException) {
                    null
                }
            } catch (expKt: Throwable) {
                CrashGuard.handleThrowable(expKt, AsyncReflectUtils::class.java)
                null
            }
        }

    /**
     * The comparison is exact and case-sensitive, so every other string, "get" included, counts as
     * allowing a body.
     */
    @JvmStatic
    fun allowsBody(method: String): Boolean = method != "GET" &&
                                              method != "HEAD"
}
