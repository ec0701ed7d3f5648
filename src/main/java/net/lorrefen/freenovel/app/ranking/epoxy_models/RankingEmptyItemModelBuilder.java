/*
 * Builder contract for the empty ranking model, offering only a chainable id setter.
 */
package net.lorrefen.freenovel.app.ranking.epoxy_models;

import androidx.annotation.Nullable;

public interface RankingEmptyItemModelBuilder
{
  RankingEmptyItemModelBuilder setId(@Nullable CharSequence paramCharSequence);
}
