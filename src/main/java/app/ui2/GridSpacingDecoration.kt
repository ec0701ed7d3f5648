/*
 * Adds spacing around the items of a RecyclerView that uses a GridLayoutManager, converting the
 * dip values in GridSpacing to pixels. Each column gets a left and a right inset whose sum is the
 * same for every column, and first-row items get no top inset. Other layout managers get no
 * offsets.
 */
package app.ui2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.DimenUtils

class GridSpacingDecoration(private val spacing: GridSpacing) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager
        val adapter = parent.adapter
        val childCount = adapter?.itemCount ?: 0
        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            val itemPosition = parent.getChildAdapterPosition(view)
            val column = itemPosition % spanCount

            val edge = DimenUtils.dipToPxFloat(spacing.edgeSpacing)
            val gap = DimenUtils.dipToPxFloat(spacing.gapSpacing)
            // horizontal space shared equally by every column
            val totalSpace = (spanCount - 1) * gap + 2 * edge

            // Example: 3 spans, a 10px gap and a 20px edge give totalSpace 60, so columns 0, 1 and
            // 2 get left/right insets of 20/0, 10/10 and 0/20, and neighbouring insets add up to
            // 10.
            outRect.left = ((gap - totalSpace / spanCount) * column + edge).toInt()
            outRect.right = ((column + 1) * totalSpace / spanCount - column * gap - edge).toInt()

            if (itemPosition < spanCount) {
                outRect.top = DimenUtils.dipToPxFloat(0).toInt()
            } else {
                outRect.top = DimenUtils.dipToPxFloat(spacing.rowSpacing).toInt()
            }

            // With 7 items and 3 spans, this matches positions 3 and up.
            if (itemPosition >= spanCount * (childCount / spanCount - 1)) {
                outRect.bottom = DimenUtils.dipToPxFloat(0).toInt()
            }
        }
    }


    class GridSpacing {
        // all in dips
        var edgeSpacing = 0
        var gapSpacing = 0
        var rowSpacing = 0
    }
}
