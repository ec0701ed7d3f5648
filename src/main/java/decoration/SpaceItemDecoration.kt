package decoration

import android.graphics.Rect
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces list items: [space] after each item along the [orientation], [sideSpace] on both sides
 * across it, and [space] before the first item too when [includeEdge] is set.
 */
class SpaceItemDecoration(
    private val orientation: Int,
    private val space: Int,
    private val sideSpace: Int,
    private val includeEdge: Boolean,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAdapterPosition(view) == 0
        if (orientation == LinearLayoutCompat.VERTICAL) {
            outRect.set(sideSpace, if (includeEdge && first) space else 0, sideSpace, space)
        } else {
            outRect.set(if (includeEdge && first) space else 0, sideSpace, space, sideSpace)
        }
    }
}
