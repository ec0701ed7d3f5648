/*
 * Binds a ConstraintLayout whose only required child is an AreaClickView with the
 * user_action_cover id. bind throws with that id's resource name if the child is missing;
 * otherwise it wraps the root and the view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

import group.deny.free.widgets.AreaClickView;

public final class UserActionCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AreaClickView coverArea;

  public UserActionCoverBinding(@NonNull ConstraintLayout root,
      @NonNull AreaClickView coverArea) {
    this.root = root;
    this.coverArea = coverArea;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static UserActionCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The generic lookup result is assigned to AreaClickView. A view of another type under this
      // id therefore fails with ClassCastException rather than the missing-view error.
      id = R.id.user_action_cover;
      AreaClickView coverArea = ViewBindings.findChildViewById(rootView, id);
      if (coverArea == null) {
        break missingId;
      }

      return new UserActionCoverBinding((ConstraintLayout) rootView, coverArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
