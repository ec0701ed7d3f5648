package net.lorrefen.freenovel.app.genre

import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.k_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.richnovel.app.R
import imageloader.ImageLoader
import app.model2.Genre
import transition.Transitions

class GenreAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_genre, mutableListOf()) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Every item is cast to Genre, so the list must hold only Genre values; anything else
        // throws ClassCastException here.
        val genre = item as Genre
        val context = mContext
        val option = ImageLoader.with(context)
            .r(genre.imageUrl)
            .t(R.drawable.place_holder_cover)
            .k(R.drawable.place_holder_cover)
        val transformed = option.z(DownsampleStrategy.b, k_2())
        transformed.A = true
        transformed
            .S(Transitions.defaultTransition())
            .M(holder.getView<ImageView>(R.id.genre_img))
        holder.setText(R.id.genre_title, genre.name)
    }
}
