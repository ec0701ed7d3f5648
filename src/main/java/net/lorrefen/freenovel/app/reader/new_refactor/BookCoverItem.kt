package net.lorrefen.freenovel.app.reader.new_refactor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import app.layout.PageLayout
import app.model2.Book

/**
 * The book's cover page in the reader: the cover image in the upper middle, the book's name under
 * it in textPaint and the age-class badge at the cover's top-right corner, in the layout's theme
 * colour.
 */
class BookCoverItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    var pageLayout: PageLayout? = null
    var chapterData: Book? = null
    var coverBitmap: Bitmap? = null
    var coverDrawable: Drawable? = null
    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    override fun onDraw(canvas: Canvas) {
        val coverWidth = width / 2
        val coverHeight = coverWidth * 4 / 3
        val left = (width - coverWidth) / 2
        val top = height / 5
        val cover = Rect(left, top, left + coverWidth, top + coverHeight)
        coverBitmap?.let { canvas.drawBitmap(it, null, cover, null) }
        coverDrawable?.let {
            val size = coverWidth / 5
            it.setBounds(cover.right - size, cover.top, cover.right, cover.top + size)
            it.draw(canvas)
        }
        val name = chapterData?.name ?: return
        pageLayout?.let { textPaint.color = it.option.themeTextColor }
        textPaint.textAlign = Paint.Align.CENTER
        canvas.drawText(name, width / 2f, cover.bottom - textPaint.ascent() * 2, textPaint)
    }
}
