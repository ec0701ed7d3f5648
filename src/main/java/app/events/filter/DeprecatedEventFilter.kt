/*
 * Drops app events whose names the fetched app settings mark as deprecated, and records lists of
 * deprecated parameter names for the other events. loadDeprecatedEvents reads the app's settings
 * without forcing a refresh and parses a JSON object keyed by event name. It fills the shared name
 * set and config list. filterDeprecatedEvents then removes matching events from the caller's list
 * in place, but only while enabled is true. Both methods return at once when CrashGuard reports a
 * crash for this object, and hand Throwables to CrashGuard rather than throwing them.
 */
package app.events.filter

import androidx.annotation.RestrictTo
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.h0_2
import crash.CrashGuard
import org.json.JSONArray
import org.json.JSONObject
import sdk.AppContextProvider

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object DeprecatedEventFilter {
    /**
     * Gate for filterDeprecatedEvents: while false, the list passed in is left untouched. Nothing
     * in this object sets it.
     */
    @JvmField
    var enabled = false
    /**
     * Holds one entry per event that is not wholly deprecated. It is cleared only after a settings
     * string has parsed as JSON.
     */
    @JvmField
    val deprecatedEventConfigs: MutableList<DeprecatedEventConfig> =
        ArrayList<DeprecatedEventConfig>()
    /**
     * Names of events whose settings entry has is_deprecated_event set to true. Loading adds to
     * this set without clearing it, so names from earlier loads stay in it.
     */
    @JvmField
    val deprecatedEventNames: MutableSet<String> = HashSet()

    /*
     * Removes events whose names are marked as deprecated
     */
    @JvmStatic
    fun filterDeprecatedEvents(events: MutableList<AppEvent>) {
        if (CrashGuard.isCrashing(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Removing through the iterator lets the list shrink during the walk without a
            // ConcurrentModificationException, which a for loop calling events.remove would raise.
            val it = events.iterator()
            while (it.hasNext()) {
                val event = it.next()
                if (deprecatedEventNames.contains(event.getName())) {
                    it.remove()
                }
            }
            return
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, DeprecatedEventFilter::class.java)
        }
    }

    /**
     * Synchronized on the object, so two loads cannot interleave their clear and add calls on the
     * shared collections.
     */
    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashGuard.isCrashing(this)) {
            return
        }
        try {
            val applicationId: String = AppContextProvider.applicationId()
            val settings: FetchedAppSettings =
                FetchedAppSettingsManager.queryAppSettings(applicationId, /* forceRefresh */ false)
                    ?: return
            val jsonString = settings.m
            // A null or empty setting returns early and leaves the results of earlier loads in
            // place.
            if (jsonString == null || jsonString.isEmpty()) {
                return
            }
            val json = JSONObject(jsonString)
            // Clearing comes after the parse, so a string that fails to parse keeps the previous
            // configs.
            deprecatedEventConfigs.clear()
            val keys = json.keys()
            while (keys.hasNext()) {
                val eventName = keys.next()
                val eventsJSON: JSONObject = json.getJSONObject(eventName) ?: continue
                // Example: {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}} adds
                // a to the name set and adds a config for b. An entry with neither key gets a
                // config with an empty param list.
                if (eventsJSON.optBoolean("is_deprecated_event")) {
                    deprecatedEventNames.add(eventName)
                    continue
                }
                val paramsJson: JSONArray? = eventsJSON.optJSONArray("deprecated_param")
                val config = DeprecatedEventConfig(
                    eventName, ArrayList<String>()
                )
                if (paramsJson != null) {
                    config.deprecatedParams = h0_2.f(
                        paramsJson
                    )
                }
                deprecatedEventConfigs.add(config)
            }
        } catch (e: Exception) {
            // malformed settings are ignored
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, this)
        }
    }

    /**
     * One event's name paired with the parameter names listed for it; both fields are mutable and
     * exposed to Java as plain fields.
     */
    class DeprecatedEventConfig(
        @JvmField var eventName: String,
        @JvmField var deprecatedParams: MutableList<String>
    )
}
