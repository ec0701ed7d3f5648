/*
 * Chained setters for a home list marker model, each returning the builder for chaining.
 */
package net.lorrefen.freenovel.app.home.epoxy_models;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

public interface HomeListMarkerBuilder {
    HomeListMarkerBuilder idSequence(@Nullable CharSequence idSequence);

    HomeListMarkerBuilder overrideSpanSize(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);
}
