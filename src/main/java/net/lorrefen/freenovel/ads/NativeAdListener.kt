/*
 * Relays native ad load results: a load marks the native state LOADED, stores the ad and its view
 * there and publishes (unit id, LOADED) on the ad manager's loadingStates, while a failure marks
 * and publishes FAILED.
 */
package net.lorrefen.freenovel.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView

class NativeAdListener(
    private val adUnitId: String,
    private val listener: AdState.NativeState,
    private val adManager: AdManager
) : MaxNativeAdListener() {

    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd?) {
        super.onNativeAdLoaded(nativeAdView, ad)
        listener.setState(LoadingState.LOADED)
        listener.nativeAd = ad
        listener.adView = nativeAdView
        adManager.loadingStates.onNext(adUnitId to LoadingState.LOADED)
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        super.onNativeAdLoadFailed(adUnitId, error)
        listener.setState(LoadingState.FAILED)
        // Qualified because the parameter adUnitId shadows the property, so the published id is
        // the one this listener was built with.
        adManager.loadingStates.onNext(this@NativeAdListener.adUnitId to LoadingState.FAILED)
    }
}
