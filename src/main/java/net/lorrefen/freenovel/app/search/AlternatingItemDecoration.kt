/*
 * Gives each item a 12 dp gap below and splits a 25 dp horizontal gap by position, so an even item
 * and the odd one beside it end up 25 dp apart.
 */
package net.lorrefen.freenovel.app.search

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.DimenUtils

class AlternatingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val horizontalSpacing = DimenUtils.dipToPxFloat(25f)
        outRect.bottom = DimenUtils.dipToPxFloat(12f).toInt()
        val childViewHolder = parent.getChildViewHolder(view)
        // NO_POSITION (-1) gives -1 here, not 0, so an item being removed gets the left inset.
        if (childViewHolder.adapterPosition % 2 == 0) {
            // The gap is halved after rounding to int: 75 px at density 3 gives 37 px on each
            // side.
            outRect.right = horizontalSpacing.toInt() / 2
        } else {
            outRect.left = horizontalSpacing.toInt() / 2
        }
    }
}
