package net.lorrefen.freenovel.app.library

import android.widget.ImageView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.richnovel.app.R
import com.bumptech.glide.Glide
import app.model2.Book

/**
 * Recommended books shown in the library, each with its title, intro, category and vertical cover.
 */
class LibraryRecommendAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_library_recommend) {
    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    override fun convert(helper: BaseViewHolder, item: Book) {
        helper.setText(R.id.book_item_title, item.name)
                .setText(R.id.book_item_desc, item.intro)
                .setText(R.id.book_item_category, item.subclassName)
        Glide.with(mContext)
                .load(item.cover?.vert ?: "")
                .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(helper.getView<ImageView>(R.id.book_item_cover))
    }

    /**
     * Only used when stable ids are enabled. A missing item or null book id gives 0, so such rows
     * share one id.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position)?.id?.toLong() ?: 0
    }
}
