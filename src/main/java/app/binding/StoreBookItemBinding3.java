/*
 * Binds one store book item layout rooted at a ConstraintLayout. bind checks seven child ids in
 * order, including a guideline and a play icon that the constructor accepts but does not store. It
 * throws with the first missing id's resource name. On success, the root and the tag, category,
 * cover, name and score views are kept as public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.richnovel.app.R;

public final class StoreBookItemBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bookTag;

  @NonNull
  public final TextView bookCategory;

  @NonNull
  public final ShapeableImageView bookCover;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView bookScore;

  /**
   * The field names drop the store_item prefix of the ids. The category, cover, name and score
   * views come from store_item_book_category, store_item_book_cover, store_item_book_name and
   * store_item_book_score, while bookTag comes from book_tag.
   */
  public StoreBookItemBinding3(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bookItem2Guideline, @NonNull TextView bookTag,
      @NonNull AppCompatImageView ivPlay, @NonNull TextView bookCategory,
      @NonNull ShapeableImageView bookCover, @NonNull TextView bookName,
      @NonNull TextView bookScore) {
    this.rootView = rootView;
    this.bookTag = bookTag;
    this.bookCategory = bookCategory;
    this.bookCover = bookCover;
    this.bookName = bookName;
    this.bookScore = bookScore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBookItemBinding3 bind(@NonNull View rootView) {
    // Holds the current lookup's id, so that after a break the exception names the first missing
    // view.
    int id;
    missingId: {
      // The guideline id begins with an underscore. The guideline must exist even though no field
      // keeps it.
      id = R.id._book_item_2_guideline;
      Guideline bookItem2Guideline = ViewBindings.findChildViewById(rootView, id);
      if (bookItem2Guideline == null) {
        break missingId;
      }

      id = R.id.book_tag;
      TextView bookTag = ViewBindings.findChildViewById(rootView, id);
      if (bookTag == null) {
        break missingId;
      }

      // The play icon is likewise required for bind to succeed but is not stored.
      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.store_item_book_category;
      TextView bookCategory = ViewBindings.findChildViewById(rootView, id);
      if (bookCategory == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ShapeableImageView bookCover = ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.store_item_book_score;
      TextView bookScore = ViewBindings.findChildViewById(rootView, id);
      if (bookScore == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new StoreBookItemBinding3((ConstraintLayout) rootView, bookItem2Guideline, bookTag,
          ivPlay, bookCategory, bookCover, bookName, bookScore);
    }
    // getResourceName gives the id in package:type/entry form. For example, a missing score view
    // yields a message ending in id/store_item_book_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
