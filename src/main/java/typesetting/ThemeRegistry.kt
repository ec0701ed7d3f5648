package typesetting

import app.theme.GrayTheme
import app.theme.GreenTheme
import app.theme.NightTheme
import app.theme.PinkTheme
import app.theme.SepiaTheme
import app.theme.YellowTheme
import group.deny.reader.config.OptionLoader
import group.deny.reader.config.OptionTheme

/**
 * The reader's colour themes by id ("theme.1" to "theme.5" of the settings panel, "night.theme").
 */
object ThemeRegistry {
    private val themes: Map<String, OptionTheme> =
        listOf(SepiaTheme(), YellowTheme(), PinkTheme(), GrayTheme(), GreenTheme(), NightTheme()).associateBy { it.id }

    @JvmField
    val provider = Provider

    object Provider : OptionLoader.ThemeLookup {
        /** An id no theme has (such as the first start's "default.light") gets the first theme. */
        override fun lookup(themeId: String): OptionTheme = themes[themeId] ?: themes.getValue("theme.1")
    }
}
