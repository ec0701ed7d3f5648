// Stand-in for the AppLovin MAX banner/MREC view (com.applovin.mediation.ads.MaxAdView): the ad service cannot be
// had here, so a load fills the view with a plain placeholder and reports it loaded and displayed.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends RelativeLayout {
    private final String adUnitId;
    private final MaxAdFormat format;
    private MaxAdViewAdListener listener;
    private boolean destroyed;

    public MaxAdView(String adUnitId, Context context) {
        this(adUnitId, MaxAdFormat.BANNER, context);
    }

    public MaxAdView(String adUnitId, MaxAdFormat format, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInAd.post(() -> {
            if (destroyed) return;
            removeAllViews();
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.DKGRAY);
            placeholder.setBackgroundColor(Color.LTGRAY);
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            StandInAd ad = new StandInAd(adUnitId, format);
            if (listener != null) {
                listener.onAdLoaded(ad);
                listener.onAdDisplayed(ad);
            }
        });
    }

    /**
     * Empty here, so nothing refreshes; the SDK's view reloads its ad on a timer, started and
     * stopped by these calls.
     */
    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }

    /**
     * Ignored here; the SDK applies these to the view's ad requests.
     */
    public void setExtraParameter(String key, String value) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
