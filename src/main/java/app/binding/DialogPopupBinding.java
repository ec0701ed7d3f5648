/*
 * Binds a dialog layout whose root is a ConstraintLayout holding one AreaClickView child, and
 * exposes both as final fields. bind looks the child up by ID, then either builds the binding or
 * throws an exception naming the missing ID. getRoot hands the root back to callers that show it
 * as the dialog content.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

import group.deny.free.widgets.AreaClickView;

public final class DialogPopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AreaClickView cover;

  public DialogPopupBinding(@NonNull ConstraintLayout rootView, @NonNull AreaClickView cover,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.cover = cover;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopupBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the shared error path, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.dialog_popup_act_cover;
      AreaClickView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      return new DialogPopupBinding(root, cover, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
