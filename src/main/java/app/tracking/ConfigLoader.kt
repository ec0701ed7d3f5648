/*
 * Looks up the settings for the current Facebook application id. If they carry a restrictive data
 * setting string, it clears what d_2.a() returns and passes the parsed JSON to d_2.b. The call is
 * guarded by two crash-shield checks, one on the class and one on the given loader.
 */
package app.tracking

import androidx.annotation.RestrictTo
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.FacebookSdk
import org.json.JSONException
import org.json.JSONObject

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object ConfigLoader {
    var loaded = false

    fun loadConfig(loader: ConfigLoader) {
        if (CrashShieldHandler.isObjectCrashing(ConfigLoader::class.java)) {
            return
        }
        try {
            if (CrashShieldHandler.isObjectCrashing(loader)) {
                return
            }
            try {
                val appId = FacebookSdk.getApplicationId()
                val rawQuery = FetchedAppSettingsManager.queryAppSettings(appId, false)
                // When no settings are returned, or they have no restrictive setting, nothing is
                // cleared or passed on.
                if (rawQuery != null) {
                    val enableData = rawQuery.restrictiveDataSetting
                    if (enableData != null) {
                        try {
                            d_2.a().clear()
                            // A malformed string throws JSONException here, after the clear has
                            // already run. The exception is swallowed.
                            d_2.b(JSONObject(enableData))
                        } catch (e: JSONException) {
                            //ignore
                        }
                    }
                }
            } catch (error: Throwable) {
                // Errors in the lookup are reported against the passed loader. Only errors outside
                // it are reported against the class below.
                CrashShieldHandler.handleThrowable(error, loader)
            }
        } catch (error: Throwable) {
            CrashShieldHandler.handleThrowable(error, ConfigLoader::class.java)
        }
    }
}
