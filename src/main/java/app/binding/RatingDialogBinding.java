/*
 * Binds the content of a rating dialog: a close button, a title, a suggestion text and a rate
 * action inside a LinearLayoutCompat. inflate creates the dialog_rating layout and passes its root
 * to bind. bind looks up the four children in a fixed order and throws a NullPointerException
 * naming the first missing id. The returned instance exposes the close button, the suggestion and
 * the rate views through public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class RatingDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton close;

  @NonNull
  public final TextView suggesting;

  @NonNull
  public final TextView toRate;

  public RatingDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton close, @NonNull TextView ratingTitle,
      @NonNull TextView suggesting, @NonNull TextView toRate) {
    this.rootView = rootView;
    this.close = close;
    this.suggesting = suggesting;
    this.toRate = toRate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent inflates the layout without parent layout params and leaves it
    // unattached.
    return inflate(inflater, null, false);
  }

  /** Inflates R.layout.dialog_rating, attaching it to parent only when attachToParent is true. */
  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, and
    // bind needs that root. Attaching is then done by hand with addView, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to that child's id, skipping the
    // return.
    missingId: {
      id = R.id.close;
      AppCompatImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.rating_title;
      TextView ratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      id = R.id.suggesting;
      TextView suggesting = ViewBindings.findChildViewById(rootView, id);
      if (suggesting == null) {
        break missingId;
      }

      id = R.id.to_rate;
      TextView toRate = ViewBindings.findChildViewById(rootView, id);
      if (toRate == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat once all four children are found. A different root
      // type throws ClassCastException here.
      return new RatingDialogBinding((LinearLayoutCompat) rootView, close, ratingTitle, suggesting,
          toRate);
    }
    // The full resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
