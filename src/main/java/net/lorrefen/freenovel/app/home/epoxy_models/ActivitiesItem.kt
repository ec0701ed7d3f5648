/*
 * Wraps a home-screen activity row in a FrameLayout that holds a list of ActOperation values and a
 * nullable callback taking one ActOperation; the row layout is inflated only when binding is first
 * read.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.DiscountExplainBinding
import com.richnovel.app.R
import app.model2.ActOperation

class ActivitiesItem(context: Context) : FrameLayout(context, null, 0) {
    private val binding : DiscountExplainBinding by lazy {
        val _viewLayoutInflater = LayoutInflater.from(context)
        val _view = _viewLayoutInflater.inflate(R.layout.home_recommend_act, this, false)
        addView(_view)
        DiscountExplainBinding.bind(_view)
    }

    lateinit var acts : List<ActOperation>

    var listener: ((ActOperation) -> Unit)? = null
}
