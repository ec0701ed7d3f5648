/*
 * Binds ranked books into list rows showing the name, trimmed intro, sub-category, cover and a
 * rank number taken from the row's adapter position. Only the first three positions show the rank
 * badge, each with its own medal background. Item ids come from each book's bookId.
 */
package net.lorrefen.freenovel.app.ranking.more

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.richnovel.app.R
import com.bumptech.glide.Glide
import app.model2.RankBook
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class RankingMoreAdapter :
    BaseQuickAdapter<RankBook, BaseViewHolder>(R.layout.item_ranking_list_book, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: RankBook) {
        // The intro is trimmed so that leading or trailing whitespace does not show in the
        // description.
        helper.setText(R.id.ranking_item_book_desc, item.intro.trim())
            .setText(R.id.ranking_item_book_name, item.name)
            .setText(R.id.ranking_item_book_category, item.subCategory)
            .setText(R.id.ranking_item_book_top, "${helper.adapterPosition + 1}")
        val view = helper.getView<AppCompatImageView>(R.id.ranking_item_book_cover)
        // While the vertical cover loads, the placeholder shows, and the default cover shows if
        // the load fails.
        Glide.with(view.context)
            .load(item.bookCover?.vert)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.place_holder_cover)
                    .error(R.drawable.default_cover)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(view)
        // The first three positions get a medal background, the rest hide the rank badge.
        when (helper.adapterPosition) {
            // Each medal case sets visibility back to true because a recycled row may have been
            // hidden by the else branch.
            0 -> {
                helper.setBackgroundRes(R.id.ranking_item_book_top, R.drawable.img_top_one)
                    .setVisible(R.id.ranking_item_book_top, true)
            }
            1 -> {
                helper.setBackgroundRes(R.id.ranking_item_book_top, R.drawable.img_top_two)
                    .setVisible(R.id.ranking_item_book_top, true)
            }
            2 -> {
                helper.setBackgroundRes(R.id.ranking_item_book_top, R.drawable.img_top_three)
                    .setVisible(R.id.ranking_item_book_top, true)
            }
            else -> {
                // This covers positions 3 and up and any position without a valid adapter
                // position, such as -1.
                helper.setVisible(R.id.ranking_item_book_top, false)
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // The id is 0 when there is no item at the position or its bookId is null.
        return getItem(position)?.bookId?.toLong() ?: 0L
    }
}
