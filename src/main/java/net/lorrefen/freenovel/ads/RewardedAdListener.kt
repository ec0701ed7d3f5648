/*
 * Handles an ad's callbacks for one position. onAdLoaded logs ad_rewarded and calls the fragment's
 * decrementShowNum. For a position outside its exempt list it then runs onRewarded. Without
 * onRewarded, it fetches the report count for the position's page and version and pushes the
 * result, paired with the reward, into the view model's stateSubject. It then reports the ad with
 * "1". Every position ends with the listeners told the ad closed.
 */
package net.lorrefen.freenovel.ads

import androidx.core.os.bundleOf
import tracking.AdTracker
import com.appsflyer.AppsFlyerLib
import group.deny.free.analytics.SensorsTracker
import group.deny.free.analytics.ThirdPartyTracker
import session.UserSession

class RewardedAdListener(
  private val fragment: AdDelegateFragment,
  private val position: String,
  private val onRewarded: (() -> Unit)?,
  private val reward: Int?,
) : AdListener {
  override fun onAdLoaded() {
    ThirdPartyTracker.mFbLogger.logEvent("ad_rewarded", bundleOf("position" to position))
    UserSession.eventBatchApi()
    mapOf("position" to position)
    fragment.decrementShowNum(position)
    // Positions for which no reward is reported
    val list = listOf(
      "everyday_open_rewarded",
      "get_readerpopup_interstitial",
      "reader_claim_interstitial",
      "get_welfarepopup_interstitial",
      "welfare_interstitial",
      "everyday_open_interstitial"
    )
    // For example, "welfare_interstitial" skips the reward handling and the report but still
    // reaches onAdClosed below.
    if (position !in list) {
      val callback = onRewarded
      if (callback == null) {
        val model = fragment.viewModel
        // The subscription is added to the view model's disposable, so it is disposed in
        // onCleared.
        model.mDisposable.add(
          model.adRepository.fetchReportCount(
            fragment.adManager.getAdConfig(position)?.pageId ?: 0,
            fragment.adManager.getAdConfig(position)?.versionId ?: 0,
            reward
          ).doOnSuccess { model.stateSubject.onNext(reward to it) }.subscribe()
        )
      } else {
        callback.invoke()
      }
      fragment.viewModel.requestAd("1", position)
    }
    fragment.listeners.forEach { it.onAdClosed(position) }
  }

  override fun onAdLoadFailed() {
    AdDelegateFragment.dispatchPageEvent(fragment, position)
  }

  override fun onAdHidden() {
    AdDelegateFragment.dispatchPageEvent(fragment, position)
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
      // As in the interstitial listener, a click reaches SensorsTracker only once each time
      // adShown is set.
      fragment.adShown = false
    }
    fragment.listeners.forEach { it.onAdClick(position) }
  }
}
