/*
 * Subscribes to the view model's unlock events on the main thread; each event pairs a ResultState
 * with a ChapterAdUnlockData. On success, loading stops and a resumed fragment shows the locked
 * chapter as an unlock item in the page list or through an UnlockDialog. On failure, the error is
 * toasted and, if nothing has loaded yet, also shown on the full-page error state.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import analytics.AnalyticsTracker
import android.os.Bundle
import android.widget.Toast
import io.reactivex.disposables.Disposable
import net.lorrefen.freenovel.app.reader.dialog.UnlockDialog
import state.ResultState as Result

class UnlockSubscription(private val fragment: ReaderFragmentNew) : Function0<Disposable> {
    override fun invoke(): Disposable {
        return fragment.readerViewModel.unlockEvents.hide()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext { p: Pair<Any, ChapterAdUnlockData> ->

                if (p.first is Result.Success) {
                    // The first value is typed Any, so it is checked and cast here. Its price
                    // overwrites the one on the unlock data before any view uses it.
                    val result = p.first as Result.Success
                    val data = p.second
                    data.price = result.data.price
                    // The chapter's load ended locked: its spinner stops, the unlock page or dialog takes over.
                    fragment.setLoading(false)
                    // When the fragment is not resumed, nothing is shown, although the price is
                    // already set and loading has stopped.
                    if (fragment.isResumed) {
                        if (fragment.prepareChapterNavigation(data)) {
                            // Direction -1 finishes and disables the refresh header. Any other
                            // value, including 0, finishes and disables load-more.
                            if (data.direction == -1) {
                                fragment.mBinding.smartRefreshLayout.finishRefresh()
                                fragment.mBinding.smartRefreshLayout.setEnableRefresh(false)
                            } else {
                                fragment.mBinding.smartRefreshLayout.finishLoadMore(true)
                                fragment.mBinding.smartRefreshLayout.setEnableLoadMore(false)
                            }
                            when (data.direction) {
                                0 -> {
                                    // Direction 0 replaces the whole page list with the single
                                    // unlock item.
                                    fragment.pageListAdapter.items.clear()
                                    fragment.pageListAdapter.items.add(data)
                                    fragment.pageListAdapter.notifyDataSetChanged()
                                }
                                1 -> {
                                    // Direction 1 appends at the end. If an unlock item for the
                                    // same chapterId is already listed, the event is dropped, so a
                                    // repeated event for chapter 12 adds nothing.
                                    val adUnlockData =
                                        fragment.pageListAdapter.items.firstOrNull {
                                            it is ChapterAdUnlockData && it.chapterId == data.chapterId
                                        }
                                    if (adUnlockData != null) {
                                        return@doOnNext
                                    }
                                    // Insertion needs a recent batch whose chapterId equals
                                    // dependOnChapterId. With dependOnChapterId 11 and no batch
                                    // for chapter 11, nothing is added.
                                    val batch =
                                        fragment.pageListAdapter.recentBatches.firstOrNull { it.chapterId == data.dependOnChapterId }
                                            ?: return@doOnNext
                                    fragment.pageListAdapter.items.add(data)
                                    fragment.pageListAdapter.notifyItemInserted(
                                        fragment.pageListAdapter.items.size - 1
                                    )
                                    // Adding the item to the batch as well keeps the batch in step
                                    // with the adapter list.
                                    batch.items.add(data)
                                }
                                -1 -> {
                                    val adUnlockData =
                                        fragment.pageListAdapter.items.firstOrNull {
                                            it is ChapterAdUnlockData && it.chapterId == data.chapterId
                                        }
                                    if (adUnlockData != null) {
                                        return@doOnNext
                                    }
                                    val batch =
                                        fragment.pageListAdapter.recentBatches.firstOrNull { it.chapterId == data.dependOnChapterId }
                                            ?: return@doOnNext
                                    // Direction -1 applies the same checks but inserts at position
                                    // 0 in both the adapter list and the batch.
                                    fragment.pageListAdapter.items.add(0, data)
                                    fragment.pageListAdapter.notifyItemInserted(0)
                                    batch.items.add(0, data)
                                }
                            }
                        } else {
                            // This path runs when prepareChapterNavigation returns false. The
                            // dialog is kept on fragment.unlockDialog and gets the chapter title
                            // and price as arguments.
                            val dialog = UnlockDialog()
                            fragment.unlockDialog = dialog
                            val args = Bundle()
                            args.putString("chapter_title", data.chapterName)
                            args.putInt("unlock_price", data.price)
                            dialog.arguments = args
                            dialog.listener = UnlockDialogListener(data, fragment, dialog)
                            dialog.show(fragment.childFragmentManager, "UnlockDialog")
                        }

                    }
                } else if (p.first is Result.Failure) {
                    val error =
                        AnalyticsTracker.errorMessage(
                            fragment.requireContext(),
                            (p.first as Result.Failure).code,
                            (p.first as Result.Failure).message
                        )
                    // The full-page error state is used only before anything has loaded; the toast
                    // shows the same message on every failure.
                    if (!fragment.hasLoaded) {
                        fragment.mStateHelper.setErrorMessage(error)
                        fragment.mStateHelper.showError()
                    }
                    fragment.setLoading(false)
                    Toast.makeText(
                        fragment.requireContext(),
                        error,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }

            }
            .subscribe()
    }



}
