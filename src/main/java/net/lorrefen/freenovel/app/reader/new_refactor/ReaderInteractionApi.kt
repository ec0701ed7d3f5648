package net.lorrefen.freenovel.app.reader.new_refactor

/** What the page list tells the reader as pages scroll by. */
interface ReaderInteractionApi {
    fun onChapterChanged(chapterId: Int)

    fun onPageChanged(pageIndex: Int, pageCount: Int, chapterId: Int)
}
