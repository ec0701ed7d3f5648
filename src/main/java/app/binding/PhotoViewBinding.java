/*
 * Binds a single-image layout, holding the ConstraintLayout root and the PhotoView found beneath
 * it. bind throws with the resource name if that child is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

import uk.co.senab.photoview.PhotoView;

public final class PhotoViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PhotoView photoView;

  public PhotoViewBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView photoView,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoViewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the missing child view.
    int id;
    // With only one lookup, reaching the throw below can only mean photo_view was not found.
    missingId: {
      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The cast follows the lookup, so a wrong root type surfaces as ClassCastException only when
      // photo_view exists. The same cast object fills both root arguments.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new PhotoViewBinding(rootLayout, photoView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
