package group.deny.reader.config

import android.content.Context
import android.graphics.drawable.Drawable

interface OptionTheme {
    val id: String
    val background: Int
    val textColor: Int
    fun getDrawable(context: Context, night: Boolean): Drawable?
    val isNight: Boolean
}
