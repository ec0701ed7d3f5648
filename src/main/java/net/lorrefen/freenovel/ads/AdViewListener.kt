/*
 * Relays banner load results: a load stores the view in the banner state, marks it LOADED and
 * publishes (unit id, LOADED) on the ad manager's loadingStates, while a failure marks and
 * publishes FAILED. The other callbacks do nothing.
 */
package net.lorrefen.freenovel.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView

class AdViewListener(
    private val adUnitId: String,
    private val listener: AdState.BannerState,
    private val adView: MaxAdView,
    private val adManager: AdManager,
) : MaxAdViewAdListener {

    override fun onAdLoaded(ad: MaxAd?) {
        listener.adView = adView
        listener.setState(LoadingState.LOADED)
        adManager.loadingStates.onNext(this@AdViewListener.adUnitId to LoadingState.LOADED)
    }

    override fun onAdDisplayed(ad: MaxAd?) {
    }

    override fun onAdHidden(ad: MaxAd?) {
    }

    override fun onAdClicked(ad: MaxAd?) {
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        listener.setState(LoadingState.FAILED)
        // The qualified name is needed because the parameter adUnitId shadows the property, so the
        // event carries the id this listener was built with.
        adManager.loadingStates.onNext(this@AdViewListener.adUnitId to LoadingState.FAILED)
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError) {

    }

    override fun onAdExpanded(ad: MaxAd?) {
    }

    override fun onAdCollapsed(ad: MaxAd?) {
    }

}
