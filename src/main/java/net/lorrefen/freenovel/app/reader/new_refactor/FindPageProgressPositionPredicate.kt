/*
 * Matches the page item with the given page index inside the current chapter; ad and unlock items
 * never match.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

class FindPageProgressPositionPredicate(private val pageIndex: Int, private val currChapterId: Int)
    : (ReaderItem2) -> Boolean {
    override fun invoke(chapterItemData: ReaderItem2): Boolean {
        return chapterItemData is PageDataItem && chapterItemData.pageIndex == pageIndex
                && chapterItemData.chapterId == currChapterId
    }
}
