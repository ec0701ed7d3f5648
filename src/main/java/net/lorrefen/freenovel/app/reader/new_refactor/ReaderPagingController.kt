package net.lorrefen.freenovel.app.reader.new_refactor

/**
 * The page list's pull-to-refresh and load-more paging: the previous and the next chapter through
 * the view-model, while the reader is not already loading one.
 */
class ReaderPagingController(private val fragment: ReaderFragmentNew) {
    fun isLoadingNext() = fragment.isLoadingVisible
    fun isLoadingPrevious() = fragment.isLoadingVisible
    fun loadNext() = fragment.viewModel.loadNextChapter()
    fun loadPrevious() = fragment.viewModel.loadPreviousChapter()
}
