/*
 * Renders each genre as a grid cell: Glide loads its image center-cropped with a cross-fade,
 * showing the placeholder cover both while loading and on error, and the genre name goes into the
 * title view.
 */
package net.lorrefen.freenovel.app.genre

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.richnovel.app.R
import com.bumptech.glide.Glide
import app.model2.Genre
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class GenreAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_genre, mutableListOf()) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Items are held as Any, so an item that is not a Genre throws ClassCastException here.
        val genre = item as Genre
        val context = mContext
        val option = Glide.with(context)
            .load(genre.imageUrl)
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.place_holder_cover)
        val transformed = option.centerCrop()
        transformed
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(holder.getView<ImageView>(R.id.genre_img))
        holder.setText(R.id.genre_title, genre.name)
    }
}
