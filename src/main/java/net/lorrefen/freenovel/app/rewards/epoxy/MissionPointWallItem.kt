/*
 * Shows a point-wall entry: the description is turned by RichText into styled text, and an image
 * is loaded with Glide. Tapping the image passes the PointWall to listener. bindData must run
 * after pointWall is set.
 */
package net.lorrefen.freenovel.app.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.richnovel.app.R
import app.binding.MissionDailyBinding
import group.deny.free.util.RichText
import com.bumptech.glide.Glide
import app.model2.PointWall

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class MissionPointWallItem(
    context: Context
) : FrameLayout(context, null, 0) {

    private val bindingLazy = lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_misson_point_wall, this, false)
        addView(view)
        MissionDailyBinding.bind(view)
    }
    private val binding get() = bindingLazy.value

    @ModelProp
    lateinit var pointWall: PointWall

    @ModelProp
    var listener: ((PointWall) -> Unit)? = null

    fun bindData() {
        // The description is parsed first and then built into a spannable for this context.
        val update = RichText(pointWall.desc)
        update.parse()
        binding.missionDailyName.text = update.buildSpannable(context)
        // Glide ties the request to the image view, so rebinding a reused row replaces the earlier
        // load. The placeholder shows while loading and again if the load fails.
        Glide.with(binding.missionPointStoreView)
            .load(pointWall.imgUrl)
            .placeholder(R.drawable.banner_placeholder)
            .error(R.drawable.banner_placeholder)
            .into(binding.missionPointStoreView)
        binding.missionPointStoreView.setOnClickListener { listener?.invoke(pointWall) }
    }
    companion object { const val DEFAULT_STATE = 0 }
}
