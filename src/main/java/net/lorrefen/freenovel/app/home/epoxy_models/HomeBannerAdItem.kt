/*
 * Plain container holding a lateinit list of MaxAdView banners; it inflates no layout of its own.
 */
package net.lorrefen.freenovel.app.home.epoxy_models

import android.content.Context
import android.widget.FrameLayout
import com.applovin.mediation.ads.MaxAdView

class HomeBannerAdItem @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context, null, 0) {
    lateinit var adView: List<MaxAdView>
}
