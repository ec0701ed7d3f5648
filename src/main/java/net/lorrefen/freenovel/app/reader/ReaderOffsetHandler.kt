package net.lorrefen.freenovel.app.reader

import app.common.data.ComponentResource
import app.common.data.ResourceState
import app.model2.EndPageBook
import io.reactivex.functions.Consumer

/**
 * Publishes the recommendations loaded from offset on the view model's chaptersSubject.
 */
class ReaderOffsetHandler(val viewModel: ChapterListViewModel, val offset: Int) : Consumer<EndPageBook> {
    override fun accept(t: EndPageBook) {
        viewModel.chaptersSubject.onNext(ComponentResource(ResourceState.Content, listOf(t)))
    }
}
