/*
 * Declares the chainable setters for a book genre list item model. Each method returns the
 * builder, so calls can be chained. book and sensorData are required before the model is added,
 * and the two listeners are optional.
 */
package net.lorrefen.freenovel.app.genre.epoxy_models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.model2.SearchBook;

import net.lorrefen.freenovel.app.home.ItemSensorData;

public interface GenreListItemModelBuilder {
    /**
     * Assigns a string id and returns the builder rather than the base Epoxy model type.
     */
    GenreListItemModelBuilder withId(@Nullable CharSequence id);

    /**
     * The listener receives the SearchBook of the item.
     */
    GenreListItemModelBuilder clickListener(Function1<? super SearchBook, Unit> listener);

    /**
     * The listener receives a Boolean together with the item's ItemSensorData.
     */
    GenreListItemModelBuilder visibilityChangeListener(Function2<? super Boolean, ? super ItemSensorData, Unit> listener);

    GenreListItemModelBuilder sensorData(@NonNull ItemSensorData sensorData);

    GenreListItemModelBuilder book(@NonNull SearchBook book);
}
