package net.lorrefen.freenovel.app.reader.new_refactor

import androidx.core.view.GravityCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.LinkedHashSet

/** Subscribe to chapter content changes, populate binding with pages/title/etc. */
class ChapterContentSubscriber(private val fragment: ReaderFragmentNew) : () -> io.reactivex.disposables.Disposable {

	companion object {
		/**
		 * Marks the reader as loaded and resets loadStartTime on every emission, before any items
		 * are built.
		 */
		fun handle(fragment: ReaderFragmentNew, content: ChapterContent) {
			with(fragment) {
				mStateHelper.showContent()
				isLoadingVisible = false
				hasLoaded = true
				loadStartTime = System.currentTimeMillis()

				// add items
				val items: MutableList<ReaderItem2> = ArrayList()
				val chapterTotalPageCount = content.pages.size

				// page positions that get a native ad item in front of them
				val adTags: MutableSet<Int>? =
					if (chapterTotalPageCount >= 2 && sampleCount != 0) {
						// Example: 10 pages and sampleCount 3 give step 3, span 4, middle 2 and
						// gap 3, so ads go before pages 1, 4 and 7.
						val step = chapterTotalPageCount / sampleCount
						val span = (chapterTotalPageCount % sampleCount) + step
						val middle = (span - (span / 2))
						// A gap of at least 2 keeps two ads from landing on adjacent pages.
						val gap = Math.max(2, step)

						LinkedHashSet<Int>().apply {
							// Span equals the page count when sampleCount is 1 or exceeds the page
							// count. Then a single ad goes near the middle; with 10 pages it goes
							// before page 4.
							if (span == chapterTotalPageCount) {
								add(middle - 1)
							} else {
								var idx = middle - 1
								// Never tags the last page, and never more than sampleCount pages.
								while (idx < chapterTotalPageCount - 1 && size < sampleCount) {
									add(idx)
									idx += gap
								}
							}
						}
					} else {
						null
					}

				for ((index, data) in content.pages.withIndex()) {
					// The ad item goes in front of its page, so adapter positions run ahead of
					// page indexes after each ad.
					if (adTags != null && adTags.contains(index)) {
						items += ChapterNativeAdItemData(
							page = "",
							nativeAd = null,
							nativeAdLoader = null,
							position = index,
							chapterId = content.chapterId
						)
					}

					items += PageDataItem(
						chapterId = content.chapterId,
						content = content.content,
						title = content.title,
						pageIndex = index,
						pageTotalSize = chapterTotalPageCount,
						titleLines = content.titleLines,
						page = data
					)
				}

				// Locked chapters get the header item at position 0. The refresh layout is only
				// switched when flip_animation is 0, and it defaults to 1.
				if (content.isLocked) {
					items.add(0, headerItem)
					mBinding.smartRefreshLayout.setEnableRefresh(false)
				} else {
					if (com.facebook.share.internal.m_2.k.getInt("flip_animation", 1) == 0) {
						mBinding.smartRefreshLayout.setEnableRefresh(true)
						mBinding.smartRefreshLayout.setEnableLoadMore(true)
					}
				}

				// adjust adapter
				when (content.chapterIndex) {
					-1 -> {
						(pendingAdUnlock)?.let { data ->
							if (prepareChapterNavigation(data)) {
								// A pending ad unlock adds items under its own chapterId. If
								// prepareChapterNavigation returns false, this chapter's items are
								// dropped.
								mBinding.smartRefreshLayout.finishRefresh()
								pageListAdapter.addItems(content.chapterIndex, items, data.chapterId)
								pageListAdapter.removeAdItems(data)
							}
						} ?: run {
							// append after first chapter loading (prev)
							mBinding.smartRefreshLayout.finishRefresh()
							pageListAdapter.addItems(content.chapterIndex, items, content.chapterId)
						}
					}
					1 -> {
						(pendingAdUnlock)?.let { data ->
							if (prepareChapterNavigation(data)) {
								mBinding.smartRefreshLayout.finishLoadMore(true)
								pageListAdapter.addItems(content.chapterIndex, items, data.chapterId)
								pageListAdapter.removeAdItems(data)
								// the paid chapter takes its unlock page's place (the list falls back to the page before a removed one)
								mBinding.pageList.smoothScrollToPosition(pageListAdapter.getPagePosition(data.chapterId, 0))
								// done: the chapters loaded after it are appended as their own (as branch 0 drops it)
								pendingAdUnlock = null
							}
						} ?: run {
							// append after previous chapter loading (next)
							mBinding.smartRefreshLayout.finishLoadMore(true)
							pageListAdapter.addItems(content.chapterIndex, items, content.chapterId)
						}
					}
					0 -> {
						// A full replace discards any pending ad unlock and closes the start
						// drawer.
						if (pendingAdUnlock != null) {
							mBinding.drawer.closeDrawer(GravityCompat.START)
							pendingAdUnlock = null
						}

						// replace all adapter items with this chapter's items
						val adapter = pageListAdapter
						val removedCount = adapter.items.size
						adapter.items.clear()
						adapter.recentBatches.clear()
						if (removedCount > 0) {
							// The removal is reported before the new items are added, so the
							// adapter sees an empty list in between.
							adapter.notifyItemRangeRemoved(0, removedCount)
						}
						if (items.isNotEmpty()) {
							adapter.items.addAll(items)
							if (adapter.items.isNotEmpty()) {
								adapter.notifyItemRangeInserted(0, adapter.items.size)
							}
							val group = ReaderChapterGroupData(content.chapterId)
							group.replaceItems(items)
							adapter.recentBatches.addLast(group)
						}

						// currentPage is 0-based, so page 0 of 12 shows "1/12".
						mBinding.chapterProgress.text =
							"${content.currentPage + 1}/${content.pages.size}"
						mBinding.chapterName.text = viewModel.chapter().name

						if (content.isLastChapter) {
							// For the last chapter, page 0 scrolls to position 2. Every other case
							// scrolls to that page's adapter position.
							mBinding.pageList.scrollToPosition(
								if (content.currentPage == 0) 2 else pageListAdapter.getPagePosition(content.chapterId, content.currentPage)
							)
							mBinding.pageList.smoothScrollBy(0, content.currentLine, null, 0)
						} else {
							mBinding.pageList.scrollToPosition(pageListAdapter.getPagePosition(content.chapterId, content.currentPage).coerceAtLeast(0))
							mBinding.pageList.smoothScrollBy(0, content.currentLine, null, 0)
						}

						currentChapterId = content.chapterId
						// a chapter shown is read from, page turned or not: leaving saves its place and the options
						initialized = true
						fragment.updateAdSlots()
					}
					else -> Unit
				}
			}
		}
	}

	override fun invoke(): io.reactivex.disposables.Disposable =
		fragment.viewModel.chapterContent
			.hide()
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext { handle(fragment, it) }
			.subscribe()
}
