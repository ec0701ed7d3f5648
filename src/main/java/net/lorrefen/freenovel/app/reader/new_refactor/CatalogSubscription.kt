/*
 * Subscribes to the view model's catalog stream on the main thread and maps each state onto the
 * chapter-list panel. Loading and Error switch mCatalogStateHelper, and Content either relaunches
 * the reader or fills mAdapter and scrolls to the current chapter. Other states are ignored, and
 * the returned Disposable ends the subscription.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import com.richnovel.app.R
import app.common.data.ComponentResource
import app.common.data.ResourceState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.model2.Chapter

class CatalogSubscription(private val fragment: ReaderFragmentNew) : Function0<Disposable> {
    override fun invoke(): Disposable {
        return fragment.readerViewModel.catalogState.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext { resource: ComponentResource<Pair<Int, List<Chapter>>> ->
                val state = resource.state
                if (state == ResourceState.Loading) {
                    fragment.mCatalogStateHelper.showLoading()
                } else if (state == ResourceState.Content) {
                    val pair = resource.data
                    // This is a one-shot flag. It is cleared before the reader is started for the
                    // same book, so this emission opens the reader and a later Content emission
                    // fills the list.
                    if (fragment.pendingOpenReader) {
                        fragment.pendingOpenReader = false
                        ReaderActivityNew.startReader(
                            fragment.requireContext(),
                            fragment.bookId,
                            sourcePage = "reader"
                        )
                    } else {
                        if (pair != null) {
                            val chapters = pair.second
                            // A null pair leaves the panel unchanged, and a null or empty chapter
                            // list shows the empty state.
                            if (chapters == null || chapters.isEmpty()) {
                                fragment.mCatalogStateHelper.showEmpty()
                            } else {
                                fragment.mCatalogStateHelper.showContent()
                                pair.first
                                // The pair's first value sets the display mode, and clear plus
                                // addAll replaces the chapter list rather than appending to it.
                                fragment.mAdapter.displayMode = pair.first
                                fragment.mAdapter.chapters.clear()
                                fragment.mAdapter.chapters.addAll(
                                    chapters
                                )
                                fragment.mAdapter.notifyDataSetChanged()
                                // With 120 chapters, "120" is substituted into the formatted
                                // string resource.
                                fragment.mBinding.chaptersTotaEDesc.setText(
                                    String.format(
                                        fragment.getString(R.string.reader_catalog_chapters_total_des),
                                        chapters.size.toString()
                                    )
                                )
                                // The position of the view model's current chapter id goes to
                                // setSelection, so the list opens on that chapter.
                                val chapterIndex =
                                    fragment.findChapterPosition(fragment.readerViewModel.currentChapter().id)
                                fragment.mBinding.readerCatalog.setSelection(
                                    chapterIndex
                                )
                                // This is set only after a non-empty list has been shown.
                                fragment.catalogLoaded = true
                            }
                        }
                    }
                } else if (state is ResourceState.Error) {
                    fragment.mCatalogStateHelper.showError()
                }
            }
            .subscribe()
    }


}
