/*
 * Declares chainable setters an Epoxy controller uses to configure a recommend item. Each one
 * returns the builder, so the id, span rule, String click callback and non-null recommend can be
 * set together.
 */
package net.lorrefen.freenovel.app.home.epoxy_models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

import kotlin.jvm.functions.Function1;
import app.model2.StoreRecommend;

/**
 * A strongly typed builder for the recommend item model.
 */
public interface RecommendItemModelBuilder {

    RecommendItemModelBuilder withId(@Nullable CharSequence id);

    RecommendItemModelBuilder clickListener(Function1<? super String, kotlin.Unit> clickListener);

    RecommendItemModelBuilder withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    RecommendItemModelBuilder recommend(@NonNull StoreRecommend recommend);
}
