/*
 * Fluent builder contract for a home-screen book item model in Epoxy. Each setter returns the
 * builder so calls can chain. It supplies the book and its store recommendation, the item's sensor
 * data and real position, click and audio callbacks, and two visibility callbacks.
 */
package net.lorrefen.freenovel.app.home.epoxy_models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import kotlin.Unit;

import app.model2.Book;
import app.model2.StoreRecommend;

import net.lorrefen.freenovel.app.home.ItemSensorData;

public interface HomeItemModelBuilder
{
    HomeItemModelBuilder setId(@Nullable final CharSequence p0);

    HomeItemModelBuilder setSpanSizeOverride(@Nullable final EpoxyModel.SpanSizeOverrideCallback p0);

    HomeItemModelBuilder recommend(@NonNull final StoreRecommend p0);

    /**
     * Receives a visibility flag together with the item's sensor data; fullVisibleChangeListener
     * has the same shape.
     */
    HomeItemModelBuilder visibleChangeListener(final Function2<? super Boolean, ? super ItemSensorData, Unit> p0);

    HomeItemModelBuilder sensorData(@NonNull final ItemSensorData p0);

    /**
     * The click and audio callbacks both receive the book, its recommend, a string and the sensor
     * data.
     */
    HomeItemModelBuilder listener(final Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> p0);

    HomeItemModelBuilder audioListener(final Function4<? super Book, ? super StoreRecommend, ? super String, ? super ItemSensorData, Unit> p0);

    HomeItemModelBuilder fullVisibleChangeListener(final Function2<? super Boolean, ? super ItemSensorData, Unit> p0);

    HomeItemModelBuilder realPos(final int p0);

    HomeItemModelBuilder book(@NonNull final Book p0);
}
