package app.tracking

import androidx.annotation.RestrictTo
import c3.a_2
import com.facebook.internal.FetchedAppSettingsManager
import l2.j_2
import app.tracking.d_2
import org.json.JSONException
import org.json.JSONObject

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object ConfigLoader {
    /**
     * Set by AppSettingsTask after loadConfig returns.
     */
    var loaded = false

    fun loadConfig(loader: ConfigLoader) {
        if (a_2.b(ConfigLoader::class.java)) {
            return
        }
        try {
            if (a_2.b(loader)) {
                return
            }
            try {
                val appId = j_2.c()
                val rawQuery = FetchedAppSettingsManager.f(appId, false)
                // A null result or a null k field leaves the existing entries in d_2 untouched.
                if (rawQuery != null) {
                    val enableData = rawQuery.k
                    if (enableData != null) {
                        try {
                            // Clearing happens before parsing, so malformed JSON leaves the
                            // entries empty rather than stale.
                            d_2.a().clear()
                            d_2.b(JSONObject(enableData))
                        } catch (e: JSONException) {
                            //ignore
                        }
                    }
                }
            } catch (error: Throwable) {
                a_2.a(error, loader)
            }
        } catch (error: Throwable) {
            a_2.a(error, ConfigLoader::class.java)
        }
    }
}
