/*
 * Activity-result callback bound to a BaseActivity. Each result the Activity Result API delivers
 * goes to onActivityResult, which checks that the activity reference is present and then reads the
 * returned intent and result code.
 */
package net.lorrefen.freenovel;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class BaseActivityResultCallback implements ActivityResultCallback<ActivityResult> {
   public final BaseActivity activity;

   public BaseActivityResultCallback(BaseActivity activity) {
      this.activity = activity;
   }

   public final void onActivityResult(ActivityResult value) {
      BaseActivity activity = this.activity;
      ActivityResult result = value;
      int flags;
      flags = BaseActivity.NO_FLAGS;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      result.getData();
      result.getResultCode();
   }
}
