/*
 * Builder contract whose setIdText sets the load-failed row's id and returns the builder for
 * chaining.
 */
package net.lorrefen.freenovel.app.home.epoxy_models;

import androidx.annotation.Nullable;

public interface LoadMoreFailedItemBuilder
{
    LoadMoreFailedItemBuilder setIdText(@Nullable final CharSequence p0);
}
