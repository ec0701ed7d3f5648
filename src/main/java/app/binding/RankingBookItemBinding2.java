/*
 * Checks a ranking book row: bind requires the category, cover, description, name and top-badge
 * views under a ConstraintLayout root, and throws if any of them is absent. The constructor keeps
 * only the root as a field, so the other views can be reached only through that root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.richnovel.app.R;

public final class RankingBookItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * All six views are accepted as arguments, but only root is assigned.
   */
  public RankingBookItemBinding2(@NonNull ConstraintLayout root, @NonNull TextView category,
      @NonNull ShapeableImageView cover, @NonNull TextView desc, @NonNull TextView name,
      @NonNull AppCompatTextView top) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RankingBookItemBinding2 bind(@NonNull View rootView) {
    int id;
    // The lookups go from category through top; the first null breaks out with id still holding
    // that view's ID.
    missingId: {
      id = R.id.ranking_item_book_category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_top;
      AppCompatTextView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The row's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RankingBookItemBinding2((ConstraintLayout) rootView, category, cover, desc, name,
          top);
    }
    // The message gives the full resource name, for example one ending in id/ranking_item_book_top
    // when the badge is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
