package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.MotionEvent
import android.view.View
import net.lorrefen.freenovel.app.reader.new_refactor.manager.ReaderFlipLayoutManager
import net.lorrefen.freenovel.app.reader.new_refactor.manager.ReaderHorizontalManager
import net.lorrefen.freenovel.app.reader.new_refactor.manager.ReaderManagerInterface

/** Applies touch action based on zone, center, etc., using [ReaderFragmentNew]'s gesture helpers. */
class ReaderTouchHandler(private val fragment: ReaderFragmentNew) : (MotionEvent, View, Int) -> Boolean {

    /**
     * A center tap always returns true. On ad pages, page turns return false. On other pages, only
     * a right-zone turn returns true.
     */
    override fun invoke(e: MotionEvent, view: View, position: Int): Boolean {
        val holder =
                with(fragment) {
                    // The holder is null when the position has no laid-out view, and that null is
                    // passed on to the zone checks.
                    binding.pageList.findViewHolderForAdapterPosition(position)
                }

        // On ad pages only the flip and horizontal layout managers react. Any other manager leaves
        // the tap unhandled.
        if (holder is ReaderChapterAdapter.NativeAdViewHolder) {
            with(fragment) {
                val lm = binding.pageList.layoutManager
                if (lm is ReaderFlipLayoutManager) {
                    when {
                        // Center is tested before the side zones, so a tap that matches both
                        // toggles the panels.
                        hitTestCenter(e.x, e.y, holder, e.rawX, e.rawY) -> {
                            toggleReaderPanels()
                            return true
                        }
                        isLeftZone(holder, e.rawX, e.rawY) -> {
                            lm.scrollToPrevPage(animationDuration)
                            return false
                        }
                        isRightZone(holder, e.rawX, e.rawY) -> {
                            lm.scrollToNextPage(animationDuration)
                            return false
                        }
                    }
                } else if (lm is ReaderHorizontalManager) {
                    when {
                        hitTestCenter(e.x, e.y, holder, e.rawX, e.rawY) -> {
                            toggleReaderPanels()
                            return true
                        }
                        isLeftZone(holder, e.rawX, e.rawY) -> {
                            lm.scrollToPrevPage(animationDuration)
                            return false
                        }
                        isRightZone(holder, e.rawX, e.rawY) -> {
                            lm.scrollToNextPage(animationDuration)
                            return false
                        }
                    }
                }
            }
            return false
        }

        with(fragment) {
            when {
                // touchRect is tested with view-local e.x/e.y, before any zone check.
                touchRect.contains(e.x, e.y) -> {
                    fragment.toggleReaderPanels()
                    return true
                }
                hitTestCenter(e.x, e.y, holder, e.rawX, e.rawY) -> {
                    toggleReaderPanels()
                    return true
                }
                // Here the right zone is tested before the left, the reverse of the ad branch. The
                // cast throws if the layout manager is not a ReaderManagerInterface.
                isRightZone(holder, e.rawX, e.rawY) -> {
                    with(fragment) {
                        (binding.pageList.layoutManager as ReaderManagerInterface)
                                .scrollToNextPage(animationDuration)
                    }
                    return true
                }
                isLeftZone(holder, e.rawX, e.rawY) -> {
                    with(fragment) {
                        (binding.pageList.layoutManager as ReaderManagerInterface)
                                .scrollToPrevPage(animationDuration)
                    }
                    return false
                }
                else -> return false
            }
        }
    }
}
