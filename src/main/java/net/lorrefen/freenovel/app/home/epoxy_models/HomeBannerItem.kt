/*
 * Home screen banner carousel that shows StoreRecommendBanner images in a BannerView and reports
 * clicks and visibility changes to callbacks. updateBanners wraps each banner in BannerItemData
 * and hands them to the view, so banners must be assigned first. onPageEvent then reports the
 * banner at the view's current index.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.HomeRecommendBannerBinding2
import app.model2.StoreRecommendBanner
import com.richnovel.app.R
import java.util.Objects
import elritix.io.component.widget.BannerView

class HomeBannerItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {


    /**
     * Any access of binding, including the Objects.toString(binding.root) calls below, inflates
     * the layout and adds it as a child on first use.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.home_recommend_banner, this, false)
        addView(view)
        HomeRecommendBannerBinding2.bind(view)
    }
    private val currentBannerPosition: Int
        get() = binding.recommendBanner.currentIndex

    /**
     * Added to the carousel index when visibility is reported, e.g. index 2 with offset 3 is
     * reported as position 5.
     */
    var positionOffset = 0
    lateinit var banners: List<StoreRecommendBanner>

    var listener: ((Int, StoreRecommendBanner) -> Unit)? = null
    var visibleChangeListener: ((StoreRecommendBanner, Int, Boolean) -> Unit)? = null

    inner class BannerItemData(
        val banner: StoreRecommendBanner
    ) : BannerView.BannerItem<StoreRecommendBanner> {
        override fun getImageUrl() = banner.img
        override fun getItem() = banner
    }



    fun updateBanners() {
        // Placeholder and error images are configured before setData, so images loaded for the new
        // data use the banner placeholder.
        binding.recommendBanner.adapter.run {
            placeholderRes = R.drawable.banner_placeholder
            errorRes = R.drawable.banner_placeholder
        }
        binding.recommendBanner.setData(banners.map { BannerItemData(it) })
        // The click position indexes banners directly, so it relies on the view keeping the order
        // of the list passed to setData.
        binding.recommendBanner.setOnItemClickListener { _, position, _ ->
            listener?.invoke(position, banners[position])
        }
    }

    // Events 5 and 6 report the current banner as shown and hidden
    fun onPageEvent(event: Int) {
        when (event) {
            3 -> {
                Objects.toString(binding.root)
            }
            4 -> {
                Objects.toString(binding.root)
            }
            5 -> {
                Objects.toString(binding.root)
                visibleChangeListener?.invoke(
                    banners[currentBannerPosition],
                    currentBannerPosition + positionOffset,
                    true
                )
            }
            6 -> {
                Objects.toString(binding.root)
                visibleChangeListener?.invoke(
                    banners[currentBannerPosition],
                    currentBannerPosition + positionOffset,
                    false
                )
            }
        }
    }

    fun onScroll(popHeight: Float, popHidePreview: Float, headHeight: Int, tapHeightPx: Int) {
        Objects.toString(binding.root)
        System.identityHashCode(this)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
