/*
 * Supplies the only night theme among these, with a near-black page drawable; getDrawable caches
 * that drawable in background unless dayToNight asks for a fresh one.
 */
package app.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import group.deny.reader.config.OptionTheme

class NightTheme: OptionTheme {
    @JvmField
    var background: Drawable? = null
    override fun getId() = "night.theme"

    override fun isNight() = true

    /**
     * The eight-digit form carries alpha 0x99, so this white is semi-transparent, unlike the
     * opaque six-digit colors.
     */
    override fun getBackground() = Color.parseColor("#99ffffff")

    override fun getTextColor() = Color.parseColor("#888888")

    override fun getDrawable(context: Context, dayToNight: Boolean): Drawable {
        if (dayToNight) {
            return ColorDrawable(Color.parseColor("#1C1C1C"))
        }
        // Lazily created once, then reused.
        if (background == null) {
            background = ColorDrawable(Color.parseColor("#1C1C1C"))
        }
        return background!!
    }
}
