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
}
