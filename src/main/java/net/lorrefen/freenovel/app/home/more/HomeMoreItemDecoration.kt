/*
 * Gives each row a 16dp margin on the left, right and bottom, and gives the first row 16dp on top
 * as well. As a result, rows are spaced 16dp apart, with an equal border around the list.
 */
package net.lorrefen.freenovel.app.home.more

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.DimenUtils

class HomeMoreItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // For a view being removed, getChildAdapterPosition returns NO_POSITION (-1), so that view
        // gets no top offset.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = DimenUtils.dipToPx(16)
        }
        outRect.bottom = DimenUtils.dipToPx(16)
        outRect.left = DimenUtils.dipToPx(16)
        outRect.right = DimenUtils.dipToPx(16)
    }
}
