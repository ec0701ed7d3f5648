/*
 * A title row view holding a TopRanking and a click callback. Its layout is inflated and attached
 * only when binding is first read.
 */
package net.lorrefen.freenovel.app.ranking.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.richnovel.app.R
import app.binding.RankingTitleItemBinding
import model.TopRanking

@SuppressLint("ViewConstructor")
class RankingTitleItem @JvmOverloads constructor(context: Context) : FrameLayout(context) {

    /**
     * Throws UninitializedPropertyAccessException if read before it is assigned.
     */
    lateinit var topRanking: TopRanking

    var listener: ((TopRanking) -> Unit)? = null

    private val binding: RankingTitleItemBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_ranking_title, this, false)
        addView(view)
        RankingTitleItemBinding.bind(view)
    }
}
