/*
 * Binds one ranked book row: a ConstraintLayout root with a rank label, a card, a line-limited tag
 * flow layout, a cover image, a score, a sort text and a title. bind checks the seven children in
 * declaration order and throws on the first missing ID. It then exposes the root and the text,
 * image and tag views as public fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

import net.lorrefen.freenovel.widgets.LineLimitFlowLayout;

public final class RankingItemBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView rank;

  @NonNull
  public final LineLimitFlowLayout tagLayout;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final AppCompatTextView score;

  @NonNull
  public final TextView sort;

  @NonNull
  public final TextView title;

  /**
   * bind passes the same ConstraintLayout twice, once as rootView and once as root, so both
   * arguments refer to one view.
   */
  public RankingItemBookBinding(@NonNull ConstraintLayout rootView, @NonNull TextView rank,
      @NonNull CardView cv, @NonNull LineLimitFlowLayout tagLayout, @NonNull ImageView cover,
      @NonNull AppCompatTextView score, @NonNull TextView sort, @NonNull TextView title,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.rank = rank;
    this.tagLayout = tagLayout;
    this.cover = cover;
    this.score = score;
    this.sort = sort;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingItemBookBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that on failure the error path reports exactly the ID
    // that was not found. For example, a missing score view yields a message ending in the
    // resource name of ranking_item_book_score.
    missingId: {
      id = R.id.item_ranking_book_rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_fl;
      LineLimitFlowLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_iv;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_score;
      AppCompatTextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_sort;
      TextView sort = ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the bound view is not a ConstraintLayout, and this
      // happens before the constructor runs.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new RankingItemBookBinding((ConstraintLayout) rootView, rank, cv, tagLayout, cover,
          score, sort, title, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
