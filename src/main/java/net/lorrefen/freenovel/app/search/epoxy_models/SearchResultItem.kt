/*
 * Renders one search-result row. The caller sets book, position and the two listeners, then calls
 * bindBook to fill the item_search_list layout and wire the click. dispatchVisibility forwards
 * visibility states to visibleChangeListener with the book id and position.
 */
package net.lorrefen.freenovel.app.search.epoxy_models

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.request.RequestOptions
import com.richnovel.app.R
import app.binding.SearchItemBinding
import com.bumptech.glide.Glide
import app.model2.SearchBook
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import formatting.formatCount
import java.util.Objects

class SearchResultItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Stays 0 unless the caller assigns it, in which case clicks and visibility reports carry
     * position 0.
     */
    var position: Int = DEFAULT_VALUE

    /**
     * Must be assigned before bindBook or dispatchVisibility states 5 and 6 run, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var book: SearchBook

    var visibleChangeListener: ((String, Boolean, Int) -> Unit)? = null

    var listener: ((SearchBook, Int) -> Unit)? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val binding by lazy {
        // Inflating with attachToRoot false and then calling addView attaches the layout once, the
        // first time binding is read.
        val view = LayoutInflater.from(context).inflate(R.layout.item_search_list, this, false)
        addView(view)
        SearchItemBinding.bind(view)
    }

    fun logSize(top: Float, left: Float, bottom: Float, right: Int) {
        Objects.toString(binding.root)
        System.identityHashCode(this)
    }

    // States 5 and 6 tell the listener that the book became visible or invisible.
    fun dispatchVisibility(visibility: Int) {
        when (visibility) {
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
                visibleChangeListener?.invoke(book.id.toString(), true, position)
                Objects.toString(binding.root)
            }

            6 -> {
                visibleChangeListener?.invoke(book.id.toString(), false, position)
                Objects.toString(binding.root)
            }
        }

    }

    fun bindBook() {
        val fmtWords = context.getString(R.string.detail_word_count)
        // The word count is formatted by formatCount and substituted into the detail_word_count
        // format string.
        binding.wordsCount.text = SpannableString(
            fmtWords.format(
                *arrayOf(
                    book.wordCount.formatCount()
                )
            )
        )
        binding.name.text = book.name
        binding.desc.text = book.intro.trim()
        binding.category.text = book.subclassName
        // Glide shows place_holder_cover while loading and default_cover if the load fails, and
        // the request follows the cover view's lifecycle.
        Glide
            .with(binding.cover)
            .load(book.cover?.vert)
            .apply(
                RequestOptions.placeholderOf(R.drawable.place_holder_cover)
                    .error(R.drawable.default_cover)
            )
            .transition(DrawableTransitionOptions())
            .into(binding.cover)
        // Each bindBook call replaces the click listener. The lambda reads listener, book and
        // position at click time, so later assignments are reflected.
        setOnClickListener {
            listener?.invoke(book, position)
        }
    }
}
