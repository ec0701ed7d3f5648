/*
 * Shows one ranked book row. bind copies the book's cover, title, sub-category, score, rank badge
 * and up to three tags into an inflated layout and wires the click callbacks. book must be set
 * before bind, and rankIndex should be set first because it drives both the shown number and the
 * badge. Tag TextViews are kept in recycledViews across bind calls, so rebinding reuses them
 * before inflating new ones.
 */
package net.lorrefen.freenovel.app.ranking.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import com.richnovel.app.R
import app.binding.RankingItemBookBinding
import com.bumptech.glide.Glide
import app.model2.RankBook
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class BookRankingNewItem @JvmOverloads constructor(context: Context) :
    FrameLayout(context, null, 0) {

    lateinit var book: RankBook

    /**
     * Zero-based position of the book in the ranking.
     */
    var rankIndex = DEFAULT_INDEX

    var listener: ((RankBook, Int) -> Unit)? = null
    var mFlItemClick: ((String) -> Unit)? = null
    var visibleChangeListener: ((String, Boolean, Int) -> Unit)? = null
    /**
     * The first bind reads this, which inflates ranking_item_book and attaches it to this view.
     */
    private val binding: RankingItemBookBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.ranking_item_book, this, false)
        addView(view)
        RankingItemBookBinding.bind(view)
    }

    fun bind() {
        Glide.with(binding.cover).load(book.bookCover?.vert)
            .error(R.drawable.default_cover).placeholder(R.drawable.place_holder_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.cover)

        binding.title.text = book.name
        binding.sort.text = book.subCategory
        // Uses the default locale and one decimal place: 4.56 shows as "4.6", or "4,6" in locales
        // with a decimal comma.
        binding.score.text = String.format("%.1f", book.score)
        // A score of 0 or below hides the score view.
        binding.score.visibility = if (book.score > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Shown one-based, so rankIndex 0 displays "1".
        binding.rank.text = (rankIndex + 1).toString()
        // Indices 0, 1 and 2 each get their own badge; every other index shares the fourth.
        when (rankIndex) {
            0 -> binding.rank.setBackgroundResource(R.drawable.ic_item_ranking_book_1)
            1 -> binding.rank.setBackgroundResource(R.drawable.ic_item_ranking_book_2)
            2 -> binding.rank.setBackgroundResource(R.drawable.ic_item_ranking_book_3)
            else -> binding.rank.setBackgroundResource(R.drawable.ic_item_ranking_book_4)
        }

        if (book.bookTags.isNotBlank()) {
            binding.tagLayout.isVisible = true
            // Split on commas without trimming, so "a, b" yields "a" and " b"; blank pieces are
            // skipped below.
            val tabList = book.bookTags.split(",")

            binding.tagLayout.apply {
                // keep the old tag views so they can be reused below
                children.forEach {
                    recycledViews.addLast(it)
                }
                // Children must be detached before addView can take them again.
                removeAllViews()

                tabList.forEachIndexed { _, tag ->
                    if (tag.isNotBlank()) {
                        // At most three tags are added: once three children exist, childCount is 3
                        // and later tags are skipped, so "a,b,c,d" shows a, b and c.
                        if (childCount <= 2) {
                            (recycledViews.removeFirstOrNull() as TextView? ?: LayoutInflater.from(context)
                                .inflate(R.layout.ranking_item_book_tab, this, false) as TextView)
                                .apply {
                                    text = tag
                                    // Each tag view reports its own tag text when clicked.
                                    setOnClickListener { mFlItemClick?.invoke(tag) }
                                }
                                .run { addView(this) }
                        }
                    }
                }
            }
        } else {
            binding.tagLayout.isVisible = false
        }


        // The lambda reads book and rankIndex when the click happens, so it reports their values
        // at that moment.
        this.setOnClickListener { listener?.invoke(book, rankIndex) }
    }

    /**
     * Views not reused by a bind stay queued here for later binds.
     */
    val recycledViews: ArrayDeque<View> = ArrayDeque()


    companion object {
        const val DEFAULT_INDEX = 0
    }
}
