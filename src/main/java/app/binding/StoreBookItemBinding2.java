/*
 * Binds a store book row: bind resolves a guideline, score, tag, play icon, category, cover,
 * description and name under a ConstraintLayout root, then builds the binding. The guideline and
 * the play icon must exist for binding to succeed, but they have no fields. The other six views
 * and the root are exposed as final fields. Lookups run in a fixed order, and the first missing
 * view ends binding with a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.richnovel.app.R;

public final class StoreBookItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView score;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView category;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  /**
   * guide and tagPlay are accepted but not assigned; every other argument goes to the field of the
   * same role.
   */
  public StoreBookItemBinding2(@NonNull ConstraintLayout root, @NonNull Guideline guide,
      @NonNull AppCompatTextView score, @NonNull TextView tag, @NonNull AppCompatImageView tagPlay,
      @NonNull TextView category, @NonNull ShapeableImageView cover, @NonNull TextView description,
      @NonNull TextView name) {
    this.root = root;
    this.score = score;
    this.tag = tag;
    this.category = category;
    this.cover = cover;
    this.description = description;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static StoreBookItemBinding2 bind(@NonNull View rootView) {
    int id;
    // The first null breaks out of this block with id still holding that view's ID; the views
    // after it are never looked up.
    missingId: {
      // The guideline is checked first, so if it is absent, bind fails before any visible view is
      // looked up.
      id = R.id._book_item_2_guideline;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.book_score;
      AppCompatTextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.book_tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // iv_play must be present for bind to succeed, although the binding exposes no field for it.
      id = R.id.iv_play;
      AppCompatImageView tagPlay = ViewBindings.findChildViewById(rootView, id);
      if (tagPlay == null) {
        break missingId;
      }

      id = R.id.store_item_book_category_name;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.store_item_book_desc;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The row's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new StoreBookItemBinding2((ConstraintLayout) rootView, guide, score, tag, tagPlay, category,
          cover, description, name);
    }
    // The message carries the full resource name, for example one ending in
    // id/store_item_book_desc when the description is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
