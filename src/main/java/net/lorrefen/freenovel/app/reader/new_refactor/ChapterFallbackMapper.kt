package net.lorrefen.freenovel.app.reader.new_refactor

import errors.ApiErrorParser
import io.reactivex.functions.Consumer
import app.common.data.ResourceState
import com.elritix.data.ErrorConsumer
import com.elritix.data.ListOrUnlockConsumer

/**
 * A chapter that could not be had: the opened one (direction 0) puts the reader in its error state. A locked one
 * (the codes the reader's error handler leaves alone, ReaderFragmentNewEnsureSubscribe6) fetches its unlock info,
 * which goes out with the chapter's unlock data on selectionSubject: the unlock page or dialog.
 */
class ChapterFallbackMapper(val viewModel: ReaderViewModel, val chapterId: Int, val direction: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        val code = ApiErrorParser.parse(error).code
        if (code == 9006 || code == 9008 || code == 9451) {
            // a chapter paged to (direction 1 or -1) goes next to the open one
            val unlock = ChapterAdUnlockData(chapterId, direction = direction,
                dependOnChapterId = if (direction != 0 && viewModel.hasCurrentChapter()) viewModel.currentChapter().id else -1)
            viewModel.disposables.add(viewModel.bookRepository.fetchStats(viewModel.bookId, chapterId)
                .doOnSuccess { unlock.chapterName = it.title }
                .subscribe(ListOrUnlockConsumer(viewModel, unlock, 1), ErrorConsumer(viewModel, unlock, 1)))
        }
        if (direction == 0) viewModel.statusSubject.onNext(ResourceState.Error(code, ApiErrorParser.parse(error).desc))
    }
}
