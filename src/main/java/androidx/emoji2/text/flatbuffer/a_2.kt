package androidx.emoji2.text.flatbuffer

import org.json.JSONObject

/** The app's helper for tracking properties. */
object a_2 {
    /** A JSON object of one property, e.g. a screen's "$title". */
    @JvmStatic
    fun c(key: String, value: Any): JSONObject = JSONObject().put(key, value)
}
