/*
 * Epoxy row view, a plain FrameLayout, whose only prop is a list of AppLovin MAX banner ad views
 * stored in adView.
 */
package net.lorrefen.freenovel.app.rewards.epoxy

import android.content.Context
import android.widget.FrameLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.applovin.mediation.ads.MaxAdView

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class MissionBannerAdItem(
    context: Context
) : FrameLayout(context, null, 0) {
    @ModelProp
    lateinit var adView: List<MaxAdView>
}
