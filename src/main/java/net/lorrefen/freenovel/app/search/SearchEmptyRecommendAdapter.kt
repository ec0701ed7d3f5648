/*
 * Binds each Book to a recommendation cell: its name as the title, its vertical cover loaded by
 * Glide with a placeholder, an error image and a cross-fade, and a tag label. Items are typed Any
 * but cast to Book, so any other item throws ClassCastException.
 */
package net.lorrefen.freenovel.app.search

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.richnovel.app.R
import app.model2.Book

class SearchEmptyRecommendAdapter :
    BaseQuickAdapter<@JvmSuppressWildcards Any, BaseViewHolder>(R.layout.item_empty_search_recommend) {
    override fun convert(helper: BaseViewHolder, item: Any) {
        (item as Book).run {
            helper.setText(R.id.title, name)
            Glide.with(mContext)
                .asDrawable()
                .load(cover?.vert ?: "")
                .error(R.drawable.default_cover)
                .placeholder(R.drawable.place_holder_cover)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(helper.getView<ImageView>(R.id.cover))

            // setGone with true shows the tag, so an empty tag hides it.
            helper.setText(R.id.book_tag, bookTag)
                .setGone(R.id.book_tag, bookTag.isNotEmpty())
        }
    }
}
