/*
 * Binds each SearchBook to an item_genre_book row: trimmed intro, name and subclass text, plus a
 * cover loaded through Glide with a placeholder, an error drawable and a cross-fade.
 */
package net.lorrefen.freenovel.app.genre.more

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.richnovel.app.R
import com.bumptech.glide.Glide
import app.model2.SearchBook
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class GenreMoreAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_genre_book) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Items are typed Any but must be SearchBook, because any other type fails this cast.
        val book = item as SearchBook
        helper.setText(R.id.genre_item_book_desc, book.intro.trim())
            .setText(R.id.genre_item_book_name, book.name)
            .setText(R.id.genre_item_book_category, book.subclassName)

        helper.getView<AppCompatImageView>(R.id.genre_item_book_cover)
            .let { coverImg ->
                Glide.with(coverImg.context)
                    .load(book.cover?.vert)
                    .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(coverImg)
            }
    }

    /**
     * Stable ids come from the book id, and a null item or id yields 0.
     */
    override fun getItemId(position: Int): Long = (getItem(position) as SearchBook?)?.id?.toLong() ?: 0L
}
