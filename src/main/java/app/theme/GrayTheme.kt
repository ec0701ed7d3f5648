/*
 * Supplies a non-night theme whose page drawable is solid light gray; getDrawable builds a new
 * drawable when dayToNight is true, and otherwise creates one once and reuses it.
 */
package app.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import group.deny.reader.config.OptionTheme

class GrayTheme: OptionTheme {
    @JvmField
    var background: Drawable? = null

    override fun getId() = "theme.4"

    override fun isNight() = false

    override fun getBackground() = Color.parseColor("#333333")

    override fun getTextColor() = Color.parseColor("#a1a1a1")

    /**
     * Repeated calls with false return the same cached instance.
     */
    override fun getDrawable(context: Context, dayToNight: Boolean): Drawable {
        if (dayToNight) {
            return ColorDrawable(Color.parseColor("#F4F4F4"))
        }
        if (background == null) {
            background = ColorDrawable(Color.parseColor("#F4F4F4"))
        }
        return background!!
    }
}
