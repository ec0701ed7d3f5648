/*
 * Supplies a non-night theme with a solid pale green page drawable, created fresh for day-to-night
 * switches and otherwise cached in background on first use.
 */
package app.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import group.deny.reader.config.OptionTheme

class GreenTheme: OptionTheme {
    /**
     * Holds the cached drawable; null until getDrawable is called with dayToNight false.
     */
    @JvmField
    var background: Drawable? = null
    override fun getId() = "theme.5"

    override fun isNight() = false

    override fun getBackground() = Color.parseColor("#333333")

    override fun getTextColor() = Color.parseColor("#a1a1a1")

    override fun getDrawable(context: Context, dayToNight: Boolean): Drawable {
        // Skips the cache, so each switch gets its own drawable object.
        if (dayToNight) {
            return ColorDrawable(Color.parseColor("#B3D4B4"))
        }
        if (background == null) {
            background = ColorDrawable(Color.parseColor("#B3D4B4"))
        }
        return background!!
    }
}
