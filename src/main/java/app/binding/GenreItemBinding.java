/*
 * Binds one genre list row: a book cover image with the book's name, category and description
 * text. bind looks up the four children under a ConstraintLayout root in a fixed order. It throws
 * a NullPointerException with the resource name of the first one missing. Otherwise it returns an
 * instance whose final fields expose all four children plus the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class GenreItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView genreItemBookCategory;

  @NonNull
  public final AppCompatImageView genreItemBookCover;

  @NonNull
  public final TextView genreItemBookDesc;

  @NonNull
  public final TextView genreItemBookName;

  public GenreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView genreItemBookCategory, @NonNull AppCompatImageView genreItemBookCover,
      @NonNull TextView genreItemBookDesc, @NonNull TextView genreItemBookName) {
    this.rootView = rootView;
    this.genreItemBookCategory = genreItemBookCategory;
    this.genreItemBookCover = genreItemBookCover;
    this.genreItemBookDesc = genreItemBookDesc;
    this.genreItemBookName = genreItemBookName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GenreItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by name.
    int id;
    // A null lookup breaks to just after this block, skipping the return, with id left on the id
    // that failed.
    missingId: {
      // Lookup order decides which id is reported when several are missing. If both the cover and
      // the name are absent, the message names genre_item_book_cover, because the category is
      // checked first and the cover second.
      id = R.id.genre_item_book_category;
      TextView genreItemBookCategory = ViewBindings.findChildViewById(rootView, id);
      if (genreItemBookCategory == null) {
        break missingId;
      }

      id = R.id.genre_item_book_cover;
      AppCompatImageView genreItemBookCover = ViewBindings.findChildViewById(rootView, id);
      if (genreItemBookCover == null) {
        break missingId;
      }

      id = R.id.genre_item_book_desc;
      TextView genreItemBookDesc = ViewBindings.findChildViewById(rootView, id);
      if (genreItemBookDesc == null) {
        break missingId;
      }

      id = R.id.genre_item_book_name;
      TextView genreItemBookName = ViewBindings.findChildViewById(rootView, id);
      if (genreItemBookName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only once all four children are found. A root of another
      // type throws ClassCastException here.
      return new GenreItemBinding((ConstraintLayout) rootView, genreItemBookCategory,
          genreItemBookCover, genreItemBookDesc, genreItemBookName);
    }
    // The int id is turned into its full resource name so the message shows a readable name
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
