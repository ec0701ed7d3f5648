package net.lorrefen.freenovel.app.reader.new_refactor

import io.reactivex.functions.Consumer

/**
 * A laid-out chapter reaches the reader (ReaderSettingConsumer, earlier in the chain, has made the
 * chapter opened with direction 0 the current one): it counts as read and the page list hears of
 * every chapter through eventSubject.
 */
class ChapterLoadMapper(val viewModel: ReaderViewModel, val chapterId: Int, val notifyTip: Boolean) : Consumer<ChapterContent> {
    override fun accept(content: ChapterContent) {
        if (content.chapterId !in viewModel.readChapters) viewModel.readChapters.add(content.chapterId)
        viewModel.eventSubject.onNext(content)
        if (notifyTip) viewModel.notifyTipIfNeeded()
    }
}
