/*
 * Computes per-item insets for a RecyclerView from a SpacingConfig, with branches for vertical and
 * horizontal GridLayoutManager and for LinearLayoutManager in either orientation. The grid
 * branches split the cross-axis space so every span gets the same share. They give the first row
 * or column the leading inset and the last one the trailing inset. The linear branches put the
 * edge values on the outer side of the first and last items and half a gap on each side between
 * neighbours. Config values are copied once at construction, so later changes to the SpacingConfig
 * have no effect.
 */
package app.ui2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.DimenUtils
import com.google.android.play.core.appupdate.d_2

class SpacingDecoration(config: SpacingConfig) : RecyclerView.ItemDecoration() {
    private val leftEdge: Int
    private val rightEdge: Int
    private val topEdge: Int
    private val bottomEdge: Int
    private val columnGap: Int
    private val rowGap: Int

    init {
        leftEdge = config.leftEdge
        rightEdge = config.rightEdge
        topEdge = config.topEdge
        bottomEdge = config.bottomEdge
        columnGap = config.columnGap
        rowGap = config.rowGap
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager
        val adapter = parent.adapter
        val childCount = adapter?.itemCount ?: 0
        // GridLayoutManager extends LinearLayoutManager, so it must be matched first or grids
        // would take the linear branch.
        when (layoutManager) {
            is GridLayoutManager -> {
                if (layoutManager.orientation == RecyclerView.VERTICAL) {
                    val spanCount = layoutManager.spanCount
                    val itemPosition = parent.getChildAdapterPosition(view)
                    val column = itemPosition % spanCount

                    val edge = d_2.u(leftEdge).toFloat() + d_2.u(rightEdge)
                    val gap = DimenUtils.dipToPxFloat(columnGap)
                    // horizontal space shared equally by every column
                    val totalSpace = (spanCount - 1) * gap + 2 * edge

                    outRect.left = ((gap - totalSpace / spanCount) * column + edge).toInt()
                    outRect.right = ((column + 1) * totalSpace / spanCount - column * gap - edge).toInt()

                    if (itemPosition < spanCount) {
                        outRect.top = DimenUtils.dipToPxFloat(topEdge).toInt()
                    } else {
                        outRect.top = DimenUtils.dipToPxFloat(rowGap).toInt()
                    }

                    // (childCount - 1) / spanCount is the index of the last row: with 7 items and
                    // 3 spans that is row 2, so positions 6 and up get the bottom edge.
                    if (itemPosition >= spanCount * ((childCount - 1) / spanCount)) {
                        outRect.bottom = DimenUtils.dipToPxFloat(bottomEdge).toInt()
                    }
                } else {
                    val spanCount = layoutManager.spanCount
                    val itemPosition = parent.getChildAdapterPosition(view)
                    val column = itemPosition % spanCount

                    val edge = DimenUtils.dipToPxFloat(topEdge) + DimenUtils.dipToPxFloat(bottomEdge)
                    val gap = DimenUtils.dipToPxFloat(rowGap)
                    // vertical space shared equally by every row
                    val totalSpace = (spanCount - 1) * gap + edge

                    // Here the span index counts along the vertical axis, so top and bottom take
                    // the roles that left and right have in the vertical branch.
                    outRect.top = ((gap - totalSpace / spanCount) * column + DimenUtils.dipToPxFloat(topEdge)).toInt()
                    outRect.bottom = ((column + 1) * totalSpace / spanCount - column * gap - DimenUtils.dipToPxFloat(topEdge)).toInt()

                    // In a horizontal grid the first spanCount positions form the first column, so
                    // they take the left edge.
                    if (itemPosition < spanCount) {
                        outRect.left = DimenUtils.dipToPxFloat(leftEdge).toInt()
                    } else {
                        outRect.left = DimenUtils.dipToPxFloat(columnGap).toInt()
                    }

                    if (itemPosition >= spanCount * ((childCount - 1) / spanCount)) {
                        outRect.right = DimenUtils.dipToPxFloat(rightEdge).toInt()
                    }
                }
            }

            is LinearLayoutManager -> {
                val itemPosition = parent.getChildAdapterPosition(view)
                when (layoutManager.orientation) {
                    RecyclerView.HORIZONTAL -> {
                        // Two adjacent items each add half of columnGap, so the space between them
                        // is one full gap; the first and last items use the outer edges instead.
                        outRect.left = if (itemPosition == 0) d_2.u(leftEdge) else d_2.u(columnGap) / 2
                        outRect.right = if (itemPosition == childCount - 1) d_2.u(rightEdge) else d_2.u(columnGap) / 2
                        outRect.top = d_2.u(topEdge)
                        outRect.bottom = d_2.u(bottomEdge)
                    }
                    RecyclerView.VERTICAL -> {
                        outRect.left = d_2.u(leftEdge)
                        outRect.right = d_2.u(rightEdge)
                        outRect.top = if (itemPosition == 0) d_2.u(topEdge) else d_2.u(rowGap) / 2
                        outRect.bottom = if (itemPosition == childCount - 1) d_2.u(bottomEdge) else d_2.u(rowGap) / 2
                    }
                }
            }
        }
    }

    class SpacingConfig {
        var leftEdge = 0
        var rightEdge = 0
        var topEdge = 0
        var bottomEdge = 0
        var columnGap = 0
        var rowGap = 0
    }

}
