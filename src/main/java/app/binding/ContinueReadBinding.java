/*
 * Binds the continue-reading layout to typed view references. bind looks up the cover, name,
 * continue-read label and close icon under the given root, in that order, and getRoot returns that
 * root. The container field is the same RelativeLayout as root, because bind casts rootView once
 * for each of them.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.richnovel.app.R;

public final class ContinueReadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final RelativeLayout container;

  public ContinueReadBinding(@NonNull RelativeLayout root, @NonNull ShapeableImageView cover,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView continueRead,
      @NonNull AppCompatImageView floatClose, @NonNull RelativeLayout container) {
    this.root = root;
    this.cover = cover;
    this.name = name;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ContinueReadBinding bind(@NonNull View rootView) {
    // id holds the resource ID being looked up at each moment, so after a break it names the view
    // that was absent.
    int id;
    // Each lookup breaks out of this labeled block on its first null, which skips the constructor
    // and falls through to the exception below; later IDs are then never checked.
    missingId: {
      id = R.id.book_cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.book_name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.continue_read;
      AppCompatTextView continueRead = ViewBindings.findChildViewById(rootView, id);
      if (continueRead == null) {
        break missingId;
      }

      // continue_read and float_close have no fields here, but bind still throws when either is
      // absent, so the layout must keep both.
      id = R.id.float_close;
      AppCompatImageView floatClose = ViewBindings.findChildViewById(rootView, id);
      if (floatClose == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException before any
      // binding is built.
      RelativeLayout container = (RelativeLayout) rootView;

      return new ContinueReadBinding((RelativeLayout) rootView, cover, name, continueRead,
          floatClose, container);
    }
    // getResourceName returns the full package:type/entry name, so the message ends in something
    // like id/book_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
