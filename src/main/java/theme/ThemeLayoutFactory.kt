package theme

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

/** A LayoutInflater factory that creates the widgets named in [themeInflater] through their inflaters. */
class ThemeLayoutFactory(private val themeInflater: ThemeInflater) : LayoutInflater.Factory2 {
    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? =
        onCreateView(name, context, attrs)

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
        themeInflater.views[name]?.create(name, context, attrs)
}
