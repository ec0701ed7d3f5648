/*
 * Binds each recommended book to a grid cell: title and category text, plus a cover image loaded
 * asynchronously, with a placeholder while loading, a fallback image on error and a cross-fade in.
 */
package net.lorrefen.freenovel.app.search

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.richnovel.app.R
import com.bumptech.glide.Glide
import app.model2.Book
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class SearchRecommendAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_search_recommend) {
    public override fun convert(helper: BaseViewHolder, item: Book) {
        helper.setText(R.id.title, item.name)
            .setText(R.id.category, item.subclassName)
        Glide.with(mContext)
            .asDrawable()
            .load(item.cover?.vert.orEmpty())
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(helper.getView<ImageView>(R.id.cover))
    }
}
