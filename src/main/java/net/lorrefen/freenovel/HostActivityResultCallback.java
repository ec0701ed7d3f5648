/*
 * Activity-result callback bound to a BaseFragment. Each result arrives as an Object and is cast
 * to ActivityResult. The fragment reference is then checked, and the returned intent and result
 * code are read.
 */
package net.lorrefen.freenovel;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class HostActivityResultCallback implements ActivityResultCallback {
   public final BaseFragment fragment;

   public HostActivityResultCallback(BaseFragment fragment) {
      this.fragment = fragment;
   }

   public final void onActivityResult(Object value) {
      BaseFragment fragment = this.fragment;
      ActivityResult result = (ActivityResult)value;
      int defaultValue;
      defaultValue = BaseFragment.DEFAULT_INT;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      result.getData();
      result.getResultCode();
   }
}
