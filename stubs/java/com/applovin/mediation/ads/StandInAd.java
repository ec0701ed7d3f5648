// Stand-in helper for the AppLovin MAX SDK (com.applovin:applovin-sdk): the ad service cannot be had here, so the
// stand-in loaders (MaxAdView, MaxInterstitialAd, MaxRewardedAd, MaxNativeAdLoader) fill their unit with this
// placeholder ad. The SDK's other classes (MaxAd, MaxError, the listeners, AppLovinSdk) are the real ones.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.sdk.AppLovinSdkUtils;

public final class StandInAd implements MaxAd, MaxReward {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String adUnitId;
    private final MaxAdFormat format;

    public StandInAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    /** Listener calls come on the main thread after the call that asked for them, as the SDK's do. */
    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    @Override public MaxAdFormat getFormat() { return format; }
    @Override public AppLovinSdkUtils.Size getSize() { return format.getSize(); }
    @Override public String getAdUnitId() { return adUnitId; }
    @Override public String getNetworkName() { return "placeholder"; }
    @Override public String getNetworkPlacement() { return ""; }
    @Override public String getPlacement() { return null; }
    @Override public MaxAdWaterfallInfo getWaterfall() { return null; }
    @Override public String getCreativeId() { return null; }
    @Override public String getAdReviewCreativeId() { return null; }
    @Override public double getRevenue() { return 0; }
    @Override public String getRevenuePrecision() { return "undefined"; }
    @Override public String getDspName() { return null; }
    @Override public String getDspId() { return null; }
    @Override public String getAdValue(String key) { return null; }
    @Override public String getAdValue(String key, String defaultValue) { return defaultValue; }
    @Override public MaxNativeAd getNativeAd() { return null; }
    @Override public String getLabel() { return MaxReward.DEFAULT_LABEL; }
    @Override public int getAmount() { return MaxReward.DEFAULT_AMOUNT; }
}
