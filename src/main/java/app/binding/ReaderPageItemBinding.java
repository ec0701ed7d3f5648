/*
 * Wraps a layout made of a single PageItemTextView, which is exposed as both root and pageText.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.lorrefen.freenovel.app.reader.new_refactor.PageItemTextView;

public final class ReaderPageItemBinding implements ViewBinding {
  @NonNull
  public final PageItemTextView root;

  @NonNull
  public final PageItemTextView pageText;

  public ReaderPageItemBinding(@NonNull PageItemTextView root, @NonNull PageItemTextView pageText) {
    this.root = root;
    this.pageText = pageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ReaderPageItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    PageItemTextView pageText = (PageItemTextView) rootView;

    return new ReaderPageItemBinding((PageItemTextView) rootView, pageText);
  }
}
