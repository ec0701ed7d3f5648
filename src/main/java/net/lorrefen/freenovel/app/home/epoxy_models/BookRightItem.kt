/*
 * Renders a book item with its cover, name and trimmed intro for an Epoxy list. Epoxy's generated
 * model sets the props and then calls bind. bind relies on binding to inflate the layout and
 * attach it to this FrameLayout on first access only, so recycled views reuse the same inflated
 * layout. A tap on the inflated layout calls listener with the current book, recommend and
 * sensorData.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.richnovel.app.R
import app.binding.StoreBookItemBinding
import com.bumptech.glide.Glide
import app.model2.Book
import app.model2.StoreRecommend
import net.lorrefen.freenovel.app.home.ItemSensorData

@ModelView
class BookRightItem(context: Context) : FrameLayout(context, null, 0) {
    companion object {
        const val DEFAULT_STATE = 0
        const val DEFAULT_FLAGS = 0
    }

    @ModelProp
    lateinit var book: Book

    @ModelProp
    lateinit var recommend: StoreRecommend

    @ModelProp
    var listener: ((Book, StoreRecommend, String, ItemSensorData) -> Unit)? = null

    @ModelProp
    var audioListener: ((Book, StoreRecommend, String, ItemSensorData) -> Unit)? = null

    @ModelProp
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    @ModelProp
    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    @ModelProp
    lateinit var sensorData: ItemSensorData

    private val binding by lazy {
        StoreBookItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.store_item_book_3, this, false)
                .also { addView(it) }
        )
    }

    @AfterPropsSet
    fun bind() {
        // asDrawable makes the request's resource type match the drawable crossfade transition
        // added below.
        Glide.with(binding.storeItemBookCover)
                .asDrawable()
                .load(book.cover?.vert ?: "")
                .error(R.drawable.default_cover)
                .placeholder(R.drawable.place_holder_cover)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.storeItemBookCover)
        binding.storeItemBookName.text = book.name
        binding.storeItemBookDesc.text = book.intro.trim()
        // The handler goes on the inflated root, not on this FrameLayout, so taps register only
        // where that root covers. It is replaced on every bind, which keeps the captured book
        // current.
        binding.root.setOnClickListener { listener?.invoke(book, recommend, "", sensorData) }
    }
}
