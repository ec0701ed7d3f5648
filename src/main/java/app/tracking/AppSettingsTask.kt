package app.tracking

import c3.a_2
import com.facebook.internal.b_2
import l2.j_2

object AppSettingsTask : Runnable {
    override fun run() {
        // Skips the whole task when a_2.b reports true for this object.
        if (a_2.b(this)) {
            return
        }
        try {
            val context = j_2.b()
            val appSettings = b_2.a_2.b(context)
            // Config loads only when settings are absent or their e flag is false.
            if (appSettings == null || !appSettings.e) {
                ConfigLoader.loadConfig(ConfigLoader)
                if (!a_2.b(ConfigLoader::class.java)) {
                    try {
                        ConfigLoader.loaded = true
                    } catch (error: Throwable) {
                        a_2.a(error, ConfigLoader::class.java)
                    }
                }
            }
        } catch (error: Throwable) {
            // Any failure is passed to a_2.a instead of escaping run.
            a_2.a(error, this)
        }
    }
}
