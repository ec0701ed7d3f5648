/*
 * Reacts to scrolling of the page list. When the list comes to rest, it restarts the reading
 * countdown. While the list moves, it stops that countdown and starts the reward timer.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import androidx.recyclerview.widget.RecyclerView

import net.lorrefen.freenovel.app.reader.new_refactor.manager.ReaderManagerInterface

class ReaderScrollListener(val fragment: ReaderFragmentNew) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // On idle, the countdown is reset to 20 seconds and its runnable is posted again.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.countdownSeconds = 20
            fragment.timerHandler.post(fragment.countdownRunnable)
        } else {
            // Passing null removes every pending callback and message on timerHandler, so the
            // countdown stops while the list moves.
            fragment.timerHandler.removeCallbacksAndMessages(null)

            val timer = fragment.mBinding.readReward.limitTime
            // The reward timer only starts if it is stopped and still has time left.
            if (!timer.running && timer.remainingTime > 0L) {
                fragment.mBinding.readReward.limitTime.start()
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val rv = fragment.mBinding.pageList
        val fragment = fragment
        val manager = rv.layoutManager as ReaderManagerInterface

        // Pages are reported only while the manager's currentState() is 0.
        if (manager.currentState() == 0) {
            // When scrolling forward (dy > 0), the last visible page is the one being entered;
            // otherwise the first one is.
            val position = if (dy > 0) fragment.mCurrentLayoutManager.findLastVisiblePosition() else fragment.mCurrentLayoutManager.findFirstVisiblePosition()

            val holder = rv.findViewHolderForAdapterPosition(position)
            // Positions that hold anything other than a text page, or that are not bound yet,
            // report nothing.
            if (holder is ReaderChapterAdapter.TextPageViewHolder) {
                val data = holder.item
                if (data != null) {
                    fragment.readerInteractionApi.onChapterChanged(data.chapterId)
                    fragment.readerInteractionApi.onPageChanged(data.pageIndex, data.pageTotalSize, data.chapterId)
                }
            }
        }
    }
}
