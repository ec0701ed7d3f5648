// Stand-in for the AppLovin MAX rewarded ad (com.applovin.mediation.ads.MaxRewardedAd): the ad service cannot be
// had here, so a load readies a placeholder ad; showing it reports it displayed, watched, rewarded and closed.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private StandInAd ad;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** One instance a unit, as in the SDK. */
    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd instance = INSTANCES.get(adUnitId);
        if (instance == null) {
            instance = new MaxRewardedAd(adUnitId);
            INSTANCES.put(adUnitId, instance);
        }
        return instance;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInAd.post(() -> {
            ad = new StandInAd(adUnitId, MaxAdFormat.REWARDED);
            if (listener != null) listener.onAdLoaded(ad);
        });
    }

    public boolean isReady() {
        return ad != null;
    }

    public void showAd() {
        StandInAd shown = ad;
        if (shown == null) return;
        ad = null;
        StandInAd.post(() -> {
            if (listener == null) return;
            listener.onAdDisplayed(shown);
            listener.onRewardedVideoStarted(shown);
            listener.onRewardedVideoCompleted(shown);
            listener.onUserRewarded(shown, shown);
            listener.onAdHidden(shown);
        });
    }
}
