/*
 * Shows a list of StoreRecommendBanner entries in a BannerView inside an Epoxy row and reports
 * each tap with its position and banner. bind first sets the adapter's placeholder and error
 * images. It then wraps each banner in a BannerEntry so that BannerView can read its image URL,
 * and finally registers the click handler.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.richnovel.app.R
import app.binding.HomeRecommendBannerBinding
import app.model2.StoreRecommendBanner
import elritix.io.component.widget.BannerView

@ModelView
class ChannelBannerItem(context: Context) : FrameLayout(context, null, 0) {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    @ModelProp
    lateinit var banners: List<StoreRecommendBanner>

    @ModelProp
    var listener: ((Int, StoreRecommendBanner) -> Unit)? = null

    private val binding by lazy {
        HomeRecommendBannerBinding.bind(LayoutInflater.from(context).inflate(R.layout.channel_recommend_banner, this, false).also { addView(it) })
    }

    @AfterPropsSet
    fun bind() {
        binding.homeRecommendBanner.adapter.apply {
            placeholderRes = R.drawable.banner_placeholder
            errorRes = R.drawable.banner_placeholder
        }
        binding.homeRecommendBanner.setData(banners.map { BannerEntry(it) })
        // The cast holds as long as the item passed back here is what BannerEntry.getItem returns,
        // which is the wrapped StoreRecommendBanner.
        binding.homeRecommendBanner.setOnItemClickListener { _, position, item ->
            listener?.invoke(position, item as StoreRecommendBanner)
        }
    }

    /**
     * Adapts a banner for BannerView: the image URL comes from img, and the item is the banner
     * itself.
     */
    inner class BannerEntry(val banner: StoreRecommendBanner) : BannerView.BannerItem<Any> {
        override fun getImageUrl(): String {
            return banner.img
        }

        override fun getItem(): Any {
            return banner
        }
    }
}
