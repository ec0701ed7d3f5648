/*
 * Shows one book in a store grid cell. bindData loads the vertical cover with Glide, fills the
 * name and tag, and turns a tap on the whole frame into a listener call. book must be set before
 * bindData, and recommend and sensorData before the first tap, because the click lambda reads them
 * when it fires.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.BookTagItemBinding
import com.richnovel.app.R
import app.model2.Book
import app.model2.StoreRecommend
import com.bumptech.glide.Glide
import net.lorrefen.freenovel.app.home.ItemSensorData

class BookGridItem(
        context: Context
) : FrameLayout(context, null, 0) {

    companion object {
        @JvmField
        val defaultValue = 0
    }

    private val binding: BookTagItemBinding by lazy {
        val _viewLayoutInflater = LayoutInflater.from(context)
        val _view = _viewLayoutInflater.inflate(R.layout.store_item_book_grid, this, false)
        addView(_view)
        BookTagItemBinding.bind(_view)
    }

    lateinit var book: Book
    lateinit var recommend: StoreRecommend
    lateinit var sensorData: ItemSensorData

    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var listener: ((Book, StoreRecommend, String, ItemSensorData) -> Unit)? = null
    var audioListener: ((Book, StoreRecommend, String, ItemSensorData) -> Unit)? = null

    fun bindData() {
        // The placeholder shows while the cover loads, default_cover replaces it if the load
        // fails, and the result fades in.
        Glide.with(binding.storeItemBookCover)
                .asDrawable()
                .load(book.cover?.vert ?: "")
                .error(R.drawable.default_cover)
                .placeholder(R.drawable.place_holder_cover)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.storeItemBookCover)
        binding.storeItemBookName.text = book.name
        binding.bookTag.text = book.bookTag
        // GONE rather than INVISIBLE, so a cell with an empty tag reserves no space for it.
        binding.bookTag.visibility = if (book.bookTag.isNotEmpty()) View.VISIBLE else View.GONE
        // The third callback argument is always an empty string from this cell.
        setOnClickListener { listener?.invoke(book, recommend, "", sensorData) }
    }
}
