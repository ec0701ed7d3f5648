/*
 * Predicate that matches text lines whose indexOfParagraph equals the given value, for use with
 * filter or find.
 */
package group.deny.free.reader

import app.text.TextLine

internal class LastLineFirstIndexFilter(
    private val lastLineIndexOfParagraph: Int
) : (TextLine) -> Boolean {

    override fun invoke(it: TextLine): Boolean {
        return it.indexOfParagraph == lastLineIndexOfParagraph
    }
}
