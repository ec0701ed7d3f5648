package net.lorrefen.freenovel.app.home.epoxy_models;

import androidx.annotation.Nullable;

/**
 * A Epoxy model builder for building {@link net.lorrefen.freenovel.app.home.epoxy_models.LoadMoreEndedItemModel}.
 */
public interface LoadMoreEndedItemBuilder {

  /**
   * Sets the id from text and keeps the builder type for chaining.
   */
  LoadMoreEndedItemBuilder idFromText(@Nullable CharSequence key);
}
