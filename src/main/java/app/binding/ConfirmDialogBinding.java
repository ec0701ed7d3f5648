/*
 * Binds a confirm dialog layout whose root is a ConstraintLayout. The static bind method looks up
 * the cancel, confirm, description and title views under the given root. It either builds the
 * binding or throws, naming the first view it failed to find. Callers then reach the root through
 * getRoot and the two buttons through their fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  public ConfirmDialogBinding(@NonNull ConstraintLayout root, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton, @NonNull TextView descView,
      @NonNull TextView titleView) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so the error code after the block knows which view was
    // missing. For example, if btn_cancel is found but btn_confirm is not, the message names
    // btn_confirm, and des and title are never looked up.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.des;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ConfirmDialogBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          descView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
