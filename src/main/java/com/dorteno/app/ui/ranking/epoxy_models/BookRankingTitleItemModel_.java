/*
 * Lets setters chain: each one overrides or wraps a setter of BookRankingTitleItemModel and
 * returns this. A caller can then write model.id(key).rankingTitle(title).clickListener(listener).
 */
package com.dorteno.app.ui.ranking.epoxy_models;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model2.RankingTitle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The Epoxy-generated name of BookRankingTitleItemModel, with setters under their attribute names. */
public class BookRankingTitleItemModel_ extends BookRankingTitleItemModel {
    @Override
    public BookRankingTitleItemModel_ id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    /**
     * rankingTitle has no parent method of that name; it stores the value through setRankingTitle.
     */
    public BookRankingTitleItemModel_ rankingTitle(@NonNull RankingTitle rankingTitle) {
        setRankingTitle(rankingTitle);
        return this;
    }

    @Override
    public BookRankingTitleItemModel_ clickListener(Function1<? super View, Unit> listener) {
        super.clickListener(listener);
        return this;
    }
}
