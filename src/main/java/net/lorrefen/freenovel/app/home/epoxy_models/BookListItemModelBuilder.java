/*
 * Declares the chainable setters an Epoxy controller uses to configure a BookListItemModel. Every
 * method returns the builder, so a whole row can be set up in one expression.
 */
package net.lorrefen.freenovel.app.home.epoxy_models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import app.model2.Book;
import app.model2.StoreRecommend;
import net.lorrefen.freenovel.app.home.ItemSensorData;

/**
 * A strongly typed builder for a {@link BookListItemModel}.
 */
public interface BookListItemModelBuilder {

    BookListItemModelBuilder withId(@Nullable CharSequence id);

    /**
     * Optional, with a default of 0. Unlike book, recommend and sensorData, leaving it unset does
     * not make addTo fail.
     */
    BookListItemModelBuilder realPos(int realPos);

    BookListItemModelBuilder withSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    /**
     * book, recommend and sensorData must all be supplied before the model is added to a
     * controller.
     */
    BookListItemModelBuilder recommend(@NonNull StoreRecommend recommend);

    BookListItemModelBuilder visibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> visibleChangeListener);

    BookListItemModelBuilder sensorData(@NonNull ItemSensorData sensorData);

    /**
     * The callback receives the book, the recommend, a String and the sensor data of the clicked
     * row.
     */
    BookListItemModelBuilder listener(Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, kotlin.Unit> listener);

    BookListItemModelBuilder audioListener(Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, kotlin.Unit> listener);

    BookListItemModelBuilder fullVisibleChangeListener(Function2<? super Boolean, ? super ItemSensorData, kotlin.Unit> fullVisibleChangeListener);

    BookListItemModelBuilder book(@NonNull Book book);
}
