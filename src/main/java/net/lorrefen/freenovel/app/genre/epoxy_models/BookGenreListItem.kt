/*
 * Shows one book row in a genre list. The caller sets book, then calls bindBook, which loads the
 * vertical cover through Glide, fills in the name, the trimmed intro and the subclass name, and
 * makes a click pass the book to listener. handleEvent passes event 5 as visible and event 6 as
 * hidden to visibleChangeListener, along with sensorData. book must be set before bindBook, and
 * sensorData before events 5 or 6, or the lateinit access throws.
 */
package net.lorrefen.freenovel.app.genre.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.GenreItemBinding
import com.richnovel.app.R
import com.bumptech.glide.Glide
import app.model2.SearchBook
import net.lorrefen.freenovel.app.home.ItemSensorData
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.util.Objects

class BookGenreListItem @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context, null, 0) {

    lateinit var book: SearchBook
    lateinit var sensorData: ItemSensorData

    /**
     * On first access this inflates item_genre_book without attaching it, adds it as the only
     * child, then binds it. The row's content therefore appears only after something first reads
     * binding.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_genre_book, this, false)
        addView(view)
        GenreItemBinding.bind(view)
    }
    /**
     * Read when the click happens, so it can be set or replaced after bindBook.
     */
    var listener: ((SearchBook) -> Unit)? = null
    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    fun onVisibilityChanged(heightPercent: Float, widthPercent: Float, visibleHeight: Int, visibleWidth: Int) {
        Objects.toString(binding.root)
        System.identityHashCode(this)
    }

    fun handleEvent(event: Int) {
        when (event) {
            0 -> {
                Objects.toString(rootView)
            }
            1 -> {
                Objects.toString(binding.root)
            }
            2 -> {
                Objects.toString(binding.root)
            }
            3 -> {
                Objects.toString(binding.root)
            }
            4 -> {
                Objects.toString(binding.root)
            }
            5 -> {
                // Safe call: with no listener set, the event is dropped, but sensorData is still
                // read and must be initialized.
                visibleChangeListener?.invoke(true, sensorData)
                Objects.toString(binding.root)
            }
            6 -> {
                visibleChangeListener?.invoke(false, sensorData)
                Objects.toString(binding.root)
            }
        }
    }

    fun bindBook() {
        Glide.with(binding.genreItemBookCover)
            .asDrawable()
            .load(book.cover?.vert.orEmpty())
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.genreItemBookCover)

        binding.genreItemBookName.text = book.name

        // Only leading and trailing whitespace is removed; inner line breaks in the intro stay.
        binding.genreItemBookDesc.text = book.intro.trim()
        binding.genreItemBookCategory.text = book.subclassName

        // Every bindBook call installs a new click listener that replaces the previous one, and it
        // always reads the current book.
        setOnClickListener {
            listener?.invoke(book)
        }
    }

    companion object {

        const val DEFAULT_STATE = 0

    }
}
