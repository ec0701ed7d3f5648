package app.tracking

import org.json.JSONObject

/**
 * The settings entries ConfigLoader reloads: `a()` gives them, `b(json)` adds each key of the JSON.
 */
object d_2 {
    private val entries = HashMap<String, Any>()

    @JvmStatic
    fun a(): MutableMap<String, Any> = entries

    @JvmStatic
    fun b(json: JSONObject) {
        for (key in json.keys()) entries[key] = json.get(key)
    }
}
