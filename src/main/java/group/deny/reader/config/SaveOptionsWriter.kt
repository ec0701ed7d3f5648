/*
 * Writes a config's settings into a SharedPreferences editor under the same keys that
 * OptionLoader.saveOptions uses. The class is a function object, so it can be passed anywhere an
 * editor lambda is expected. It neither commits nor applies, so the owner of the editor must do
 * that. Only the theme id is handled differently.
 */
package group.deny.reader.config

import android.content.SharedPreferences

internal class SaveOptionsWriter(private val option: OptionConfig) :
    (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.put("primary_font_size", option.primaryFontSize)
        editor.put("secondary_font_size", option.secondaryFontSize)
        editor.put("margin_top", option.marginTop)
        editor.put("margin_start", option.marginStart)
        editor.put("margin_end", option.marginEnd)
        editor.put("margin_bottom", option.marginBottom)
        editor.put("line_space_extra", option.lineSpaceExtra)
        editor.put("paragraph_space_extra", option.paragraphSpaceExtra)
        editor.put("header_margin_top", option.headerMarginTop)
        editor.put("header_margin_bottom", option.headerMarginBottom)
        editor.put("margin_top_extra", option.marginTopExtra)
        editor.put("indent", option.indent)
        editor.put("justify", option.justify)
        editor.put("restoreTheme", option.restoreThemeId)
        // The id "default.night" is saved as "default.theme", and any other id is saved unchanged.
        // restoreTheme is still written just above.
        if (option.themeId == "default.night") {
            editor.put("theme_id", "default.theme")
        } else {
            editor.put("theme_id", option.themeId)
        }
        editor.put("lang", option.lang.value)
    }

    private fun SharedPreferences.Editor.put(key: String, value: Int) = putInt(key, value)

    private fun SharedPreferences.Editor.put(key: String, value: String?) = putString(key, value)

    private fun SharedPreferences.Editor.put(key: String, value: Boolean) = putBoolean(key, value)
}
