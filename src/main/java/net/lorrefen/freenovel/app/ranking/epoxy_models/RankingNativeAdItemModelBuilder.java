/*
 * Chained setters for a ranking native ad model: its id and its list of views.
 */
package net.lorrefen.freenovel.app.ranking.epoxy_models;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.List;

public interface RankingNativeAdItemModelBuilder {
    RankingNativeAdItemModelBuilder withId(@Nullable CharSequence id);

    RankingNativeAdItemModelBuilder adView(List<View> adView);
}
