/*
 * LiveData observer serving two roles chosen by kind. Kind 0 holds a callback and runs it for each
 * emitted WorkInfo whose state is SUCCEEDED, ignoring null and other states. Any other kind holds
 * a PrivacyAgreementFragment and calls its observeData when a true Boolean arrives.
 */
package net.lorrefen.freenovel;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import kotlin.jvm.internal.Intrinsics;

import net.lorrefen.freenovel.app.splash.PrivacyAgreementFragment;

import kotlin.jvm.functions.Function0;

public final class MultiModeObserver implements Observer {
   // 0: work result action, 1: privacy agreement fragment
   public final int kind;
   /**
    * A Function0 for kind 0 and a PrivacyAgreementFragment otherwise. If this doesn't match kind,
    * onChanged throws a ClassCastException.
    */
   public final Object target;

   public MultiModeObserver(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public final void onChanged(Object value) {
      switch(this.kind) {
      case 0: {
         Function0 resultAction = (Function0)this.target;
         WorkInfo info = (WorkInfo)value;
         int flags = BaseActivity.NO_FLAGS;
         Intrinsics.checkNotNullParameter(resultAction, "$resultAction");
         if (info != null && info.getState() == WorkInfo.State.SUCCEEDED) {
            resultAction.invoke();
         }

         return;
      }
      default: {
         PrivacyAgreementFragment fragment = (PrivacyAgreementFragment)this.target;
         Boolean accepted = (Boolean)value;
         int flags = PrivacyAgreementFragment.NO_FLAGS;
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         // A null Boolean throws here instead of being treated as false.
         Intrinsics.checkNotNullExpressionValue(accepted, "it");
         if (accepted) {
            fragment.observeData();
         }

         return;
      }
      }

   }
}
