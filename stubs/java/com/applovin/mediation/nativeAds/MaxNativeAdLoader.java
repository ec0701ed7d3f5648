// Stand-in for the AppLovin MAX native ad loader (com.applovin.mediation.nativeAds.MaxNativeAdLoader): the ad
// service cannot be had here, so a load reports a placeholder ad loaded (with no view of its own, as a load
// without a view does), and rendering it into a view shows the view as it is.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.StandInAd;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;
    private boolean destroyed;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) listener.onNativeAdLoaded(null, new StandInAd(adUnitId, MaxAdFormat.NATIVE));
        });
    }

    public boolean render(MaxNativeAdView view, MaxAd ad) {
        return view != null && ad != null && !destroyed;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void destroy(MaxAd ad) {
    }

    public void destroy() {
        destroyed = true;
    }
}
