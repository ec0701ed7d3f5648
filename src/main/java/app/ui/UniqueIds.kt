package app.ui

import android.content.res.Resources
import android.view.View

/** Ids for views made in code, and the status bar's height. */
object UniqueIds {
    @JvmStatic
    fun newId(): Int = View.generateViewId()

    @JvmStatic
    fun getStatusBarHeight(): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** The top inset that content drawn behind the status bar keeps free. */
    @JvmStatic
    fun topInset(): Int = getStatusBarHeight()
}
