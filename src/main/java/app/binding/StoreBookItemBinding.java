/*
 * Binds a store book item under a ConstraintLayout and exposes the cover image, the description
 * text and the name text as final fields. bind walks eight ids in a fixed order: a guideline, the
 * tag, the play icon, the author name, the cover, the description, the image card and the name.
 * Each must resolve before the binding is built. A null lookup breaks out to the error path, where
 * the id left in id becomes its resource name in the NullPointerException message.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class StoreBookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView storeItemBookCover;

  @NonNull
  public final TextView storeItemBookDesc;

  @NonNull
  public final TextView storeItemBookName;

  public StoreBookItemBinding(@NonNull ConstraintLayout root,
      @NonNull Guideline bookItemGuideline, @NonNull TextView bookTag,
      @NonNull AppCompatImageView ivPlay, @NonNull TextView storeItemBookAuthorName,
      @NonNull ImageView storeItemBookCover, @NonNull TextView storeItemBookDesc,
      @NonNull CardView storeItemBookImage, @NonNull TextView storeItemBookName) {
    this.root = root;
    this.storeItemBookCover = storeItemBookCover;
    this.storeItemBookDesc = storeItemBookDesc;
    this.storeItemBookName = storeItemBookName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static StoreBookItemBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // A Guideline is a ConstraintLayout helper view, so it carries an id and is found like any
      // other child; if it is absent, binding fails just as it would for a missing text view.
      id = R.id._book_item_2_guideline;
      Guideline bookItemGuideline = ViewBindings.findChildViewById(view, id);
      if (bookItemGuideline == null) {
        break missingId;
      }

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

      id = R.id.store_item_book_author_name;
      TextView storeItemBookAuthorName = ViewBindings.findChildViewById(view, id);
      if (storeItemBookAuthorName == null) {
        break missingId;
      }

      // The cover is looked up as a plain ImageView, so any ImageView subclass carrying this id
      // satisfies the lookup.
      id = R.id.store_item_book_cover;
      ImageView storeItemBookCover = ViewBindings.findChildViewById(view, id);
      if (storeItemBookCover == null) {
        break missingId;
      }

      id = R.id.store_item_book_desc;
      TextView storeItemBookDesc = ViewBindings.findChildViewById(view, id);
      if (storeItemBookDesc == null) {
        break missingId;
      }

      id = R.id.store_item_book_image;
      CardView storeItemBookImage = ViewBindings.findChildViewById(view, id);
      if (storeItemBookImage == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView storeItemBookName = ViewBindings.findChildViewById(view, id);
      if (storeItemBookName == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups returned views; the cast then requires
      // the bound view to be a ConstraintLayout.
      return new StoreBookItemBinding((ConstraintLayout) view, bookItemGuideline, bookTag, ivPlay,
          storeItemBookAuthorName, storeItemBookCover, storeItemBookDesc, storeItemBookImage,
          storeItemBookName);
    }
    // With the guideline, tag and play icon found but the author name absent, id holds
    // R.id.store_item_book_author_name and the message ends in id/store_item_book_author_name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
