package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * The page list's gestures: a tap goes to onTap (true when it was the menu or a page-turn area);
 * a long press on a page's text selects the paragraph under it and hands its text to onSelect
 * (above = the tooltip goes above the touch, which is in the lower half of the list).
 */
class PageGestureListener(
    private val recyclerView: RecyclerView,
    private val onSelect: (Boolean, Float, Float, Int, String) -> Unit,
    private val onTap: (MotionEvent) -> Boolean
) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean = onTap(e)

    override fun onLongPress(e: MotionEvent) {
        val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return
        val holder = recyclerView.getChildViewHolder(child) as? ReaderChapterAdapter.TextPageViewHolder ?: return
        val view = holder.binding.pageText
        val y = e.y - child.top - view.top
        val line = view.pageContent?.lines?.lastOrNull { it.height <= y } ?: return
        if (line.indexOfParagraph < 0) return
        view.currSelectedParagraph = line.indexOfParagraph
        view.invalidate()
        val text = view.selectionText
        onSelect(e.y > recyclerView.height / 2, e.x, e.y, text.length, text)
    }
}
