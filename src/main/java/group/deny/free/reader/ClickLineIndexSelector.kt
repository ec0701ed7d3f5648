/*
 * Compares a tap's y with a line's height: 0 when equal, 1 when the height is greater, -1 when
 * smaller.
 */
package group.deny.free.reader

import app.text.TextLine

internal class ClickLineIndexSelector(private val y: Float, private val item: ChapterItem) : (TextLine) -> Int {

    override fun invoke(it: TextLine): Int {
        return when {
            it.height <= y && y <= it.height + 0F -> 0
            it.height > y -> 1
            else -> -1
        }
    }
}
