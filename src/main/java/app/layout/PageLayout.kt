/*
 * Turns a chapter's text into pages sized to the view. layout first styles both paints from
 * config, then has the typesetter break the text into lines that fit between the side margins, and
 * then packs those lines into pages whose height is what the vertical margins leave. viewWidth and
 * viewHeight are read on each call, so they must hold the view's size before layout runs.
 */
package app.layout

import android.graphics.Paint
import android.text.TextPaint
import group.deny.reader.config.OptionConfig
import net.lorrefen.freenovel.app.reader.new_refactor.ChapterContent
import typesetting.TextTypesetter

/**
 * The reader's page geometry: the page view's size, the options (font size, margins, spacing, theme)
 * and the paints they give; lays a chapter out into pages of that size.
 */
class PageLayout(val typesetter: TextTypesetter, val config: OptionConfig) {
    class Paints {
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        val measurePaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    }

    val option: OptionConfig get() = config
    val paints = Paints()
    var viewWidth = 0
    var viewHeight = 0
    val width: Int get() = viewWidth

    fun layout(chapterId: Int, chapterIndex: Int, title: String, text: String, locked: Boolean = false, last: Boolean = false): ChapterContent {
        for (paint in listOf(paints.paint, paints.measurePaint)) {
            paint.textSize = config.primaryFontSize.toFloat()
            paint.typeface = config.typeface
            paint.color = config.themeTextColor
        }
        // With viewWidth 1080, marginStart 48 and marginEnd 48, lines are broken to a width of 984
        // pixels.
        val lines = typesetter.lines(text, paints.measurePaint, (viewWidth - config.marginStart - config.marginEnd).toFloat(), config.indent)
        val lineHeight = paints.measurePaint.fontSpacing + config.lineSpaceExtra
        val pageHeight = (viewHeight - config.marginTop - config.marginBottom - config.marginTopExtra).toFloat()
        val content = ChapterContent(chapterId, chapterIndex, text.length, title, text, locked, isLastChapter = last)
        content.pages += typesetter.pages(lines, lineHeight, config.paragraphSpaceExtra.toFloat(), pageHeight)
        return content
    }
}
