/*
 * Observes a stream of Boolean visibility flags. Each time a true value arrives, it asks the bound
 * ActionDialogDelegateFragment to request the action dialog for the stored page, and false values
 * do nothing.
 */
package net.lorrefen.freenovel;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ActionDialogVisibilityObserver implements Observer {
   public final ActionDialogDelegateFragment fragment;
   public final String page;

   public ActionDialogVisibilityObserver(ActionDialogDelegateFragment fragment, String page) {
      this.fragment = fragment;
      this.page = page;
   }

   public final void onChanged(Object value) {
      ActionDialogDelegateFragment fragment = this.fragment;
      String page = this.page;
      Boolean visible = (Boolean)value;
      int flags;
      flags = ActionDialogDelegateFragment.NO_FLAGS;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      // A null emission throws here, so only a non-null Boolean reaches the unboxing test below.
      Intrinsics.checkNotNullExpressionValue(visible, "it");
      if (visible) {
         fragment.requestActionDialog(page);
      }

   }
}
