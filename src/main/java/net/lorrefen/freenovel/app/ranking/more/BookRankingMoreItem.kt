/*
 * A FrameLayout row for a ranked book that inflates its layout into itself on first access to the
 * binding. It also holds the book it shows and two optional callbacks, a plain one and one taking
 * a Boolean.
 */
package net.lorrefen.freenovel.app.ranking.more

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.richnovel.app.R
import app.binding.RankingBookItemBinding
import app.model2.RankBook

class BookRankingMoreItem protected constructor(context: Context) : FrameLayout(context) {
    // Inflates the row layout into this view on first access.
    private val binding by lazy {
        val inflater = LayoutInflater.from(context)
        // The row is inflated without attaching, so that addView on the next line is the only
        // place it joins this view.
        val view = inflater.inflate(R.layout.item_ranking_list_book, this, false)
        addView(view)
        RankingBookItemBinding.bind(view)
    }

    /**
     * This is lateinit, so reading it before it is assigned throws.
     */
    lateinit var book: RankBook

    var listener: (() -> Unit)? = null

    var visibleChangeListener: ((Boolean) -> Unit)? = null
}
