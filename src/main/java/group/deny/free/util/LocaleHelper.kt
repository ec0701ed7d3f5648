/*
 * Maps locales to the app's supported set and to its numeric language ids.
 */
package group.deny.free.util

import java.util.Locale

object LocaleHelper {
    /**
     * Only the language decides the result; null falls back to the device default, and any
     * unlisted language becomes Locale.US, so de_DE yields en_US.
     */
    fun normalizeLocale(locale: Locale?): Locale {
        val tempLocale = locale ?: Locale.getDefault()
        val lang = tempLocale.language
        val script = tempLocale.script
        val reg = script.lowercase(Locale.ROOT)
        val country = tempLocale.country
        return when (lang) {
            "pt" -> Locale("pt", "pt")
            "fr" -> Locale.FRANCE
            "en" -> Locale.US
            "es" -> Locale("es", "es")
            "in", "id" -> Locale("id", "id")
            "tl" -> Locale("tl", "ph")
            else -> Locale.US
        }
    }

    fun getLanguageId(locale: Locale): Int {
        // Both "id" and "in" are accepted because Java reports Indonesian with the legacy code
        // "in". Every locale that normalizeLocale returns has an id here; other languages, such as
        // "ja", throw UnsupportedOperationException.
        return when (locale.language) {
            "zh" -> 1
            "en" -> 7
            "es" -> 9
            "pt" -> 13
            "id", "in" -> 11
            "th" -> 17
            "ru" -> 21
            "tl" -> 23
            "fr" -> 25
            "de" -> 27
            else -> throw UnsupportedOperationException("This is not a supported Locale!")
        }
    }

    private val EXCEPTION_COUNTRIES = arrayOf(
        "CN", // 大陆
        "SG", // 新加坡
        "MY" // 马来西亚
    ).toSet()


}
