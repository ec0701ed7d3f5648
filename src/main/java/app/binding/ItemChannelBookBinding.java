/*
 * Checks that a channel book item contains a cover, a title and a play icon before wrapping it.
 * bind resolves the three children under a ConstraintLayout root and throws a NullPointerException
 * naming the first missing id. The resulting instance exposes only the root view, so callers reach
 * the children through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.richnovel.app.R;

public final class ItemChannelBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemChannelBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView itemChannelBookCover, @NonNull TextView itemChannelBookTitle,
      @NonNull AppCompatImageView ivPlay) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelBookBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by name.
    int id;
    // Breaking out of this block skips the return and leaves id set to the child that was not
    // found.
    missingId: {
      id = R.id.item_channel_book_cover;
      ShapeableImageView itemChannelBookCover = ViewBindings.findChildViewById(rootView, id);
      if (itemChannelBookCover == null) {
        break missingId;
      }

      id = R.id.item_channel_book_title;
      TextView itemChannelBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemChannelBookTitle == null) {
        break missingId;
      }

      // iv_play is checked last. If it is the only absent child, the cover and title lookups still
      // run before the throw.
      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout after the three checks pass. A root of another type
      // raises ClassCastException here.
      return new ItemChannelBookBinding((ConstraintLayout) rootView, itemChannelBookCover,
          itemChannelBookTitle, ivPlay);
    }
    // The message uses the id's full resource name so the missing child can be found in the layout
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
