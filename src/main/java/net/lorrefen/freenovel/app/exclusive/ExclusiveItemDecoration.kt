/*
 * Gives each item in the exclusive list its spacing. It looks up the Epoxy model at the child's
 * adapter position and picks left, top and right offsets by model type. The bottom offset is 0 in
 * every branch. For grid-like models, realPos decides the column, so the outer edge gets the wide
 * 20 margin and the inner edges get smaller gaps. A non-Epoxy adapter, an unbound position or an
 * unlisted model gets empty offsets.
 */
package net.lorrefen.freenovel.app.exclusive

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.google.android.play.core.appupdate.d_2
import net.lorrefen.freenovel.app.home.epoxy_models.BookGridItemModel
import net.lorrefen.freenovel.app.home.epoxy_models.BookLikeItemModel
import net.lorrefen.freenovel.app.home.epoxy_models.BookListLiteItemModel
import net.lorrefen.freenovel.app.home.epoxy_models.BookRightItemModel
import net.lorrefen.freenovel.app.home.epoxy_models.HomeBannerItemModel
import net.lorrefen.freenovel.app.home.epoxy_models.TopicStreamerItemModel
import app.ui.DimenUtils

class ExclusiveItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // getChildAdapterPosition returns a negative value for views that are not bound, for
        // example while they are being removed, and getModelAtPosition cannot be called with it.
        if (adapter !is EpoxyControllerAdapter || position < 0) {
            outRect.setEmpty()
            return
        }
        when (val model = adapter.getModelAtPosition(position)) {
            is TopicStreamerItemModel -> {
                outRect.set(
                    d_2.u(20),
                    d_2.u(16),
                    d_2.u(10),
                    0
                )
            }

            is BookListLiteItemModel -> {
                // Two columns: an even realPos is the left column (20 outside, 8 inside), and an
                // odd one mirrors it. For example, realPos 3 gives 3 % 2 = 1, so left 8 and right
                // 20.
                if (model.realPos % 2 == 0) {
                    outRect.set(
                        d_2.u(20),
                        d_2.u(16),
                        d_2.u(8),
                        0
                    )
                } else {
                    outRect.set(
                        d_2.u(8),
                        d_2.u(16),
                        d_2.u(20),
                        0
                    )
                }
            }

            is BookLikeItemModel -> {
                outRect.set(
                    d_2.u(20),
                    d_2.u(12),
                    d_2.u(20),
                    0
                )
            }

            is BookGridItemModel -> {
                // Three columns by realPos % 3. Column 0 gets 20 on the left, column 2 gets 20 on
                // the right, and the middle column gets 13.333333 on both sides, converted through
                // DimenUtils. For example, realPos 4 gives 1, the middle column.
                when (model.realPos % 3) {
                    0 -> {
                        outRect.set(
                            d_2.u(20),
                            d_2.u(12),
                            DimenUtils.dipToPxFloat(6.6666665f).toInt(),
                            0
                        )
                    }

                    1 -> {
                        outRect.set(
                            DimenUtils.dipToPxFloat(13.333333f).toInt(),
                            d_2.u(12),
                            DimenUtils.dipToPxFloat(13.333333f).toInt(),
                            0
                        )
                    }

                    else -> {
                        outRect.set(
                            DimenUtils.dipToPxFloat(6.6666665f).toInt(),
                            d_2.u(12),
                            d_2.u(20),
                            0
                        )
                    }
                }
            }

            is HomeBannerItemModel -> {
                // Only a banner at adapter position 0 gets a top offset of 13; banners elsewhere
                // get 5.
                outRect.set(
                    d_2.u(20),
                    d_2.u(if (position == 0) 13 else 5),
                    d_2.u(20),
                    0
                )
            }

            is BookRightItemModel -> {
                outRect.set(
                    d_2.u(20),
                    d_2.u(12),
                    d_2.u(20),
                    0
                )
            }
            else -> {
                // Other models are reset to zero offsets so they get no spacing.
                outRect.setEmpty()
            }
        }
    }
}
