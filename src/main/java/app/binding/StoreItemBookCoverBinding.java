/*
 * Binds a store item layout showing a book cover image and its name under a ConstraintLayout root.
 * bind finds the cover and then the name, and throws naming whichever is missing first. Otherwise
 * it casts the root and stores all three views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.richnovel.app.R;

public final class StoreItemBookCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is a ShapeableImageView, unlike the AppCompatImageView that StoreItemBookTopicBinding
   * binds to the same id.
   */
  @NonNull
  public final ShapeableImageView storeItemBookTopicCover;

  @NonNull
  public final TextView storeItemBookTopicName;

  public StoreItemBookCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView storeItemBookTopicCover, @NonNull TextView storeItemBookTopicName) {
    this.rootView = rootView;
    this.storeItemBookTopicCover = storeItemBookTopicCover;
    this.storeItemBookTopicName = storeItemBookTopicName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemBookCoverBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.store_item_book_topic_cover;
      ShapeableImageView storeItemBookTopicCover = ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookTopicCover == null) {
        break missingId;
      }

      // If both children are missing, the cover lookup fails first, so the message names
      // store_item_book_topic_cover.
      id = R.id.store_item_book_topic_name;
      TextView storeItemBookTopicName = ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookTopicName == null) {
        break missingId;
      }

      // The root cast comes after both lookups, and a different root type throws
      // ClassCastException at this point.
      return new StoreItemBookCoverBinding((ConstraintLayout) rootView, storeItemBookTopicCover,
          storeItemBookTopicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
