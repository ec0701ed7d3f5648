// Stand-in for the AppLovin MAX interstitial (com.applovin.mediation.ads.MaxInterstitialAd): the ad service cannot
// be had here, so a load readies a placeholder ad; showing it reports it displayed and then closed.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private StandInAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInAd.post(() -> {
            ad = new StandInAd(adUnitId, MaxAdFormat.INTERSTITIAL);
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
            listener.onAdHidden(shown);
        });
    }
}
