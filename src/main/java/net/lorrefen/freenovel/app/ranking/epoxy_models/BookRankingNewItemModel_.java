/*
 * Gives the ranking book model chained setters. Each one forwards to the inherited setter and
 * returns this, so the book, position and three callbacks can be set in one expression.
 */
package net.lorrefen.freenovel.app.ranking.epoxy_models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model2.RankBook;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** The Epoxy-generated name of BookRankingNewItemModel, with setters under their attribute names. */
public class BookRankingNewItemModel_ extends BookRankingNewItemModel {
    /**
     * Overridden only to return this subtype, so the chain can go on with book and the other
     * setters.
     */
    @Override
    public BookRankingNewItemModel_ id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    public BookRankingNewItemModel_ book(@NonNull RankBook book) {
        setBook(book);
        return this;
    }

    public BookRankingNewItemModel_ realPos(int realPos) {
        setRealPos(realPos);
        return this;
    }

    /**
     * The callback receives the RankBook and an Integer.
     */
    public BookRankingNewItemModel_ itemListener(Function2<? super RankBook, ? super Integer, Unit> listener) {
        setItemListener(listener);
        return this;
    }

    public BookRankingNewItemModel_ itemClickListener(Function1<? super String, Unit> listener) {
        setItemClickListener(listener);
        return this;
    }

    /**
     * The callback receives a String, a Boolean and an Integer.
     */
    public BookRankingNewItemModel_ visibleChangeListener(Function3<? super String, ? super Boolean, ? super Integer, Unit> listener) {
        setVisibleChangeListener(listener);
        return this;
    }
}
