/*
 * Renders one book row for an Epoxy list: Epoxy's generated model assigns the annotated props,
 * then calls bind, which fills the layout from book and sets a tap to call listener. The layout is
 * inflated and attached only on first access to binding, so each view instance inflates once.
 * Later binds of a recycled view just overwrite the text, the visibility and the click handler.
 * book, recommend and sensorData are lateinit, so bind may read them only after Epoxy has set the
 * props.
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
import app.binding.StoreBookItemBinding2
import com.bumptech.glide.Glide
import app.model2.Book
import app.model2.StoreRecommend
import net.lorrefen.freenovel.app.home.ItemSensorData

@ModelView
class BookListItem(context: Context) : FrameLayout(context, null, 0) {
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

    /**
     * Inflated with attachToRoot false so inflate returns the layout's own root view, which is
     * then added to this FrameLayout by hand and handed to bind.
     */
    private val binding by lazy {
        StoreBookItemBinding2.bind(LayoutInflater.from(context).inflate(R.layout.store_item_book_list, this, false)
                .also { addView(it) }
        )
    }

    @AfterPropsSet
    fun bind() {
        Glide.with(binding.cover)
                .load(book.cover?.vert ?: "")
                .error(R.drawable.default_cover)
                .placeholder(R.drawable.place_holder_cover)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.cover)
        binding.name.text = book.name
        binding.description.text = book.intro
        binding.category.text = book.subclassName
        binding.tag.text = book.bookTag
        // The score text is set even while it is hidden. format uses the default locale, so 7.56
        // shows as "7.6" here but may show a comma in other locales.
        binding.score.isVisible = book.score > 0f
        binding.score.text = "%.1f".format(book.score)
        binding.tag.isVisible = book.bookTag.isNotEmpty()

        // The handler is replaced on every bind, so it always captures the current book, recommend
        // and sensorData. The third argument is always an empty string from this row.
        setOnClickListener { listener?.invoke(book, recommend, "", sensorData) }
    }
}
