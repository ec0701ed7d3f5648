/*
 * Binds a book report layout whose top view is a NestedScrollView, exposing the close button, the
 * dynamic item container and the report content section. bind searches six child ids in order,
 * stops at the first missing one and throws with its resource name. Otherwise it builds an
 * instance whose getRoot returns the scroll view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

public final class BookReportBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final LinearLayoutCompat dynamicItem;

  @NonNull
  public final ConstraintLayout reportContent;

  /**
   * Three text views are accepted but not stored. bind still requires book_report_title,
   * report_content_desc and report_content_title to exist.
   */
  public BookReportBinding(@NonNull NestedScrollView root, @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatTextView bookReportTitle, @NonNull LinearLayoutCompat dynamicItem,
      @NonNull ConstraintLayout reportContent, @NonNull AppCompatTextView reportContentDesc,
      @NonNull AppCompatTextView reportContentTitle) {
    this.root = root;
    this.closeButton = closeButton;
    this.dynamicItem = dynamicItem;
    this.reportContent = reportContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BookReportBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so when a break leaves the block, id names the
    // view that was null. For example, a missing dynamic_item leaves id at R.id.dynamic_item after
    // the close button and title were found.
    missingId: {
      id = R.id.book_report_close;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.book_report_title;
      AppCompatTextView bookReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookReportTitle == null) {
        break missingId;
      }

      id = R.id.dynamic_item;
      LinearLayoutCompat dynamicItem = ViewBindings.findChildViewById(rootView, id);
      if (dynamicItem == null) {
        break missingId;
      }

      id = R.id.report_content;
      ConstraintLayout reportContent = ViewBindings.findChildViewById(rootView, id);
      if (reportContent == null) {
        break missingId;
      }

      id = R.id.report_content_desc;
      AppCompatTextView reportContentDesc = ViewBindings.findChildViewById(rootView, id);
      if (reportContentDesc == null) {
        break missingId;
      }

      id = R.id.report_content_title;
      AppCompatTextView reportContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportContentTitle == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a NestedScrollView and fails with ClassCastException
      // otherwise.
      return new BookReportBinding((NestedScrollView) rootView, closeButton, bookReportTitle,
          dynamicItem, reportContent, reportContentDesc, reportContentTitle);
    }
    // Reached only through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
