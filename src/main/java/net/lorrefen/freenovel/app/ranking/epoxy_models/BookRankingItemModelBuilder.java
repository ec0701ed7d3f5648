/*
 * Fluent builder contract for a ranking book row: each setter returns the builder so calls can
 * chain, and its callbacks are Kotlin functions that take a RankBook and position, a book id
 * string, or an id, flag and index.
 */
package net.lorrefen.freenovel.app.ranking.epoxy_models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import app.model2.RankBook;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public interface BookRankingItemModelBuilder
{
  BookRankingItemModelBuilder setId(@Nullable CharSequence paramCharSequence);
  
  BookRankingItemModelBuilder setRealPos(int paramInt);
  
  BookRankingItemModelBuilder setItemListener(Function2<? super RankBook, ? super Integer, Unit> paramBookClickCallback);
  
  BookRankingItemModelBuilder setVisibleChangeListener(Function3<? super String, ? super Boolean, ? super Integer, Unit> paramItemTapAction);
  
  /**
   * The implementation below records this call in a required-flag bit and refuses to add a model
   * that never received a book.
   */
  BookRankingItemModelBuilder setBook(@NonNull RankBook paramRankBook);
  
  BookRankingItemModelBuilder setItemClickListener(Function1<? super String, Unit> paramFunction1);
}
