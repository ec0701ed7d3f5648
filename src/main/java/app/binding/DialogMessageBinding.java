/*
 * Binds a single-button message dialog whose root is a ConstraintLayout, exposing title, content
 * and positive text views. bind casts the root, finds the three children in order, and throws
 * naming the first one that is absent. Otherwise it builds the binding with the root passed both
 * as rootView and as the layout argument.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class DialogMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView title;

  public DialogMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView content, @NonNull TextView positive, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.positive = positive;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException ahead of any missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Only positive comes from the app's R class. Content and title use the imported one.
      id = com.richnovel.app.R.id.positive;
      TextView positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogMessageBinding(rootLayout, rootLayout, content, positive, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
