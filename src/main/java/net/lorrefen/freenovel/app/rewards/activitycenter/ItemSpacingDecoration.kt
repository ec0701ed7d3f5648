/*
 * Pads every list row by 12dp on the left, right and bottom, and pads the first row on top as
 * well.
 */
package net.lorrefen.freenovel.app.rewards.activitycenter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.DimenUtils

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val space = DimenUtils.dipToPx(12)
        // Only the first row gets top space, so rows sit 12dp apart rather than 24dp.
        if (position == 0) {
            outRect.top = space
        }
        outRect.bottom = space
        outRect.left = space
        outRect.right = space
    }
}
