package net.lorrefen.freenovel;

import androidx.lifecycle.Observer;

import com.airbnb.epoxy.e0_2;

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
      // A null value fails when unboxed. Only true requests the dialog, and false does nothing.
      Boolean visible = (Boolean)value;
      int flags;
      flags = ActionDialogDelegateFragment.NO_FLAGS;
      e0_2.x(fragment, "this$0");
      e0_2.w(visible, "it");
      if (visible) {
         fragment.requestActionDialog(page);
      }

   }
}
