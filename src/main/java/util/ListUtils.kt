package util

import android.os.Build
import java.util.Locale

/** Shared helpers (only what the code in the build calls so far). */
object ListUtils {
    /** The device's ROM family: "MIUI", "FLYME", "OPPO", or the manufacturer's name. */
    @JvmStatic
    fun getRomName(): String = when (Build.MANUFACTURER.lowercase(Locale.ROOT)) {
        "xiaomi" -> "MIUI"
        "meizu" -> "FLYME"
        "oppo" -> "OPPO"
        else -> Build.MANUFACTURER.uppercase(Locale.ROOT)
    }

    /** A password the e-mail flows accept: 6 to 20 characters, no blanks. */
    @JvmStatic
    fun isValidPassword(password: String): Boolean = password.length in 6..20 && password.none { it.isWhitespace() }

    /** The address as shown once a code was sent to it: the name cut to its first two letters. */
    @JvmStatic
    fun formatEmail(email: String): String {
        val at = email.indexOf('@')
        return if (at > 2) email.take(2) + "***" + email.substring(at) else email
    }
}
