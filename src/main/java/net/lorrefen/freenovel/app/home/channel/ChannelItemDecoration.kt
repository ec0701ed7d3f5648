/*
 * Sets the outer spacing of each item in the channel's Epoxy list according to the model type
 * bound at that position. Grid cells, left/right list cells and full-width rows each get their own
 * margins. RecyclerView calls getItemOffsets for every child during layout, and the method looks
 * the model up through the EpoxyControllerAdapter before writing into outRect. Bottom is 0 in
 * every branch, so the top inset alone separates rows.
 */
package net.lorrefen.freenovel.app.home.channel

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.google.android.play.core.appupdate.d_2
import net.lorrefen.freenovel.app.home.epoxy_models.BookGridItemModel
import net.lorrefen.freenovel.app.home.epoxy_models.BookLikeItemModel
import net.lorrefen.freenovel.app.home.epoxy_models.BookListLiteItemModel
import net.lorrefen.freenovel.app.home.epoxy_models.TopicStreamerItemModel
import app.ui.DimenUtils

class ChannelItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // getChildAdapterPosition gives -1 for a view being removed or not yet bound, and other
        // adapters hold no Epoxy models, so both cases get no offset.
        if (adapter is EpoxyControllerAdapter && pos >= 0) {
            when (val model = adapter.getModelAtPosition(pos)) {
                is TopicStreamerItemModel -> {
                    outRect.set(d_2.u(20), d_2.u(16), d_2.u(10), 0)
                }
                is BookListLiteItemModel -> {
                    // Even and odd realPos mirror each other: the outer edge gets 20 and the inner
                    // edge 8, so two neighbours leave 8 + 8 between them.
                    if (model.realPos % 2 == 0) {
                        outRect.set(d_2.u(20), d_2.u(16), d_2.u(8), 0)
                    } else {
                        outRect.set(d_2.u(8), d_2.u(16), d_2.u(20), 0)
                    }
                }
                is BookLikeItemModel -> outRect.set(d_2.u(20), d_2.u(12), d_2.u(20), 0)
                is BookGridItemModel -> {
                    // Three columns share the horizontal spacing evenly
                    when {
                        // The column is realPos % 3, and the horizontal insets of each column sum
                        // alike: 20 + 6.67, 13.33 + 13.33 and 6.67 + 20 each give 26.67, so all
                        // three cells keep the same width.
                        model.realPos % 3 == 0 -> outRect.set(d_2.u(20), d_2.u(12), DimenUtils.dipToPxFloat(6.6666665f).toInt(), 0)
                        model.realPos % 3 == 1 -> outRect.set(DimenUtils.dipToPxFloat(13.333333f).toInt(), d_2.u(12), DimenUtils.dipToPxFloat(13.333333f).toInt(), 0)
                        else -> outRect.set(DimenUtils.dipToPxFloat(6.6666665f).toInt(), d_2.u(12), d_2.u(20), 0)
                    }
                }
                else -> outRect.setEmpty()
            }
        } else {
            outRect.setEmpty()
        }
    }
}
