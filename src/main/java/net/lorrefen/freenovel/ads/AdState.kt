/*
 * Tracks one ad unit per state object, of four kinds, and decides from its age and readiness
 * whether it can be shown or must be loaded again. Each subclass starts in LOADING with its ad
 * reference null; the loading code fills the reference and moves the state through setState, and
 * callers then ask needsReload or isAvailable.
 */
package net.lorrefen.freenovel.ads

import android.os.SystemClock
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import java.util.concurrent.TimeUnit

/**
 * loadedAt is fixed when the object is built, so every age check counts from creation, not from a
 * finished load.
 */
sealed class AdState(
    id: String,
    private var loadingState: LoadingState,
    val loadedAt: Long
) : AdsItem {
    val state get() = loadingState
    fun setState(state: LoadingState) { loadingState = state }

    /**
     * 检查广告是否需要重新加载
     */
    fun needsReload(): Boolean {
        val now = SystemClock.elapsedRealtime()
        
        return when (this) {
            is RewardedState -> {
                // 50 minutes is 3,000,000 ms: an object built at 1,000,000 ms needs a reload from
                // 4,000,001 ms on; a null ad also counts as not ready.
                now - loadedAt > TimeUnit.MINUTES.toMillis(50) ||  // 超过50分钟就重新加载
                this.rewardedAd?.isReady != true
            }
            is InterstitialState -> {
                now - loadedAt > TimeUnit.MINUTES.toMillis(50) ||
                this.interstitialAd?.isReady != true
            }
            is BannerState, is NativeState -> {
                // Banner and native ads rely on the stored state instead of a readiness flag, so a
                // LOADING state inside the window needs no reload.
                now - loadedAt > TimeUnit.MINUTES.toMillis(50) ||
                state == LoadingState.FAILED
            }
        }
    }

    /**
     * 检查广告是否可用
     */
    fun isAvailable(): Boolean {
        val now = SystemClock.elapsedRealtime()
        
        // For rewarded and interstitial ads this is the exact negation of needsReload; for banner
        // and native, a LOADING state is neither available nor due for reload.
        return when (this) {
            is RewardedState -> 
                now - loadedAt <= TimeUnit.MINUTES.toMillis(50) &&
                this.rewardedAd?.isReady == true
                
            is InterstitialState ->
                now - loadedAt <= TimeUnit.MINUTES.toMillis(50) &&
                this.interstitialAd?.isReady == true
                
            is BannerState, is NativeState ->
                now - loadedAt <= TimeUnit.MINUTES.toMillis(50) &&
                state == LoadingState.LOADED
        }
    }

    /**
     * 激励视频广告状态
     */
    class RewardedState(
        id: String,
        ad: MaxRewardedAd?
    ) : AdState(id, LoadingState.LOADING, SystemClock.elapsedRealtime()), AdsItem.RewardedAd {
        // 不使用传入的广告对象，初始为空
        override var rewardedAd: MaxRewardedAd? = null
    }

    /**
     * 横幅广告状态
     */
    class BannerState(
        id: String,
        view: MaxAdView?
    ) : AdState(id, LoadingState.LOADING, SystemClock.elapsedRealtime()), AdsItem.BannerAd {
        // 不使用传入的广告视图，初始为空
        override var adView: MaxAdView? = null
    }

    /**
     * 原生广告状态
     */
    class NativeState(
        id: String,
        var nativeAdLoader: MaxNativeAdLoader?,
        ad: MaxAd?
    ) : AdState(id, LoadingState.LOADING, SystemClock.elapsedRealtime()), AdsItem.NativeAd {
        // 不使用传入的广告对象，初始为空
        override var nativeAd: MaxAd? = null
        override var adView: MaxNativeAdView? = null
    }

    /**
     * 插屏广告状态
     */
    class InterstitialState(
        id: String,
        ad: MaxInterstitialAd?
    ) : AdState(id, LoadingState.LOADING, SystemClock.elapsedRealtime()) {
        // 不使用传入的广告对象，初始为空
        var interstitialAd: MaxInterstitialAd? = null
    }

}
