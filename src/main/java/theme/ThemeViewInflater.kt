package theme

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import java.lang.ref.WeakReference

/**
 * Creates framework text widgets and keeps the string resources their text and hint came from, so a
 * language change can set them again from the new configuration.
 */
class ThemeViewInflater {
    private val texts = mutableListOf<Triple<WeakReference<TextView>, Int, Int>>()

    fun create(name: String, context: Context, attrs: AttributeSet): View? {
        val view = LayoutInflater.from(context).createView(name, "android.widget.", attrs)
        if (view is TextView) {
            val text = attrs.getAttributeResourceValue(ANDROID, "text", 0)
            val hint = attrs.getAttributeResourceValue(ANDROID, "hint", 0)
            if (text != 0 || hint != 0) {
                texts.add(Triple(WeakReference(view), text, hint))
            }
        }
        return view
    }

    fun apply(context: Context) {
        texts.removeAll { it.first.get() == null }
        texts.forEach { (view, text, hint) ->
            view.get()?.let {
                if (text != 0) it.text = context.getString(text)
                if (hint != 0) it.hint = context.getString(hint)
            }
        }
    }

    companion object {
        private const val ANDROID = "http://schemas.android.com/apk/res/android"
    }
}
