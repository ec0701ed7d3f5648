/*
 * Observes a WorkManager WorkInfo stream. When the work reaches SUCCEEDED, it shows the dialog for
 * the stored page using the session state held by the fragment's app.
 */
package net.lorrefen.freenovel;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import app.model2.UserActionDialogData;

import kotlin.jvm.internal.Intrinsics;

public final class WorkSucceededObserver implements Observer {
   public final ActionDialogDelegateFragment fragment;
   public final String page;

   public WorkSucceededObserver(ActionDialogDelegateFragment fragment, String page) {
      this.fragment = fragment;
      this.page = page;
   }

   public final void onChanged(Object value) {
      ActionDialogDelegateFragment fragment = this.fragment;
      String page = this.page;
      WorkInfo info = (WorkInfo)value;
      int flags;
      flags = ActionDialogDelegateFragment.NO_FLAGS;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Intrinsics.checkNotNullParameter(page, "$page");
      if (info != null && info.getState() == WorkInfo.State.SUCCEEDED) {
         // The session state is read when success is observed, not at construction. A null value
         // means no dialog is shown for this emission.
         UserActionDialogData dialogData = fragment.getApp().getSessionState();
         if (dialogData != null) {
            fragment.showPageDialog(page, dialogData);
         }
      }

   }
}
