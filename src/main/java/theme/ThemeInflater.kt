package theme

import android.content.Context
import android.view.View

/** The widgets, by tag name, whose texts follow the language; [apply] sets them again after a change. */
class ThemeInflater {
    val views: MutableMap<String, ThemeViewInflater> = mutableMapOf()

    fun apply(context: Context, root: View?) {
        views.values.distinct().forEach { it.apply(context) }
    }
}
