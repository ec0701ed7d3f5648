package net.lorrefen.freenovel.ads

import app.model2.AdConfig
import app.model2.PageMessage

interface AdDelegateListener {
    fun onAdConfigsLoaded(adConfigs: Map<String, AdConfig>) = onConfigsLoaded(adConfigs)
    fun onLoadingStateChanged(positionId: String, loadingState: LoadingState)
    fun onAdLoaded(position: String, pageId: Int?, needReport: Boolean, data: PageMessage) = onAdReward(position, pageId, needReport, data)
    fun onAdLoadFailed(position: String) {}
    fun onAdClick(position: String) {}

    /** The names some listeners implement: the configs of their pages, a reward reported, an ad shown. */
    fun onConfigsLoaded(configs: Map<String, AdConfig>) {}
    fun onAdReward(page: String, amount: Int?, success: Boolean, message: PageMessage?) {}
    fun onAdShown(page: String) {}
    /**
     * Has an empty default, so implementers need not handle it.
     */
    fun onAdClosed(page: String) {}
}
