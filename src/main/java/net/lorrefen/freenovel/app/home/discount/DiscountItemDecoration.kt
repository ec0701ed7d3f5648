/*
 * Spaces the discount list's rows with fixed insets run through DimenUtils.dipToPx.
 */
package net.lorrefen.freenovel.app.home.discount

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.DimenUtils

/**
 * 折扣列表分割线
 *
 */
class DiscountItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // super clears outRect first, so every row but the first has top 0 and rows are separated
        // by the bottom 15 alone, not 15 + 15; a removed view at position -1 gets no top inset.
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = DimenUtils.dipToPx(15)
        }
        outRect.bottom = DimenUtils.dipToPx(15)
        outRect.left = DimenUtils.dipToPx(23)
        outRect.right = DimenUtils.dipToPx(21)
    }

}
