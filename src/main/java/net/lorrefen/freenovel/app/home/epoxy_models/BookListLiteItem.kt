/*
 * Renders a compact book row in an Epoxy list, showing the cover, the name, either a score or a
 * category, and an optional tag. Epoxy sets the props and then calls bind. binding inflates and
 * attaches the layout on its first use, so repeated binds of a recycled view only refresh the
 * contents. Each bind also replaces the click handler, which captures the current book, recommend
 * and sensorData.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.richnovel.app.R
import app.binding.StoreBookItemBinding3
import com.bumptech.glide.Glide
import app.model2.Book
import app.model2.StoreRecommend
import net.lorrefen.freenovel.app.home.ItemSensorData

@ModelView
class BookListLiteItem(context: Context) : FrameLayout(context, null, 0) {
    companion object {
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
        StoreBookItemBinding3.bind(LayoutInflater.from(context).inflate(R.layout.store_item_book_list_lite, this, false)
                .also { addView(it) }
        )
    }

    @AfterPropsSet
    fun bind() {
        Glide.with(binding.bookCover)
                .load(book.cover?.vert ?: "")
                .error(R.drawable.default_cover)
                .placeholder(R.drawable.place_holder_cover)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.bookCover)
        binding.bookName.text = book.name

        // Show the score when there is one, otherwise the category
        binding.bookCategory.isVisible = book.score <= 0f
        binding.bookScore.isVisible = book.score > 0f
        if (book.score > 0f) {
            // This is plain string conversion with no rounding, so 4.5f shows "4.5" and 8f shows
            // "8.0", unlike the one-decimal format in BookListItem.
            binding.bookScore.text = "${book.score}"
        } else {
            binding.bookCategory.text = book.subclassName
        }

        binding.bookTag.text = book.bookTag
        binding.bookTag.isVisible = book.bookTag.isNotEmpty()
        // The third argument passed to listener is always an empty string from this row.
        setOnClickListener { listener?.invoke(book, recommend, "", sensorData) }
    }
}
