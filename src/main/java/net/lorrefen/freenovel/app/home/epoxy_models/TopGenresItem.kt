/*
 * Renders the categories of a StoreRecommend as tags in a flow layout and reports a tap as the
 * tapped StoreCategory. Callers set recommend and listener, then call renderGenres, which rebuilds
 * every tag; the container layout is inflated lazily into this frame on first access.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.richnovel.app.R
import app.model2.StoreCategory
import app.model2.StoreRecommend
import app.binding.FlowLayoutBinding

class TopGenresItem @JvmOverloads constructor(context: Context) : FrameLayout(context, null, 0) {
    companion object{
        const val DEFAULT_VALUE = 0
    }

    lateinit var recommend: StoreRecommend
    var listener: ((item: StoreCategory) -> Unit)? = null

    private val binding: FlowLayoutBinding by lazy {
        LayoutInflater.from(context).inflate(R.layout.recommend_home_toptags_new, this, false)
            .also {
                addView(it)
            }.let {
                FlowLayoutBinding.bind(it)
            }
    }

    fun renderGenres() {

        // Clearing first keeps repeated renders from stacking duplicate tags.
        binding.flowLayoutAlias.removeAllViews()

        recommend.category.forEach { item ->
            val view = LayoutInflater.from(context).inflate(R.layout.item_home_genres, binding.flowLayoutAlias, false).apply {
                val genres = findViewById<TextView>(R.id.genres_tv)!!
                genres.text = item.name
            }

            binding.flowLayoutAlias.addView(view)
        }
        // Tags are added in list order after the clear, so a tap on child index i maps to
        // category[i].
        binding.flowLayoutAlias.setItemClickListener { index ->
            listener?.invoke(recommend.category[index])
        }
    }

}
