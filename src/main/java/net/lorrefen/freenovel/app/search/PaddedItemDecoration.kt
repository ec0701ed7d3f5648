/*
 * Insets every item by 16 dp on both sides and 8 dp below, with no top inset; the search result
 * list uses it.
 */
package net.lorrefen.freenovel.app.search

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.DimenUtils

class PaddedItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = DimenUtils.dipToPx(16)
        outRect.right = DimenUtils.dipToPx(16)
        // Only the bottom gets space, so neighbouring items are 8 dp apart.
        outRect.bottom = DimenUtils.dipToPx(8)
    }
}
