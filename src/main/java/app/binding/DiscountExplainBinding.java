/*
 * Wraps a layout whose root is a ConstraintLayout and which must contain a TextSwitcher under
 * R.id.discount_explain_switcher. bind finds that switcher and fails with the id's resource name
 * if it is absent; otherwise it builds the binding around the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class DiscountExplainBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  public DiscountExplainBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextSwitcher DiscountExplainSwitcher) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountExplainBinding bind(@NonNull View rootView) {
    int id;
    // A missing child view breaks out to the error below.
    missingId:
    {
      id = R.id.discount_explain_switcher;
      TextSwitcher DiscountExplainSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (DiscountExplainSwitcher == null) {
        break missingId;
      }

      // The switcher is only checked for presence, since the binding exposes the root alone. The
      // cast throws if the root is another layout type.
      return new DiscountExplainBinding((ConstraintLayout) rootView, DiscountExplainSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
