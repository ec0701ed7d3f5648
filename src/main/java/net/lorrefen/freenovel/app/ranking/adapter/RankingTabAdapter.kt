/*
 * Binds each ranking tab row, where the title colour, the background and the icon all depend on
 * whether the row's position equals selectedPosition. Padding depends only on whether the row is
 * first. selectedPosition is a plain field, so changing it restyles nothing by itself. Rows pick
 * up the new selection only when convert runs for them again.
 */
package net.lorrefen.freenovel.app.ranking.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.play.core.appupdate.d_2
import com.richnovel.app.R
import com.elritix.domain.model.RankingTab
import com.bumptech.glide.Glide
import java.util.ArrayList

class RankingTabAdapter :
    BaseQuickAdapter<RankingTab, BaseViewHolder>(R.layout.ranking_item_left_tab, ArrayList()) {
    /**
     * Index of the selected tab; it starts at 0, so the first tab is selected until it is changed.
     */
    var selectedPosition = 0
    override fun convert(helper: BaseViewHolder, item: RankingTab) {
        // Padding is set in both branches because recycled row views keep whatever padding their
        // previous row had. Only the top value differs between the first row and the rest.
        if (helper.bindingAdapterPosition == 0) {
            helper.itemView.setPadding(
                d_2.u(4),
                d_2.u(2),
                d_2.u(4),
                d_2.u(0)
            )
        } else {
            helper.itemView.setPadding(
                d_2.u(4),
                d_2.u(0),
                d_2.u(4),
                d_2.u(0)
            )
        }
        // Selected rows get colorAccent text and the bg_solid_fff_left30 background. Other rows
        // get color_A3A1A6 text and the color_F7F7FB background.
        helper
            .setText(R.id.ranking_item_tab_tv, item.rankTypeTitle)
            .setTextColor(
                R.id.ranking_item_tab_tv, if (selectedPosition == helper.bindingAdapterPosition) {
                    ContextCompat.getColor(
                        mContext,
                        R.color.colorAccent
                    )
                } else {
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_A3A1A6
                    )
                }
            )
            .itemView
            .setBackgroundResource(if (selectedPosition == helper.bindingAdapterPosition) R.drawable.bg_solid_fff_left30 else R.color.color_F7F7FB)
        // The selected row loads iconUrlActive with color_F7F7FB as placeholder and error image.
        // Other rows load iconUrl with white for both.
        Glide.with(mContext)
            .load(
                if (selectedPosition == helper.bindingAdapterPosition) {
                    item.iconUrlActive
                } else {
                    item.iconUrl
                }
            )
            .error(
                if (selectedPosition == helper.bindingAdapterPosition) {
                    R.color.color_F7F7FB
                } else {
                    R.color.white
                }
            )
            .placeholder(
                if (selectedPosition == helper.bindingAdapterPosition) {
                    R.color.color_F7F7FB
                } else {
                    R.color.white
                }
            )
            .into(helper.getView<ImageView>(R.id.ranking_item_tab_iv))
    }
}
