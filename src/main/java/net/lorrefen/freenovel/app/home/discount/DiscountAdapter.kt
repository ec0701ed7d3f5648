/*
 * Binds Book items to the more-book row layout, filling the text fields and a cross-faded cover
 * loaded by Glide. It also reports each row's id from its book, which the click listener then uses
 * as the detail id.
 */
package net.lorrefen.freenovel.app.home.discount

import com.bumptech.glide.request.RequestOptions
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.richnovel.app.R
import com.bumptech.glide.Glide
import app.model2.Book
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class DiscountAdapter : BaseQuickAdapter<Any?, BaseViewHolder>(R.layout.item_home_more_book) {

    override fun convert(holder: BaseViewHolder, o: Any?) {

        // Every item must be a non-null Book; anything else fails this cast and throws.
        o as Book

        holder.setText(R.id.home_item_book_desc, o.intro.trim())
            .setText(R.id.home_item_book_name, o.name)
            .setText(R.id.home_item_book_category, o.subclassName)

        // The placeholder shows while loading and the error drawable on a failed load; a null
        // cover URL also ends on the error drawable, since no fallback is set.
        holder.getView<AppCompatImageView>(R.id.home_item_book_cover)
            .also { imageView ->
                Glide.with(imageView.context).load(o.cover?.vert)
                    .apply(
                        RequestOptions.placeholderOf(R.drawable.place_holder_cover)
                            .error(R.drawable.default_cover)
                    )
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView)
            }

    }

    /**
     * A null item or null id gives 0.
     */
    override fun getItemId(i: Int): Long {
        return (getItem(i) as Book?)?.id?.toLong() ?: 0
    }
}
