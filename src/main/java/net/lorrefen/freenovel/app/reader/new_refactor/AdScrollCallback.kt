/*
 * When the reader's layout manager is a ReaderHorizontalManager, passes a native ad's scroll
 * permission on to it. When scrolling is allowed again, it also clears the ad start time and
 * records the ad's chapter.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import androidx.recyclerview.widget.RecyclerView
import net.lorrefen.freenovel.app.reader.new_refactor.manager.ReaderHorizontalManager

class AdScrollCallback(
    private val rfn: ReaderFragmentNew,
    private val viewHolder: RecyclerView.ViewHolder
) : (Boolean) -> Unit {
    override fun invoke(canScroll: Boolean) {
        val layoutManager = rfn.mCurrentLayoutManager
        if (layoutManager is ReaderHorizontalManager) {
            layoutManager.scrollEnabled = canScroll
            if (canScroll) {
                rfn.mStartAdShowTime = 0L
                // The holder is cast to NativeAdViewHolder, and a missing ad or chapter id stores
                // 0.
                rfn.mStartAdChapterId =
                    (viewHolder as ReaderChapterAdapter.NativeAdViewHolder).nativeAdData?.chapterId
                        ?: 0
            }
        }
    }
}
