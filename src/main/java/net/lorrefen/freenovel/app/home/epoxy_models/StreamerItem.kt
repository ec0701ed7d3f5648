/*
 * Home screen container for one store recommendation shown as a streamer image. It holds the
 * recommendation and a no-argument callback, and inflates its layout only when binding is first
 * accessed.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.StoreItemStreamerImgBinding
import app.model2.StoreRecommend
import com.richnovel.app.R

class StreamerItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.home_store_type_streamer_new, this, false)
        addView(view)
        StoreItemStreamerImgBinding.bind(view)
    }
    lateinit var recommend: StoreRecommend
    var listener: (() -> Unit)? = null
}
