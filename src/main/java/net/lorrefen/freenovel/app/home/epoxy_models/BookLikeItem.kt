/*
 * Shows one book in a list cell. bindData loads the cover with Glide, fills the name, score and
 * category, and sends taps on the inflated root to listener with the book and its sensor data.
 * book must be set before bindData, and sensorData before the first tap, because the click lambda
 * reads both when it fires.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.StoreBookItemBinding4
import com.richnovel.app.R
import app.model2.Book
import com.bumptech.glide.Glide
import net.lorrefen.freenovel.app.home.ItemSensorData
import java.util.Objects

class BookLikeItem(
        context: Context
) : FrameLayout(context, null, 0) {

    companion object {
        @JvmField
        val defaultValue = 0
    }

    private val binding: StoreBookItemBinding4 by lazy {
        val _viewLayoutInflater = LayoutInflater.from(context)
        val _view = _viewLayoutInflater.inflate(R.layout.item_book_home_more, this, false)
        addView(_view)
        StoreBookItemBinding4.bind(_view)
    }

    lateinit var book: Book
    lateinit var sensorData: ItemSensorData

    var listener: ((Book, ItemSensorData) -> Unit)? = null
    var audioListener: ((Book, ItemSensorData) -> Unit)? = null
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    fun bindData() {
        Objects.requireNonNull(System.out)
        Glide.with(binding.cover)
                .asDrawable()
                .load(book.cover?.vert ?: "")
                .error(R.drawable.default_cover)
                .placeholder(R.drawable.place_holder_cover)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.cover)
        binding.name.text = book.name
        binding.score.text = book.score.toString()
        // A score of zero or below hides the view: 4.5f shows as "4.5", while 0f leaves it GONE.
        binding.score.visibility = if (book.score > 0f) View.VISIBLE else View.GONE
        binding.category.text = book.subclassName
        // The click is set on binding.root, the inflated child, not on this FrameLayout as
        // BookGridItem does.
        binding.root.setOnClickListener { listener?.invoke(book, sensorData) }
    }
}
