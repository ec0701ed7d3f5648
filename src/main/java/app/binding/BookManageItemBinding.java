/*
 * Holds typed references to the views of one book-management list item whose root is a
 * ConstraintLayout. The static bind method looks up each required child by resource id in a fixed
 * order. On success it passes them all to the constructor, which keeps the root and nine children
 * as public final fields. If any lookup comes back null, bind throws instead of returning a partly
 * filled binding, so a caller either gets every field set or gets an exception.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class BookManageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView catalogAction;

  @NonNull
  public final AppCompatTextView deleteAction;

  @NonNull
  public final AppCompatTextView detailAction;

  @NonNull
  public final TextView bookCategory;

  @NonNull
  public final AppCompatImageView bookCover;

  @NonNull
  public final TextView latestReading;

  @NonNull
  public final TextView serialStatus;

  @NonNull
  public final TextView bookTitle;

  @NonNull
  public final TextView readNow;

  /**
   * Receives every view bind found, including the cover card and the divider, but stores only the
   * root and nine children. Parameter names differ from field names: actionBookCatelog becomes
   * catalogAction, actionBookDelete becomes deleteAction, bookLatestReading becomes latestReading
   * and bookSerialStatus becomes serialStatus.
   */
  public BookManageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actionBookCatelog, @NonNull AppCompatTextView actionBookDelete,
      @NonNull AppCompatTextView actionBookDetail, @NonNull TextView bookCategory,
      @NonNull AppCompatImageView bookCover, @NonNull CardView bookCoverCard,
      @NonNull TextView bookLatestReading, @NonNull TextView bookSerialStatus,
      @NonNull TextView bookTitle, @NonNull View divider, @NonNull TextView readNow) {
    this.rootView = rootView;
    this.catalogAction = actionBookCatelog;
    this.deleteAction = actionBookDelete;
    this.detailAction = actionBookDetail;
    this.bookCategory = bookCategory;
    this.bookCover = bookCover;
    this.latestReading = bookLatestReading;
    this.serialStatus = bookSerialStatus;
    this.bookTitle = bookTitle;
    this.readNow = readNow;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the ConstraintLayout passed to the constructor, which is the same view bind was
    // called on.
    return rootView;
  }

  @NonNull
  public static BookManageItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the first view that
    // was missing.
    int id;
    // Each null lookup breaks out of this labelled block to the error path after it. Reaching the
    // return means all eleven children were found.
    missingId: {
      id = R.id.action_book_catelog;
      AppCompatTextView actionBookCatelog = ViewBindings.findChildViewById(rootView, id);
      if (actionBookCatelog == null) {
        break missingId;
      }

      id = R.id.action_book_delete;
      AppCompatTextView actionBookDelete = ViewBindings.findChildViewById(rootView, id);
      if (actionBookDelete == null) {
        break missingId;
      }

      id = R.id.action_book_detail;
      AppCompatTextView actionBookDetail = ViewBindings.findChildViewById(rootView, id);
      if (actionBookDetail == null) {
        break missingId;
      }

      id = R.id.book_category;
      TextView bookCategory = ViewBindings.findChildViewById(rootView, id);
      if (bookCategory == null) {
        break missingId;
      }

      id = R.id.book_cover;
      AppCompatImageView bookCover = ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_cover_card;
      // The cover card and the divider are checked like the others even though no field keeps
      // them, so a layout without either one still fails to bind.
      CardView bookCoverCard = ViewBindings.findChildViewById(rootView, id);
      if (bookCoverCard == null) {
        break missingId;
      }

      id = R.id.book_latest_reading;
      TextView bookLatestReading = ViewBindings.findChildViewById(rootView, id);
      if (bookLatestReading == null) {
        break missingId;
      }

      id = R.id.book_serial_status;
      TextView bookSerialStatus = ViewBindings.findChildViewById(rootView, id);
      if (bookSerialStatus == null) {
        break missingId;
      }

      id = R.id.book_title;
      TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.read_now;
      TextView readNow = ViewBindings.findChildViewById(rootView, id);
      if (readNow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, even
      // when every child was found.
      return new BookManageItemBinding((ConstraintLayout) rootView, actionBookCatelog,
          actionBookDelete, actionBookDetail, bookCategory, bookCover, bookCoverCard,
          bookLatestReading, bookSerialStatus, bookTitle, divider, readNow);
    }
    // Turns the numeric id into its resource name in package:type/entry form. For example, a
    // layout without the delete action fails with a message ending in id/action_book_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
