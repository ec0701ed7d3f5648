package prefs

import android.content.SharedPreferences

/**
 * A list of strings kept in one preference under [key]; the saving task (j_2 kind 1) writes each value
 * followed by [separator].
 */
class PreferenceStore(val preferences: SharedPreferences, val key: String, val separator: String) {
    val values = mutableListOf<String>()
}
