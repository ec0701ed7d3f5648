/*
 * Observes a WorkManager WorkInfo stream for a BaseFragment and runs the starter callback on each
 * SUCCEEDED update while the fragment's getActivity() is non-null.
 */
package net.lorrefen.freenovel;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class StarterWorkObserver implements Observer {
   public final BaseFragment fragment;
   public final Function0 starter;

   public StarterWorkObserver(BaseFragment fragment, Function0 starter) {
      this.fragment = fragment;
      this.starter = starter;
   }

   public final void onChanged(Object value) {
      BaseFragment fragment = this.fragment;
      Function0 starter = this.starter;
      WorkInfo info = (WorkInfo)value;
      int defaultValue;
      defaultValue = BaseFragment.DEFAULT_INT;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Intrinsics.checkNotNullParameter(starter, "$starter");
      // getActivity() returns null once the fragment is detached, so a success that arrives after
      // that is dropped and the starter is not run later.
      if (info != null && info.getState() == WorkInfo.State.SUCCEEDED && fragment.getActivity() != null) {
         starter.invoke();
      }

   }
}
