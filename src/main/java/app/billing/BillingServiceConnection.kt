/*
 * Turns the binder from a bound billing service into a service object and publishes it through
 * ServiceHolder.service. The lookup calls Reflect.invokeMethod on a class named by a string. If
 * that call throws, or if isObjectCrashing flags Reflect, null is published instead.
 */
package app.billing

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.context.AppContextProvider
import app.crashshield.CrashShield.handleThrowable
import app.crashshield.CrashShield.isObjectCrashing

class BillingServiceConnection : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        val context = AppContextProvider.getContext()
        var billingService: Any? = null
        // resolve the billing service interface from the bound binder via reflection
        if (!isObjectCrashing(Reflect::class.java)) {
            try {
                billingService = Reflect.invokeMethod(
                    context,
                    "com.android.vending.billing.IInAppBillingService\$Stub",
                    "asInterface",
                    null,
                    arrayOf<Any>(service)
                )
            } catch (e: Throwable) {
                handleThrowable(e, Reflect::class.java)
            }
        }
        ServiceHolder.service = billingService
    }

    /**
     * Disconnection leaves ServiceHolder.service as it was last set.
     */
    override fun onServiceDisconnected(name: ComponentName) {}
}
