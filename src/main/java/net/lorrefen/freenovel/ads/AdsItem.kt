package net.lorrefen.freenovel.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdView

/** The reader's names for the ad states of [AdState]: what a native, rewarded or banner ad holds. */
sealed interface AdsItem {
    interface NativeAd : AdsItem {
        val adView: MaxNativeAdView?
        val nativeAd: MaxAd?
    }

    interface RewardedAd : AdsItem {
        val rewardedAd: MaxRewardedAd?
    }

    interface BannerAd : AdsItem {
        val adView: MaxAdView?
    }
}
