/*
 * Spaces shelf grid cells by column, only when the RecyclerView uses a GridLayoutManager; with any
 * other layout manager the offsets stay as the base decoration leaves them. The column comes from
 * the adapter position modulo the span count, and every cell also gets a 10dp top gap.
 */
package net.lorrefen.freenovel.app.library.shelf

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.DimenUtils

class ShelfGridItemDecoration : RecyclerView.ItemDecoration(){
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager
        (layoutManager as? GridLayoutManager)?.let {
            val spanCount = it.spanCount
            // With a span count of 3, position 7 gives 1, the middle column; a position of -1
            // gives -1 and falls to the else branch.
            val findFirstCompletelyVisibleItemPosition = parent.getChildAdapterPosition(view) % spanCount
            when(findFirstCompletelyVisibleItemPosition){
                0->{
                    outRect.left = DimenUtils.dipToPxFloat(16f).toInt()
                    outRect.right = DimenUtils.dipToPxFloat(12f).toInt()
                }
                1->{
                    outRect.left = DimenUtils.dipToPxFloat(14f).toInt()
                    outRect.right = DimenUtils.dipToPxFloat(14f).toInt()
                }
                else->{
                    outRect.left = DimenUtils.dipToPxFloat(12f).toInt()
                    outRect.right = DimenUtils.dipToPxFloat(16f).toInt()
                }
            }
            outRect.top = DimenUtils.dipToPxFloat(10f).toInt()
        }
    }
}
