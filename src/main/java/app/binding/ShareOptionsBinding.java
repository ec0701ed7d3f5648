/*
 * Binds a share options panel rooted in a LinearLayoutCompat holding three MaterialButtons and a
 * title text view. bind finds the four children by id in a fixed order and throws with the
 * resource name of the first one missing. The constructor keeps the root and the three buttons in
 * public final fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.richnovel.app.R;

public final class ShareOptionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final MaterialButton btnFb;

  @NonNull
  public final MaterialButton btnOthers;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * title must be present for bind to succeed, but it is not kept in any field.
   */
  public ShareOptionsBinding(@NonNull LinearLayoutCompat root, @NonNull MaterialButton btnFb,
      @NonNull MaterialButton btnOthers, @NonNull MaterialButton cancelButton,
      @NonNull AppCompatTextView title) {
    this.root = root;
    this.btnFb = btnFb;
    this.btnOthers = btnOthers;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ShareOptionsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_fb;
      MaterialButton btnFb = ViewBindings.findChildViewById(rootView, id);
      if (btnFb == null) {
        break missingId;
      }

      id = R.id.btn_others;
      MaterialButton btnOthers = ViewBindings.findChildViewById(rootView, id);
      if (btnOthers == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ShareOptionsBinding((LinearLayoutCompat) rootView, btnFb, btnOthers, cancelButton,
          title);
    }
    // getResourceName turns the missing int id into a package:id/entry name so the exception
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
