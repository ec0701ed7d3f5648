/*
 * Handles an interstitial's callbacks for one position, working with the fragment through its
 * interstitialShown, rewardedShown and adShown flags. onAdLoaded and onAdHidden each set one flag
 * and check the other. So when neither flag was already set, an onClose callback runs on whichever
 * of the two calls comes second. Without onClose, onAdLoaded tells the listeners the ad closed.
 */
package net.lorrefen.freenovel.ads

import androidx.core.os.bundleOf
import tracking.AdTracker
import com.appsflyer.AppsFlyerLib
import group.deny.free.analytics.SensorsTracker
import group.deny.free.analytics.ThirdPartyTracker

class InterstitialAdListener(
  private val fragment: AdDelegateFragment,
  private val position: String,
  private val onClose: (() -> Unit)?,
) : AdListener {
  override fun onAdLoaded() {
    fragment.interstitialShown = true
    if (onClose == null) {
      fragment.listeners.forEach { it.onAdClosed(position) }
    } else {
      if (fragment.rewardedShown) {
        onClose.invoke()
      }
    }
    // Reported with "2", where the rewarded listener uses "1".
    fragment.viewModel.requestAd("2", position)
  }

  override fun onAdLoadFailed() {
    AdDelegateFragment.dispatchPageEvent(fragment, position)
  }

  override fun onAdHidden() {
    fragment.rewardedShown = true
    AdDelegateFragment.dispatchPageEvent(fragment, position)
    if (fragment.interstitialShown) {
      onClose?.invoke()
    }
  }

  override fun onAdClicked() {
    val mediaSource: String = AdTracker.MEDIA_SOURCE
    val params = bundleOf("position" to position, "media_source" to mediaSource)
    val eventParams = mapOf<String, String?>("position" to position, "media_source" to mediaSource)
    with(ThirdPartyTracker.mFbLogger) {
      logEvent("ad_click", params)
    }
    with(ThirdPartyTracker.mFirebase) {
      logEvent("ad_click", params)
    }
    AppsFlyerLib.getInstance().logEvent(ThirdPartyTracker.mContext, "ad_click", eventParams)
    val adConfig = fragment.adManager.getAdConfig(position)
    if (adConfig != null && fragment.adShown) {
      SensorsTracker.trackAdClick(position, adConfig.id)
      // Cleared so that a later click is not sent to SensorsTracker until adShown is set again.
      fragment.adShown = false
    }
    fragment.listeners.forEach { it.onAdClick(position) }
  }
}
