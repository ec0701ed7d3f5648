/*
 * Connects mission-screen ad events to the fragment's ad delegate: a click shows the "welfare" ad,
 * and closing an ad requests a new one from the "welfare" config.
 */
package net.lorrefen.freenovel.app.rewards.mission

import net.lorrefen.freenovel.ads.AdDelegateFragment
import net.lorrefen.freenovel.app.rewards.activitycenter.ActivityAdListener

class MissionAdClickListener(
        val fragment: MissionFragment
) : ActivityAdListener {

    override fun onAdShown() {

    }

    override fun onAdClosed() {
        fragment.adDelegateFragment.adManager.let {
            // Nothing is requested when the ad manager holds no "welfare" config.
            it.adConfigs["welfare"]?.let { config ->
                it.requestAd(config)
            }
        }
    }

    override fun onAdClicked() {
        fragment.adDelegateFragment.showAd("welfare", null)
    }
}
