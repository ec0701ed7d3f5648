/*
 * Gives each home list item its spacing by model class, looked up from the Epoxy adapter at the
 * child's position. Column models use their realPos to choose which side gets the outer margin.
 * Unmatched models, non-Epoxy adapters and views without a position get no offset.
 */
package net.lorrefen.freenovel.app.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.google.android.play.core.appupdate.d_2
import net.lorrefen.freenovel.app.home.epoxy_models.BookGridItemModel
import net.lorrefen.freenovel.app.home.epoxy_models.BookLikeItemModel
import net.lorrefen.freenovel.app.home.epoxy_models.BookListLiteItemModel
import net.lorrefen.freenovel.app.home.epoxy_models.BookRightItemModel
import net.lorrefen.freenovel.app.home.epoxy_models.HomeBannerAdItemModel
import net.lorrefen.freenovel.app.home.epoxy_models.HomeBannerItemModel
import net.lorrefen.freenovel.app.home.epoxy_models.HomeNativeAdItemModel
import net.lorrefen.freenovel.app.home.epoxy_models.TopicStreamerItemModel
import app.ui.DimenUtils

class HomeItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // getChildAdapterPosition returns -1 for a view being removed or not yet bound, so that
        // case is turned away before getModelAtPosition is called.
        if (adapter !is EpoxyControllerAdapter || adapterPosition < 0) {
            outRect.setEmpty()
            return
        }

        when (val model = adapter.getModelAtPosition(adapterPosition)) {
            is HomeBannerAdItemModel -> {
                outRect.set(d_2.u(0), d_2.u(14), d_2.u(0), 0)
            }

            is HomeNativeAdItemModel -> {
                outRect.set(d_2.u(20), d_2.u(14), d_2.u(20), 0)
            }

            is TopicStreamerItemModel -> {
                outRect.set(d_2.u(20), d_2.u(16), d_2.u(10), 0)
            }

            is BookListLiteItemModel -> {
                val pos = model.realPos
                // Two columns: an even realPos is the left cell, with 20 outside and 8 inside, and
                // an odd one is the mirrored right cell. Each cell therefore has 28 in horizontal
                // offsets, and the gap between them is 16.
                if (pos % 2 == 0) {
                    outRect.set(d_2.u(20), d_2.u(16), d_2.u(8), 0)
                } else {
                    outRect.set(d_2.u(8), d_2.u(16), d_2.u(20), 0)
                }
            }

            is BookLikeItemModel -> {
                outRect.set(d_2.u(20), d_2.u(12), d_2.u(20), 0)
            }

            is BookGridItemModel -> {
                val pos = model.realPos
                // Three columns with 20 outside: the left and right cells get 20 + 20/3, and the
                // middle cell gets 40/3 + 40/3, all summing to 80/3. Each inner gap is 20/3 + 40/3
                // = 20, equal to the outer edges. For example, realPos 4 gives 4 % 3 = 1, the
                // middle cell.
                when {
                    pos % 3 == 0 -> {
                        outRect.set(d_2.u(20), d_2.u(12), DimenUtils.dipToPxFloat(20f / 3f).toInt(), 0)
                    }
                    pos % 3 == 1 -> {
                        outRect.set(
                            DimenUtils.dipToPxFloat(40f / 3f).toInt(),
                            d_2.u(12),
                            DimenUtils.dipToPxFloat(40f / 3f).toInt(),
                            0
                        )
                    }
                    else -> {
                        outRect.set(DimenUtils.dipToPxFloat(20f / 3f).toInt(), d_2.u(12), d_2.u(20), 0)
                    }
                }
            }

            is HomeBannerItemModel -> {
                // Uses the adapter position, so only a banner at the very top of the list gets 13
                // above it; every other banner gets 5.
                outRect.set(d_2.u(20), if (adapterPosition == 0) d_2.u(13) else d_2.u(5), d_2.u(20), 0)
            }

            is BookRightItemModel -> {
                outRect.set(d_2.u(20), d_2.u(12), d_2.u(20), 0)
            }

            else -> {
                outRect.setEmpty()
            }
        }

    }
}
