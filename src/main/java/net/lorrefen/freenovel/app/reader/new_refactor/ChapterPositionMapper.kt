package net.lorrefen.freenovel.app.reader.new_refactor

import app.model2.ChapterDetail
import io.reactivex.functions.Function

/**
 * Lays a fetched chapter out into pages (the view model's PageLayout) and puts the page holding
 * the character offset first on screen; offset -1 (a prefetch) keeps the first page, or the last
 * when the chapter comes before the current one (direction -1).
 */
class ChapterPositionMapper(val offset: Int, val direction: Int, val viewModel: ReaderViewModel) :
    Function<ChapterDetail, ChapterContent> {
    override fun apply(detail: ChapterDetail): ChapterContent {
        val locked = detail.vip == 1 && detail.content.isEmpty()
        val content = viewModel.layout.layout(detail.id, direction, detail.name, detail.content, locked, detail.nextChapter == null)
        val page = content.pages.indexOfLast { it.offsetInText <= offset }
        content.currentPage = if (offset < 0 && direction == -1) content.pages.lastIndex.coerceAtLeast(0) else page.coerceAtLeast(0)
        return content
    }
}
