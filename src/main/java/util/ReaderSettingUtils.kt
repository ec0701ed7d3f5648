package util

import app.ui.DimenUtils

/** The settings panel's values (line spacing in dp, font size in sp) in the pixels OptionConfig keeps. */
object ReaderSettingUtils {
    fun lineSpaceFromProgress(lineSpacingDp: Int): Int = DimenUtils.dipToPx(lineSpacingDp)

    fun fontSizeFromProgress(fontSizeSp: Int): Float = DimenUtils.spToPx(fontSizeSp.toFloat())
}
