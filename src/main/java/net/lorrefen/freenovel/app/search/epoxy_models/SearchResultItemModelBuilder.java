package net.lorrefen.freenovel.app.search.epoxy_models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import app.model2.SearchBook;

import functions.BookClickCallback;
import functions.ItemTapAction;

/**
 * Chained setters for one search result row. addTo requires book, while listener and
 * visibleChangeListener may stay null.
 */
public interface SearchResultItemModelBuilder {
    public SearchResultItemModelBuilder withId(@Nullable CharSequence id);

    public SearchResultItemModelBuilder listener(BookClickCallback<? super SearchBook, ? super Integer, Unit> listener);

    public SearchResultItemModelBuilder book(@NonNull SearchBook book);

    public SearchResultItemModelBuilder visibleChangeListener(ItemTapAction<? super String, ? super Boolean, ? super Integer, Unit> listener);
}
