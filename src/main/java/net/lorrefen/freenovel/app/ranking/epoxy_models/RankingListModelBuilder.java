/*
 * Builder contract for a model that takes an id and a non-null list of child views, with each
 * setter returning the builder for chaining.
 */
package net.lorrefen.freenovel.app.ranking.epoxy_models;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface RankingListModelBuilder
{
  RankingListModelBuilder setId(@Nullable CharSequence paramCharSequence);
  
  RankingListModelBuilder setViews(@NonNull List<? extends View> paramList);
}
