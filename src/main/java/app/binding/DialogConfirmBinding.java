/*
 * Binds a two-button confirmation dialog whose root is a ConstraintLayout, exposing its content,
 * negative, positive and title text views. bind casts the root first, then finds each child in
 * order, and throws with the resource name of the first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class DialogConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView title;

  public DialogConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView content, @NonNull TextView negative, @NonNull TextView positive,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.negative = negative;
    this.positive = positive;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // Casting before any lookup means a root of the wrong type fails with ClassCastException,
      // whether or not any children are missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Ids are mixed from two R classes: content and title come from the imported one, and
      // negative and positive come from the app's. Each id must name a view inside this layout.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.negative;
      TextView negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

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

      // The same cast root is passed twice, once as the stored rootView and once as the layout
      // argument.
      return new DialogConfirmBinding(rootLayout, rootLayout, content, negative, positive,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
