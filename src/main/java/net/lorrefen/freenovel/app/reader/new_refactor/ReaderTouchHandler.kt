/*
 * Maps a tap on a page-list item to an action: toggle the menu, or scroll the layout manager one
 * pageHeight back or forward. It returns true when the event is consumed. Native ad pages are
 * checked first, and only for flip or horizontal layout managers, with the menu area taking
 * priority. Every other item is tested against touchRect, then the menu, next and previous areas.
 * The zone tests themselves belong to the fragment.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.MotionEvent
import android.view.View
import net.lorrefen.freenovel.app.reader.new_refactor.manager.ReaderFlipLayoutManager
import net.lorrefen.freenovel.app.reader.new_refactor.manager.ReaderHorizontalManager
import net.lorrefen.freenovel.app.reader.new_refactor.manager.ReaderManagerInterface

/** Applies touch action based on zone, center, etc., using [ReaderFragmentNew]'s gesture helpers. */
class ReaderTouchHandler(private val fragment: ReaderFragmentNew) : (MotionEvent, View, Int) -> Boolean {

    /**
     * holder is null when the position has no attached view, and it is passed on to the zone
     * checks as it is.
     */
    override fun invoke(e: MotionEvent, view: View, position: Int): Boolean {
        val holder =
                with(fragment) {
                    mBinding.pageList.findViewHolderForAdapterPosition(position)
                }

        if (holder is ReaderChapterAdapter.NativeAdViewHolder) {
            with(fragment) {
                // A layout manager of any other type gets no handling on ad pages and falls
                // through to return false.
                val lm = mBinding.pageList.layoutManager
                if (lm is ReaderFlipLayoutManager) {
                    when {
                        isMenuArea(e.x, e.y, holder, e.rawX, e.rawY) -> {
                            toggleMenu()
                            return true
                        }
                        isPreviousPageArea(holder, e.rawX, e.rawY) -> {
                            // Page turns on ad pages return false, so the event is still reported
                            // as not consumed.
                            lm.scrollPrevious(pageHeight)
                            return false
                        }
                        isNextPageArea(holder, e.rawX, e.rawY) -> {
                            lm.scrollNext(pageHeight)
                            return false
                        }
                    }
                } else if (lm is ReaderHorizontalManager) {
                    when {
                        isMenuArea(e.x, e.y, holder, e.rawX, e.rawY) -> {
                            toggleMenu()
                            return true
                        }
                        isPreviousPageArea(holder, e.rawX, e.rawY) -> {
                            lm.scrollPrevious(pageHeight)
                            return false
                        }
                        isNextPageArea(holder, e.rawX, e.rawY) -> {
                            lm.scrollNext(pageHeight)
                            return false
                        }
                    }
                }
            }
            // Reached when no zone matched; the non-ad checks below are then skipped for ad pages.
            return false
        }

        with(fragment) {
            when {
                // touchRect is tested with view-relative e.x and e.y, while the page-area checks
                // use raw screen coordinates.
                touchRect.contains(e.x, e.y) -> {
                    fragment.toggleMenu()
                    return true
                }
                isMenuArea(e.x, e.y, holder, e.rawX, e.rawY) -> {
                    toggleMenu()
                    return true
                }
                // Next is checked before previous here, the reverse of the ad-page order, which
                // matters only where the two zones overlap.
                isNextPageArea(holder, e.rawX, e.rawY) -> {
                    // The cast throws ClassCastException if the layout manager does not implement
                    // ReaderManagerInterface.
                    with(fragment) {
                        (mBinding.pageList.layoutManager as ReaderManagerInterface)
                                .scrollNext(pageHeight)
                    }
                    return true
                }
                isPreviousPageArea(holder, e.rawX, e.rawY) -> {
                    with(fragment) {
                        (mBinding.pageList.layoutManager as ReaderManagerInterface)
                                .scrollPrevious(pageHeight)
                    }
                    // Only a next-page turn reports the event as consumed; a previous-page turn
                    // returns false.
                    return false
                }
                else -> return false
            }
        }
    }
}
