/*
 * Supplies a non-night theme with a solid pink page drawable; getDrawable returns a new drawable
 * when dayToNight is true and otherwise a single cached instance held in background.
 */
package app.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import group.deny.reader.config.OptionTheme

class PinkTheme: OptionTheme {
    @JvmField
    var background: Drawable? = null

    override fun getId() = "theme.3"

    override fun isNight() = false

    /**
     * Six-digit form, so the alpha is 0xFF.
     */
    override fun getBackground() = Color.parseColor("#3a342b")

    override fun getTextColor() = Color.parseColor("#a1a1a1")

    override fun getDrawable(context: Context, dayToNight: Boolean): Drawable {
        if (dayToNight) {
            return ColorDrawable(Color.parseColor("#F0D0DE"))
        }
        // Built on the first non-switch call, then reused.
        if (background == null) {
            background = ColorDrawable(Color.parseColor("#F0D0DE"))
        }
        return background!!
    }
}
