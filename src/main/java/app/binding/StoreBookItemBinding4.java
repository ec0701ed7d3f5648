/*
 * Binds a store book item laid out in a ConstraintLayout with a guideline, a play icon, a category
 * text, a shaped cover image, a name and a score. bind requires all six children, resolves them in
 * a fixed order, and throws a NullPointerException naming the first missing ID. The constructor
 * keeps the root, category, cover, name and score as public fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.richnovel.app.R;

public final class StoreBookItemBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView category;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView score;

  /**
   * The guideline and play icon parameters come second and third, ahead of the views that are
   * stored. Category, name and score all share the AppCompatTextView type, so their order must
   * match the call in bind.
   */
  public StoreBookItemBinding4(@NonNull ConstraintLayout rootView, @NonNull Guideline bookItem2Guideline,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatTextView category,
      @NonNull ShapeableImageView cover, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView score) {
    this.rootView = rootView;
    this.category = category;
    this.cover = cover;
    this.name = name;
    this.score = score;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBookItemBinding4 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Even a Guideline, which draws nothing, must be present for bind to succeed; if it is
      // absent, binding stops with its resource name in the message.
      id = R.id._book_item_2_guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.store_item_book_category;
      AppCompatTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.store_item_book_score;
      AppCompatTextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with a ClassCastException for any other root type, and
      // it only runs after all six lookups have succeeded.
      return new StoreBookItemBinding4((ConstraintLayout) rootView, guideline, ivPlay, tvCategory, cover,
          name, score);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
