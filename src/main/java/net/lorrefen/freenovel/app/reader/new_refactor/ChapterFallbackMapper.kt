package net.lorrefen.freenovel.app.reader.new_refactor

import errors.ApiErrorParser
import io.reactivex.functions.Consumer
import app.common.data.ResourceState

/** A chapter that could not be had: the opened one (direction 0) puts the reader in its error state. */
class ChapterFallbackMapper(val viewModel: ReaderViewModel, val chapterId: Int, val direction: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        if (direction == 0) viewModel.statusSubject.onNext(ResourceState.Error(ApiErrorParser.parse(error).code, ApiErrorParser.parse(error).desc))
    }
}
