/*
 * Binds a store item layout with a book cover image, a CardView and a name label under a
 * ConstraintLayout root. bind looks up cover, CardView and name in that order, throwing with the
 * first missing id. The binding exposes the cover and name both as fields and through two getters.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class StoreItemBookTopicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView storeItemBookTopicCover;

  @NonNull
  public final TextView storeItemBookTopicName;

  /**
   * The parameter names differ from the field names: the cover and name arguments land in
   * storeItemBookTopicCover and storeItemBookTopicName.
   */
  public StoreItemBookTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView storeBookTopicCover, @NonNull CardView storeBookTopicCoverWrap,
      @NonNull TextView storeBookTopicName) {
    this.rootView = rootView;
    this.storeItemBookTopicCover = storeBookTopicCover;
    this.storeItemBookTopicName = storeBookTopicName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Both getters return the same final fields that callers can read directly, so either path sees
   * the same view.
   */
  @NonNull public AppCompatImageView getCover() { return storeItemBookTopicCover; }
  @NonNull public TextView getName() { return storeItemBookTopicName; }

  @NonNull
  public static StoreItemBookTopicBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.store_item_book_topic_cover;
      AppCompatImageView storeItemBookTopicCover = ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookTopicCover == null) {
        break missingId;
      }

      // The CardView is required: a layout without store_item_book_topic_cover_wrap throws even
      // when the cover and name are present.
      id = R.id.store_item_book_topic_cover_wrap;
      CardView storeItemBookTopicCoverWrap = ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookTopicCoverWrap == null) {
        break missingId;
      }

      id = R.id.store_item_book_topic_name;
      TextView storeItemBookTopicName = ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookTopicName == null) {
        break missingId;
      }

      return new StoreItemBookTopicBinding((ConstraintLayout) rootView, storeItemBookTopicCover,
          storeItemBookTopicCoverWrap, storeItemBookTopicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
