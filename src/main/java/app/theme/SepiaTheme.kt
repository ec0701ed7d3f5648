/*
 * Supplies a non-night sepia theme with a cream page drawable and darker gray text; getDrawable
 * caches its drawable in background except when dayToNight asks for a fresh one.
 */
package app.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import group.deny.reader.config.OptionTheme

class SepiaTheme: OptionTheme {
    @JvmField
    var background: Drawable? = null
    override fun getId() = "theme.1"
    override fun isNight() = false

    override fun getBackground() = Color.parseColor("#443600")

    /**
     * Darker than the #a1a1a1 text color used by the other day themes.
     */
    override fun getTextColor() = Color.parseColor("#666666")

    override fun getDrawable(context: Context, dayToNight: Boolean): Drawable {
        if (dayToNight) {
            return ColorDrawable(Color.parseColor("#F1E8D7"))
        }
        // Created once, then returned on later calls.
        if(background==null){
            background = ColorDrawable(Color.parseColor("#F1E8D7"))
        }
        return background!!
    }
}
