/*
 * Chained setters for the home banner model. Each returns the builder, so id, banner list and span
 * override can be set in one expression.
 */
package net.lorrefen.freenovel.app.home.epoxy_models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

import app.model2.StoreRecommendBanner;

public interface HomeBannerItemModelBuilder {
    HomeBannerItemModelBuilder idFromText(@Nullable CharSequence id);

    HomeBannerItemModelBuilder banners(@NonNull List<StoreRecommendBanner> banners);

    /**
     * A null callback means no span override.
     */
    HomeBannerItemModelBuilder setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);
}
