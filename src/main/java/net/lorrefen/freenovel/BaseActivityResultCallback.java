package net.lorrefen.freenovel;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.airbnb.epoxy.e0_2;

public final class BaseActivityResultCallback implements ActivityResultCallback {
   public final BaseActivity activity;

   public BaseActivityResultCallback(BaseActivity activity) {
      this.activity = activity;
   }

   public final void onActivityResult(Object value) {
      BaseActivity activity = this.activity;
      // The value must be an ActivityResult, or the cast throws ClassCastException.
      ActivityResult result = (ActivityResult)value;
      int flags;
      flags = BaseActivity.NO_FLAGS;
      e0_2.x(activity, "this$0");
      result.getData();
      result.getResultCode();
   }
}
