/*
 * Chained setters for a home section title model: its id, recommend data, colour, margin, span
 * override and click callback, each returning the builder.
 */
package net.lorrefen.freenovel.app.home.epoxy_models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

import app.model2.StoreRecommend;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface TitleItemModelBuilder {
    TitleItemModelBuilder id2(@Nullable CharSequence id);

    TitleItemModelBuilder recommend(@NonNull StoreRecommend recommend);

    TitleItemModelBuilder color(int color);

    TitleItemModelBuilder margin(int margin);

    TitleItemModelBuilder spanSize(@Nullable EpoxyModel.SpanSizeOverrideCallback callback);

    /**
     * The callback takes one String and returns Unit.
     */
    TitleItemModelBuilder clickListener(Function1<? super String, Unit> listener);
}
