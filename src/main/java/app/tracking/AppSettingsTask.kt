/*
 * Unless the crash shield has disabled it, loads the restrictive data settings through
 * ConfigLoader when ad tracking is not limited, then marks ConfigLoader as loaded. Any throwable
 * goes to CrashShieldHandler, tagged with this object or with the ConfigLoader class.
 */
package app.tracking

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.AttributionIdentifiers
import com.facebook.FacebookSdk

object AppSettingsTask : Runnable {
    override fun run() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val context = FacebookSdk.getApplicationContext()
            val appSettings = AttributionIdentifiers.getAttributionIdentifiers(context)
            // Missing attribution identifiers count as tracking not limited, so the load still
            // runs.
            if (appSettings == null || !appSettings.isTrackingLimited) {
                ConfigLoader.loadConfig(ConfigLoader)
                // The flag is set only while the ConfigLoader class is not flagged as crashing.
                // This holds even if loadConfig returned early.
                if (!CrashShieldHandler.isObjectCrashing(ConfigLoader::class.java)) {
                    try {
                        ConfigLoader.loaded = true
                    } catch (error: Throwable) {
                        CrashShieldHandler.handleThrowable(error, ConfigLoader::class.java)
                    }
                }
            }
        } catch (error: Throwable) {
            CrashShieldHandler.handleThrowable(error, this)
        }
    }
}
