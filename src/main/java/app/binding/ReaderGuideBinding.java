/*
 * Binds a reader guide overlay whose root is an InsetsNavigationLayout holding an arrow image and
 * a hand image. bind finds both images under the root and throws a NullPointerException with the
 * resource name of whichever is missing first. It then stores the root twice, as rootView and
 * root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

import group.deny.free.reader.InsetsNavigationLayout;

public final class ReaderGuideBinding implements ViewBinding {
  @NonNull
  public final InsetsNavigationLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final AppCompatImageView hand;

  @NonNull
  public final InsetsNavigationLayout root;

  public ReaderGuideBinding(@NonNull InsetsNavigationLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull AppCompatImageView hand,
      @NonNull InsetsNavigationLayout root) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.hand = hand;
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by name.
    int id;
    missingId: {
      // The ids carry the reader_guide_ prefix while the fields are named arrow and hand. Search
      // the layout by these ids.
      id = R.id.reader_guide_arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.reader_guide_hand;
      AppCompatImageView hand = ViewBindings.findChildViewById(rootView, id);
      if (hand == null) {
        break missingId;
      }

      // The cast comes after both lookups. A root that is not an InsetsNavigationLayout throws
      // ClassCastException here, only once both images are found.
      InsetsNavigationLayout root = (InsetsNavigationLayout) rootView;

      return new ReaderGuideBinding((InsetsNavigationLayout) rootView, arrow, hand, root);
    }
    // id holds whichever of the two image ids failed, and its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
