/*
 * Chained setter interface for SearchResultItemModel. Each method stores one value and returns the
 * builder, so a row can be configured in one expression.
 */
package net.lorrefen.freenovel.app.search.epoxy_models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import app.model2.SearchBook;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public interface SearchResultItemModelBuilder {
    public SearchResultItemModelBuilder withId(@Nullable CharSequence id);

    public SearchResultItemModelBuilder listener(Function2<? super SearchBook, ? super Integer, Unit> listener);

    /**
     * Required: addTo throws if this was never called.
     */
    public SearchResultItemModelBuilder book(@NonNull SearchBook book);

    public SearchResultItemModelBuilder visibleChangeListener(Function3<? super String, ? super Boolean, ? super Integer, Unit> listener);
}
