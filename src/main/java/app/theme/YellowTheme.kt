/*
 * Supplies a non-night theme with a solid pale yellow page drawable; getDrawable creates a new one
 * for day-to-night switches and otherwise caches one in background.
 */
package app.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import group.deny.reader.config.OptionTheme

class YellowTheme: OptionTheme {
    @JvmField
    var background: Drawable? = null

    override fun getId() = "theme.2"

    override fun isNight() = false

    /**
     * Parsed on every call; nothing caches this color.
     */
    override fun getBackground() = Color.parseColor("#454545")

    override fun getTextColor() = Color.parseColor("#a1a1a1")

    override fun getDrawable(context: Context, dayToNight: Boolean): Drawable {
        if (dayToNight) {
            return ColorDrawable(Color.parseColor("#F3D89C"))
        }
        // Filled on the first non-switch call, then reused.
        if (background == null) {
            background = ColorDrawable(Color.parseColor("#F3D89C"))
        }
        return background!!
    }
}
