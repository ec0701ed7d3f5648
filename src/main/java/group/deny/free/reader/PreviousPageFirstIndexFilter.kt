/*
 * Predicate that matches text lines whose indexOfParagraph equals the given value; it applies the
 * same test as LastLineFirstIndexFilter.
 */
package group.deny.free.reader

import app.text.TextLine

internal class PreviousPageFirstIndexFilter(
    private val firstLineIndexOfParagraph: Int
) : (TextLine) -> Boolean {

    override fun invoke(it: TextLine): Boolean {
        return it.indexOfParagraph == firstLineIndexOfParagraph
    }
}
