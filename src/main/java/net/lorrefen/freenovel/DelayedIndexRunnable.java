/*
 * RxJava Action that, when run, clears the repository config stored under a fixed index, using the
 * repository of the BaseFragmentViewModel captured at construction.
 */
package net.lorrefen.freenovel;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Action;

public final class DelayedIndexRunnable implements Action {
   public final BaseFragmentViewModel model;
   public final int index;

   public DelayedIndexRunnable(BaseFragmentViewModel model, int index) {
      this.model = model;
      this.index = index;
   }

   public final void run() {
      BaseFragmentViewModel model = this.model;
      int index = this.index;
      Intrinsics.checkNotNullParameter(model, "this$0");
      model.getRepository().clearConfig(index);
   }
}
