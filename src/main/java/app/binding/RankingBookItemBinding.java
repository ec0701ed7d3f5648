/*
 * Binds a ranking book item under a ConstraintLayout. bind requires a cover image and a title text
 * to exist, checking the cover first, and then builds the binding. Only the root is held in a
 * field, and it is reached through getRoot.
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

public final class RankingBookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public RankingBookItemBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView itemRankingBookCover,
      @NonNull TextView itemRankingBookTitle) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RankingBookItemBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.item_ranking_book_cover;
      ShapeableImageView itemRankingBookCover = ViewBindings.findChildViewById(view, id);
      if (itemRankingBookCover == null) {
        break missingId;
      }

      id = R.id.item_ranking_book_title;
      TextView itemRankingBookTitle = ViewBindings.findChildViewById(view, id);
      if (itemRankingBookTitle == null) {
        break missingId;
      }

      return new RankingBookItemBinding((ConstraintLayout) view, itemRankingBookCover,
          itemRankingBookTitle);
    }
    // id is the one whose lookup failed: with the cover present but the title absent, it holds
    // R.id.item_ranking_book_title and the message ends in id/item_ranking_book_title.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
