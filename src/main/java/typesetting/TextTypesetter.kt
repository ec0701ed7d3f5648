package typesetting

import android.text.TextPaint
import app.text.TextLine
import app.text.TextPageBase
import app.text.TextWord

/**
 * Breaks a chapter's text into lines that fit a width (one paragraph a text line of the source, its
 * first line indented by two characters) and the lines into pages that fit a height.
 */
class TextTypesetter {

    fun lines(text: String, paint: TextPaint, width: Float, indent: Boolean): List<TextLine> {
        val lines = ArrayList<TextLine>()
        var offset = 0
        for ((paragraph, line) in text.split('\n').withIndex()) {
            val start = offset + line.length - line.trimStart().length
            var position = start
            val end = offset + line.trimEnd().length
            val indentWidth = if (indent) paint.measureText("\u3000\u3000") else 0f
            while (position < end) {
                val first = position == start
                val available = width - if (first) indentWidth else 0f
                var count = paint.breakText(text, position, end, true, available, null).coerceAtLeast(1)
                // a line ends after a space where it has one, so words stay whole (a longer word is cut)
                val space = text.lastIndexOf(' ', position + count)
                if (position + count < end && space > position) count = space + 1 - position
                val last = position + count >= end
                val word = TextWord(position, count, first, last).apply { this.width = paint.measureText(text, position, position + count) }
                lines += TextLine(listOf(word), first, last, position, paragraph, word.width)
                position += count
            }
            offset += line.length + 1
        }
        return lines
    }

    fun pages(lines: List<TextLine>, lineHeight: Float, paragraphSpace: Float, pageHeight: Float): List<TextPageBase.TextPage> {
        val pages = ArrayList<TextPageBase.TextPage>()
        var page = ArrayList<TextLine>()
        var used = 0f
        for (line in lines) {
            val height = lineHeight + if (line.endOfParagraph) paragraphSpace else 0f
            if (page.isNotEmpty() && used + lineHeight > pageHeight) {
                pages += TextPageBase.TextPage(pages.size, page, page[0].offsetInText, pageHeight - used, used)
                page = ArrayList()
                used = 0f
            }
            // A line's height field holds its top on the page (the reader's text selection reads it so).
            line.height = used
            page += line
            used += height
        }
        if (page.isNotEmpty()) pages += TextPageBase.TextPage(pages.size, page, page[0].offsetInText, pageHeight - used, used)
        return pages
    }
}
