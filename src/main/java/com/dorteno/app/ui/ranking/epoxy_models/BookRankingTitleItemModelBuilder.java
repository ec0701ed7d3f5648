/*
 * Fluent setters that BookRankingTitleItemModel implements; each returns the builder for chaining,
 * and setRankingTitle must be called before the model is added to a controller.
 */
package com.dorteno.app.ui.ranking.epoxy_models;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model2.RankingTitle;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public interface BookRankingTitleItemModelBuilder {
    BookRankingTitleItemModelBuilder clickListener(Function1<? super View, Unit> function1);

    BookRankingTitleItemModelBuilder rankingTitleId(@Nullable CharSequence charSequence);

    BookRankingTitleItemModelBuilder setRankingTitle(@NonNull RankingTitle rankingTitle);
}
