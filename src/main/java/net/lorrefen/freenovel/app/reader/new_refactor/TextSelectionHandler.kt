/*
 * On a touch over a PageItemTextView, finds the text line under the point. If that line belongs to
 * a paragraph, it marks the paragraph as selected in every PageItemTextView in the fragment's
 * visible range and joins their selection text. The joined text, the paragraph index and the event
 * go to a ReaderInteractionCallback. The return value says whether the event was consumed.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.text.TextLine

/**
 * Handles long-click text selection entry.
 *
 * On long-click over a [PageItemTextView], resolves the interacted paragraph via [ReaderFragmentNew.getVisibleRange]
 * and marks selected paragraph in all affected text views to produce a consolidated selection.
 */
class TextSelectionHandler(
        private val fragment: ReaderFragmentNew,
        private val recyclerView: RecyclerView
) : (MotionEvent, View, Int) -> Boolean {

    override fun invoke(e: MotionEvent, view: View, i: Int): Boolean {
        if (view !is PageItemTextView) return false
        // Converts the touch point into coordinates inside the text view.
        val sx = e.x - view.left
        val sy = e.y - view.top

        val sc: TextLine? =
                view.pageContent?.let { page ->
                    // binary search for the last line starting at or above sy
                    var max = page.lines.size
                    var min = 0
                    while (max - min > 1) {
                        val center = (max + min) / 2
                        if (page.lines[center].height <= sy) {
                            min = center
                        } else {
                            max = center
                        }
                    }

                    val cur = page.lines[min]
                    val lineHeight = cur.height
                    // The hit box runs from the line's offset down by view.selectedHeight; it
                    // spans cur.width on a paragraph's last line and the full lineWidth otherwise,
                    // so a tap right of a short last line misses.
                    if (!RectF(
                                            0f,
                                            lineHeight,
                                            (if (cur.endOfParagraph) cur.width else view.lineWidth.toFloat()),
                                            lineHeight + view.selectedHeight
                                    )
                                    .contains(sx, sy)
                    ) {
                        null
                    } else {
                        cur
                    }
                }

        // A null line or a negative paragraph index means no selection, and the handler returns
        // false.
        if ((sc?.indexOfParagraph ?: -1) >= 0) {
            val sb = StringBuilder()
            val range =
                    with(fragment) {
                        getVisibleRange(recyclerView)
                    }

            // The range includes both ends, and positions without a laid-out view are skipped.
            for (pageIndex in range.first..range.second) {
                recyclerView.layoutManager?.findViewByPosition(pageIndex)?.let {
                    if (it is PageItemTextView) {
                        it.currSelectedParagraph = sc?.indexOfParagraph ?: -1
                        sb.append(it.selectionText)
                    }
                }
            }

            val eventHandler = ReaderInteractionCallback(fragment)
            eventHandler.onTouch(
                    tag = sb.toString(),
                    index = sc?.indexOfParagraph ?: -1,
                    event = e
            )
            return true
        }
        return false
    }
}
