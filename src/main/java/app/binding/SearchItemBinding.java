/*
 * Wraps one search result row whose root is a ConstraintLayout, exposing its category, cover
 * image, description, name and word count views. bind looks up six children in order, including a
 * CardView cover container. It stops at the first missing one with a NullPointerException carrying
 * that id's resource name. Once all are found it casts the root and passes every view to the
 * constructor, which keeps the text and image views in fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class SearchItemBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, returned by getRoot.
   */
  @NonNull public final ConstraintLayout rootView;

  /** The search result category. */
  @NonNull public final AppCompatTextView category;

  /** The search result cover image view. */
  @NonNull public final AppCompatImageView cover;

  /** The search result desc text view. */
  @NonNull public final AppCompatTextView desc;

  /** The search result name text view. */
  @NonNull public final AppCompatTextView name;

  /** The search result words count. */
  @NonNull public final AppCompatTextView wordsCount;

  public SearchItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView category,
      @NonNull AppCompatImageView cover,
      @NonNull CardView coverContainer,
      @NonNull AppCompatTextView desc,
      @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView wordsCount) {
    this.rootView = rootView;
    this.category = category;
    this.cover = cover;
    this.desc = desc;
    this.name = name;
    this.wordsCount = wordsCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup; after a break it still holds the id that returned null.
    int id;
    // Any missing child view breaks out to the error below.
    missingId:
    {
      id = R.id.search_item_book_category;
      AppCompatTextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.search_item_book_cover;
      AppCompatImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // A missing cover container also aborts binding, even though the binding exposes only the
      // cover image.
      id = R.id.search_item_book_cover_container;
      CardView coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.search_item_book_desc;
      AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.search_item_book_name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.search_item_book_words_count;
      AppCompatTextView wordsCount = ViewBindings.findChildViewById(rootView, id);
      if (wordsCount == null) {
        break missingId;
      }

      // The cast happens last, so a wrong root type is only reported after all six lookups pass.
      return new SearchItemBinding(
          (ConstraintLayout) rootView,
          category,
          cover,
          coverContainer,
          desc,
          name,
          wordsCount);
    }
    // For example, if the name view is missing but the earlier four are found, the message names
    // search_item_book_name and the word count view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
