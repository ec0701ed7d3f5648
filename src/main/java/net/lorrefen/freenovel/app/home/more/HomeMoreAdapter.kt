/*
 * Binds Book items to rows of item_home_more_book, filling in the description, name and category
 * text and loading the vertical cover with Glide. It also reports each book's id as the row's item
 * id, which HomeMoreItemClickListener reads when it opens the detail screen.
 */
package net.lorrefen.freenovel.app.home.more

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.richnovel.app.R
import com.bumptech.glide.Glide
import app.model2.Book
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class HomeMoreAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_home_more_book) {
    override fun convert(holder: BaseViewHolder, item: Book) {
        // The intro is trimmed so that leading or trailing whitespace does not show in the
        // description.
        holder.setText(R.id.home_item_book_desc, item.intro.trim()).setText(R.id.home_item_book_name, item.name)
            .setText(R.id.home_item_book_category, item.subclassName).run {
                val vert = holder.getView<AppCompatImageView>(R.id.home_item_book_cover)
                // While the cover loads, place_holder_cover is shown; if the load fails,
                // default_cover is shown.
                Glide.with(vert.context).load(item.cover?.vert)
                    .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                    .transition(DrawableTransitionOptions.withCrossFade()).into(vert)
            }
    }

    override fun getItemId(position: Int): Long {
        // When getItem gives null, the id is 0; otherwise the book's id is converted, so id 7
        // becomes 7L.
        return getItem(position)?.id?.toLong() ?: 0
    }
}
