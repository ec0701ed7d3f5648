/*
 * Matches the page item for a chapter and page index; its arguments take the chapter first, unlike
 * the progress predicate.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

class GetPagePositionPredicate(private val chapterId: Int, private val pageIndex: Int)
    : (ReaderItem2) -> Boolean {
    override fun invoke(it: ReaderItem2): Boolean {
        return it is PageDataItem && it.chapterId == chapterId &&
                it.pageIndex == pageIndex
    }

}
