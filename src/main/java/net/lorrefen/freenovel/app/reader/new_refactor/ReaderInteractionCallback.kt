/*
 * Handles reader events for the fragment it wraps. Touches open the issue dialog, menu toggles
 * clear paragraph selection, and the page-turn view's start and end limits show toasts. Page and
 * scroll reports update chapter state, progress, ads and analytics. The state that is compared and
 * updated (currentChapterId, currentPageIndex, flipMode, subjects) lives on ReaderFragmentNew.
 * onScrollChanged reuses canFlipPage and onDismiss from this class.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.MotionEvent
import androidx.core.os.bundleOf
import group.deny.free.util.showToast
import com.appsflyer.AppsFlyerLib
import com.facebook.share.internal.m_2
import com.richnovel.app.R
import group.deny.free.analytics.SensorsTracker
import group.deny.free.analytics.ThirdPartyTracker
import org.json.JSONObject
import session.UserSession
import app.ui.DimenUtils
import app.ui.VibrationUtils

class ReaderInteractionCallback(private val rfn: ReaderFragmentNew) : ReaderEventHandler {
    override fun onTouch(tag: String, index: Int, event: MotionEvent) {
        VibrationUtils.vibrate(rfn.requireContext())
        // Touches more than 138dp down the view open the dialog 72dp above the finger. Touches
        // nearer the top open it 36dp below.
        if (event.y > DimenUtils.dipToPxFloat(138f)) {
            rfn.showIssueDialog(true, event.rawX, event.rawY - DimenUtils.dipToPxFloat(72f), index, tag)
        } else {
            rfn.showIssueDialog(
                false,
                event.rawX,
                event.rawY + DimenUtils.dipToPxFloat(36f),
                index,
                tag
            )
        }
    }

    override fun onMenuToggle() {
        val recyclerView = rfn.mBinding.recyclerView
        val (firstPosition, lastPosition) = rfn.getVisiblePositionRange(recyclerView)
        (firstPosition..lastPosition).forEach {
            val v = recyclerView.layoutManager
                ?.findViewByPosition(it)
            if (v !is PageItemTextView) {
                return@forEach
            }
            v.selectedParagraph = -1
            v.invalidate()
        }
    }

    override fun onPageTurnStart() {
        // Interaction is disabled first. Only when flip_animation is 0 (it defaults to 1) is the
        // view also reset.
        rfn.mBinding.pageTurnView.interactive = false
        if (m_2.k.getInt("flip_animation", 1) == 0) {
            rfn.mBinding.pageTurnView.resetToPage(true)
        }
        showToast(rfn.requireContext(), rfn.getString(R.string.message_reach_starting))
    }

    override fun onDismiss() {
        rfn.mBinding.pageTurnView.pageToEnd(true)
        showToast(rfn.requireContext(), rfn.getString(R.string.message_reach_ending))

        // Subscribers to reachEndSubject hear of the end only after the view has moved to its end
        // and the toast is shown.
        rfn.reachEndSubject.onNext(Unit)
    }

    override fun canFlipPage(): Boolean {
        // The result is that of the view model's loadNextChapter call, which runs on every check.
        // onScrollChanged treats false at the last page as the end.
        return rfn.readerViewModel.loadNextChapter()
    }

    override fun onPageSelected(chapterId: Int) {
        // Selecting the chapter that is already current does nothing, so no events are sent twice.
        if (rfn.currentChapterId != chapterId) {

            // flipMode is compared as a string. Mode "4" emits page changes here, and mode "5"
            // emits them in onScrollChanged.
            if (rfn.flipMode == "4") {
                rfn.pageChangeSubject.onNext(Any())
            }

            rfn.currentChapterId = chapterId
            val viewModel = rfn.readerViewModel
            // A cached chapter becomes current. If the id is not cached, the previous chapter
            // stays current, and its id is the one added to downloadedChapterIds.
            viewModel.chapterCache[chapterId]?.let { viewModel.mCurrentChapter = it }
            viewModel.downloadedChapterIds.add(viewModel.mCurrentChapter.chapterId)
            rfn.mBinding.chapterName.text = rfn.readerViewModel.currentChapter.chapterName

            rfn.updateAdsForChapters()
            val attrs = HashMap<String, String>().apply {
                put("book_id", rfn.bookId.toString())
                put("chapter_id", chapterId.toString())
            }
            UserSession.current()
            // The same book id, chapter id and chapter code go to Sensors, Facebook, Firebase and
            // AppsFlyer under the event name read_chapter.
            val properties = JSONObject().apply {
                put("book_id", rfn.bookId.toString())
                put("chapter_id", chapterId.toString())
                put("chapter_code", rfn.readerViewModel.currentChapter.chapterCode)
                put("is_last_free", rfn.readerViewModel.isVolumeEnd())
                put("is_first_locked", rfn.readerViewModel.isFirstChapter())
                put("free", rfn.readerViewModel.currentChapter.vip == 1)
            }
            SensorsTracker.sensorsApi?.track("read_chapter", properties)

            val chapterCode = rfn.readerViewModel.currentChapter.chapterCode.toString()
            val bundle = bundleOf(
                "book_id" to rfn.bookId.toString(),
                "chapter_id" to chapterId.toString(),
                "chapter_code" to chapterCode
            )
            ThirdPartyTracker.mFbLogger.logEvent("read_chapter", bundle)

            ThirdPartyTracker.mFirebase.logEvent("read_chapter", bundle)

            AppsFlyerLib.getInstance().logEvent(
                ThirdPartyTracker.mContext,
                "read_chapter",
                mapOf(
                    "book_id" to rfn.bookId.toString(),
                    "chapter_id" to chapterId.toString(),
                    "chapter_code" to chapterCode
                )
            )
        }
    }

    override fun isScrolling(): Boolean {
        // Returns the result of the view model's loadPreviousChapter call.
        return rfn.readerViewModel.loadPreviousChapter()
    }

    override fun onScrollChanged(pageIndex: Int, pageCount: Int, chapterId: Int) {
        // When flip_animation is not 0 and the same first or last page is reported again, it
        // counts as hitting an edge. For example, with pageCount 10 and pageIndex 9 repeated,
        // onDismiss runs if no next chapter loads; otherwise ads are updated.
        if (m_2.k.getInt("flip_animation", 1) != 0) {
            if (rfn.currentPageIndex == pageIndex &&
                (pageIndex == 0 || pageIndex == pageCount - 1)
            ) {
                if (pageIndex == pageCount - 1 && !canFlipPage()) {
                    // 已经是最后一章，看完之后显示提示
                    onDismiss()
                } else {
                    rfn.updateAdsForChapters()
                }
            }
        }
        if (!rfn.initialized) {
            rfn.initialized = true
        }
        // Only a change of chapter or page updates the seek bar, the stored position and the
        // label.
        if (rfn.currentChapterId != chapterId || rfn.currentPageIndex != pageIndex) {
            if (rfn.flipMode == "5") {
                rfn.pageChangeSubject.onNext(Any())
            }

            with(rfn.mBinding.readerSettingView) {
                // The seek bar runs from 0 to pageCount-1, so the page index maps directly onto
                // it.
                progressSeekBar.max = pageCount - 1
                progressSeekBar.progress = pageIndex
            }
            rfn.currentChapterId = chapterId
            rfn.currentPageIndex = pageIndex
            val adIdx = rfn.pageListAdapter.getPagePosition(chapterId, pageIndex)
            // Ad slots are refreshed only when the adapter returns a position other than -1.
            if (adIdx != -1) {
                rfn.updateAdSlots()
            }
            "${pageIndex.plus(1)}/$pageCount".let {
                rfn.mBinding.chapterProgress.text = it
            }
        }
    }

}
