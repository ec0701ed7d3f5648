/*
 * RecyclerView decoration that pads every item by 8dp on both its left and right.
 */
package net.lorrefen.freenovel.view.actiondialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.DimenUtils

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // Neighbouring items end up 16dp apart, since each adds its own 8dp.
        outRect.right = DimenUtils.dipToPx(8)
        outRect.left = DimenUtils.dipToPx(8)
    }
}
