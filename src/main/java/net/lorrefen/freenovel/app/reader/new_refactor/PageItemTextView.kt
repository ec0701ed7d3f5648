/*
 * Draws one laid-out page of chapter text. Each word is drawn as a slice of the full chapter
 * string at its offset, and x advances by that slice's measured width. A line's baseline is the
 * top margin plus its extra, minus the font ascent, plus the line's height. selectionText rebuilds
 * the selected paragraph's text from the same offsets.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import app.layout.PageLayout
import app.text.TextLine
import app.text.TextPageBase

/**
 * One page of a chapter: draws the page's lines of the chapter text with the layout's paint, inside
 * the options' margins (a paragraph's first line indented).
 */
class PageItemTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var pageLayout: PageLayout? = null
    var text: String = ""
    var lineWidth = 0
    var selectedHeight = 0f
    var selectedParagraph = -1
    /**
     * selectionText joins the lines whose indexOfParagraph equals this value; at -1 it matches
     * only lines that carry -1.
     */
    var currSelectedParagraph = -1
    var textLines: List<TextLine> = emptyList()
    var pageContent: TextPageBase.TextPage? = null
    val textPage: TextPageBase.TextPage? get() = pageContent
    var title: String = ""
        private set

    fun setTitle(title: String) {
        this.title = title
    }

    /** The text of the paragraph selected on this page. */
    val selectionText: String
        get() = pageContent?.lines.orEmpty().filter { it.indexOfParagraph == currSelectedParagraph }
            .joinToString("") { line -> line.words.joinToString("") { text.substring(it.offsetInText, it.offsetInText + it.length) } }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn until both the layout and the page are set.
        val layout = pageLayout ?: return
        val page = pageContent ?: return
        val paint = layout.paints.paint
        val option = layout.option
        val top = (option.marginTop + option.marginTopExtra) - paint.fontMetrics.ascent
        for (line in page.lines) {
            var x = option.marginStart + if (line.startOfParagraph && option.indent) paint.measureText("\u3000\u3000") else 0f
            for (word in line.words) {
                // The offsets index into text, so text must be the chapter string the page was
                // laid out from.
                canvas.drawText(text, word.offsetInText, word.offsetInText + word.length, x, top + line.height, paint)
                x += paint.measureText(text, word.offsetInText, word.offsetInText + word.length)
            }
        }
    }
}
