/*
 * A view for one ranked book that carries the book, its TopRanking and two callbacks. It inflates
 * item_ranking_book into itself only when binding is first read.
 */
package net.lorrefen.freenovel.app.ranking.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.richnovel.app.R
import app.binding.RankingBookItemBinding
import app.model2.RankBook
import model.TopRanking

@SuppressLint("ViewConstructor")
class BookRankingItem @JvmOverloads constructor(context: Context) : FrameLayout(context) {

    /**
     * Both lateinit fields throw UninitializedPropertyAccessException if read before they are
     * assigned.
     */
    lateinit var book: RankBook
    lateinit var topRanking: TopRanking

    var listener: ((RankBook, TopRanking) -> Unit)? = null
    var visibleChangeListener: ((Boolean, RankBook, TopRanking) -> Unit)? = null

    /**
     * The layout is inflated and added on first access, not in the constructor.
     */
    private val binding: RankingBookItemBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_ranking_book, this, false)
        addView(view)
        RankingBookItemBinding.bind(view)
    }
}
