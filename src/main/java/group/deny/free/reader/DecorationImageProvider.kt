/*
 * Returns the day-theme reader cover background on each call; the !! turns a missing drawable into
 * a NullPointerException.
 */
package group.deny.free.reader

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

internal class DecorationImageProvider(private val context: Context) : () -> Drawable {

    override fun invoke(): Drawable {
        return ContextCompat.getDrawable(this.context, com.richnovel.app.R.drawable.reader_cover_bg_day)!!
    }
}
