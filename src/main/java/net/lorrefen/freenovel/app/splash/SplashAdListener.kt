/*
 * Reacts to the splash banner ad being displayed by showing the ad container in place of the logo
 * and ending the fragment's countdown early; every other ad callback does nothing.
 */
package net.lorrefen.freenovel.app.splash

import android.view.View
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import app.binding.SplashAdBinding

class SplashAdListener(val fragment: SplashFragment) :
    MaxAdViewAdListener {
    override fun onAdLoaded(ad: MaxAd) {}

    override fun onAdDisplayed(ad: MaxAd) {
        (fragment.binding!! as SplashAdBinding).adContainerRoot.visibility = View.VISIBLE
        (fragment.binding!! as SplashAdBinding).splashLogo.visibility = View.GONE
        // Navigation is blocked first, then the timer is cancelled and its finish handler is
        // called directly, so that handler runs at once with canNavigate already false.
        fragment.canNavigate = false
        fragment.countDownTimer?.cancel()
        fragment.countDownTimer?.onFinish()
    }

    override fun onAdHidden(ad: MaxAd) {
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
    }

    override fun onAdExpanded(ad: MaxAd) {
    }

    override fun onAdCollapsed(ad: MaxAd) {
    }

}
