/*
 * Builds a default OptionConfig from fixed dp and sp sizes and the device locale. It also holds a
 * shared instance slot and writes a config's fields to the private "reader_option"
 * SharedPreferences. createDefault sets fields through their observed delegates, so the returned
 * config already has its layout change flag pending until notifyObservers is called.
 */
package group.deny.reader.config

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.util.TypedValue
import androidx.core.content.edit
import java.util.Locale

object OptionLoader {
    var instance: OptionConfig? = null
    fun createDefault(theme: OptionTheme): OptionConfig {
        val option = OptionConfig(theme)
        option.apply {
            primaryFontSize = spToPx(18f).toInt()
            secondaryFontSize = spToPx(12f).toInt()
            marginTop = dpToPx(8f).toInt()
            marginStart = dpToPx(16f).toInt()
            marginEnd = dpToPx(16f).toInt()
            marginBottom = dpToPx(8f).toInt()
            // the settings panel's Default line spacing (6 dp, ReaderSettingView.lineHeights): Large is wider, Small closer
            lineSpaceExtra = dpToPx(6f).toInt()
            paragraphSpaceExtra = dpToPx(8f).toInt()
            headerMarginTop = dpToPx(32f).toInt()
            headerMarginBottom = dpToPx(32f).toInt()
            marginTopExtra = dpToPx(24f).toInt()
            indent = true
            justify = true
            // English and Spanish are matched by language first. Any other language is split by
            // country only, so zh in TW, or a language such as fr anywhere, becomes zh_TW.
            val country = Locale.getDefault().country
            val language = Locale.getDefault().language
            lang =
                when (language) {
                    "en" -> OptionConfig.LANG.en_US
                    "es" -> OptionConfig.LANG.es_ES
                    else ->
                        when (country) {
                            "CN", "SG", "MY" -> OptionConfig.LANG.zh_CN
                            else -> OptionConfig.LANG.zh_TW
                        }
                }
        }
        return option
    }

    // 将 dp 转化为 px
    fun dpToPx(dp: Float): Float {
        // Adding 0.5 before the caller's toInt rounds to the nearest pixel instead of truncating,
        // so 10.6 px becomes 11. System display metrics are used, so no Context is needed.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics) + 0.5f
    }

    // 将 sp 转化为 px
    fun spToPx(sp: Float): Float {
        // The rounding is the same as in dpToPx, but the sp unit is scaled by the system font
        // scale as well as by density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics) + 0.5f
    }

    fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("reader_option", Context.MODE_PRIVATE)
    }

    fun saveOptions(context: Context, option: OptionConfig) {
        // The core-ktx edit block applies the whole batch when it ends. Unlike SaveOptionsWriter,
        // this writes a night theme id unchanged, and typeface is not stored.
        getPreferences(context).edit {
            put("primary_font_size", option.primaryFontSize)
            put("secondary_font_size", option.secondaryFontSize)
            put("margin_top", option.marginTop)
            put("margin_start", option.marginStart)
            put("margin_end", option.marginEnd)
            put("margin_bottom", option.marginBottom)
            put("line_space_extra", option.lineSpaceExtra)
            put("paragraph_space_extra", option.paragraphSpaceExtra)
            put("header_margin_top", option.headerMarginTop)
            put("header_margin_bottom", option.headerMarginBottom)
            put("margin_top_extra", option.marginTopExtra)
            put("indent", option.indent)
            put("justify", option.justify)
            put("restoreTheme", option.restoreThemeId)
            put("theme_id", option.themeId)
            put("lang", option.lang.value)
        }
    }

    private fun SharedPreferences.Editor.put(key: String, value: Int) = putInt(key, value)

    private fun SharedPreferences.Editor.put(key: String, value: String?) = putString(key, value)

    private fun SharedPreferences.Editor.put(key: String, value: Boolean) = putBoolean(key, value)

    /**
     * Resolves a stored theme id to an OptionTheme, and null is an allowed result.
     */
    interface ThemeLookup {
        fun lookup(themeId: String): OptionTheme?
    }
}
