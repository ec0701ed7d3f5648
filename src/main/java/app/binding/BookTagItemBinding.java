/*
 * Binds a book-tag item layout by looking up its child views under a ConstraintLayout root and
 * holding the tag text, cover image and name text in final fields. bind is the entry point. It
 * resolves four ids in a fixed order and stops at the first one it cannot find. It then either
 * builds the binding or throws with that id's resource name. getRoot returns the root so callers
 * can attach the item.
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

public final class BookTagItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView bookTag;

  @NonNull
  public final ShapeableImageView storeItemBookCover;

  @NonNull
  public final TextView storeItemBookName;

  public BookTagItemBinding(@NonNull ConstraintLayout root, @NonNull TextView bookTag,
      @NonNull AppCompatImageView ivPlay, @NonNull ShapeableImageView storeItemBookCover,
      @NonNull TextView storeItemBookName) {
    this.root = root;
    this.bookTag = bookTag;
    this.storeItemBookCover = storeItemBookCover;
    this.storeItemBookName = storeItemBookName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BookTagItemBinding bind(@NonNull View view) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the id that failed; for example, if iv_play is absent, id equals R.id.iv_play when the
    // block is left.
    missingId: {
      id = R.id.book_tag;
      TextView bookTag = ViewBindings.findChildViewById(view, id);
      if (bookTag == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(view, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ShapeableImageView storeItemBookCover = ViewBindings.findChildViewById(view, id);
      if (storeItemBookCover == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView storeItemBookName = ViewBindings.findChildViewById(view, id);
      if (storeItemBookName == null) {
        break missingId;
      }

      // The cast assumes the bound view is a ConstraintLayout; any other root type fails here with
      // ClassCastException rather than the missing-id error.
      return new BookTagItemBinding((ConstraintLayout) view, bookTag, ivPlay, storeItemBookCover,
          storeItemBookName);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
