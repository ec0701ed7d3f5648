package util

import android.content.Context
import com.richnovel.app.R

/** The text shown for a failed load: the server's own description, or the common error text when it gave none. */
object ErrorMessages {
    @JvmStatic
    fun of(context: Context, code: Int, desc: String?): String =
        if (desc.isNullOrBlank()) context.getString(R.string.error_content_common) else desc
}
