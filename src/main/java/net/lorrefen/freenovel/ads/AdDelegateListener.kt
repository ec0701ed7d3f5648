package net.lorrefen.freenovel.ads

import app.model2.AdConfig
import app.model2.PageMessage

interface AdDelegateListener {
    fun onAdConfigsLoaded(adConfigs: Map<String, AdConfig>)
    fun onLoadingStateChanged(positionId: String, loadingState: LoadingState)
    fun onAdLoaded(position: String, pageId: Int?, needReport: Boolean, data: PageMessage)
    fun onAdLoadFailed(position: String)
    fun onAdClick(position: String)
    /**
     * Has an empty default, so implementers need not handle it.
     */
    fun onAdClosed(page: String) {}
}
