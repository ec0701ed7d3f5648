/*
 * Wraps a single BookCoverItem view that has no children to look up. bind only checks for null,
 * casts the given view and stores it as both rootView and root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.lorrefen.freenovel.app.reader.new_refactor.BookCoverItem;

public final class BookCoverItemBinding implements ViewBinding {
  @NonNull
  public final BookCoverItem rootView;

  @NonNull
  public final BookCoverItem root;

  public BookCoverItemBinding(@NonNull BookCoverItem rootView, @NonNull BookCoverItem root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookCoverItemBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message "rootView". Without this check it would be
    // stored as null, since casting null to BookCoverItem succeeds.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BookCoverItem root = (BookCoverItem) rootView;

    return new BookCoverItemBinding((BookCoverItem) rootView, root);
  }
}
