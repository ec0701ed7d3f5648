/*
 * Gives every row 15dp below, 23dp left and 21dp right, and gives only adapter position 0 an extra
 * 15dp above.
 */
package net.lorrefen.freenovel.app.genre.more

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.DimenUtils

class GenreMoreItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = DimenUtils.dipToPx(15)
        }
        outRect.bottom = DimenUtils.dipToPx(15)
        outRect.left = DimenUtils.dipToPx(23)
        outRect.right = DimenUtils.dipToPx(21)
    }
}
