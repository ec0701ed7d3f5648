/*
 * Wraps a web page screen rooted at a ConstraintLayout, exposing a header, status layout, toolbar
 * with image, progress bar, swipe-refresh container and the web view. bind casts the root first,
 * then resolves eight child ids in order. It throws a NullPointerException with the first missing
 * id's resource name. The root, under the name root, and an InsetsHeaderLayout header1 are also
 * passed to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

import group.deny.free.reader.InsetsHeaderLayout;
import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.widgets.NestedWebView;

public final class WebPageBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns it.
   */
  @NonNull public final ConstraintLayout rootView;

  /** The header layout. */
  @NonNull public final ConstraintLayout header;

  /** The status layout. */
  @NonNull public final StatusLayout statusLayout;

  /** The toolbar. */
  @NonNull public final Toolbar toolbar;

  /** The toolbar image view. */
  @NonNull public final ImageFilterView toolbarImage;

  /** The web progress bar. */
  @NonNull public final ProgressBar webProgress;

  /** The swipe refresh layout. */
  @NonNull public final SwipeRefreshLayout webRefreshLayout;

  /** The nestedwebview. */
  @NonNull public final NestedWebView webView;

  /**
   * The lowercase toolbarimage argument is stored in the toolbarImage field.
   */
  public WebPageBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root,
      @NonNull ConstraintLayout header,
      @NonNull InsetsHeaderLayout header1,
      @NonNull StatusLayout statusLayout,
      @NonNull Toolbar toolbar,
      @NonNull ImageFilterView toolbarimage,
      @NonNull ProgressBar webProgress,
      @NonNull SwipeRefreshLayout webRefreshLayout,
      @NonNull NestedWebView webView) {
    this.rootView = rootView;
    this.header = header;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
    this.toolbarImage = toolbarimage;
    this.webProgress = webProgress;
    this.webRefreshLayout = webRefreshLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {
    // Holds the id being searched; if the block is left by break, it names the view that was
    // missing.
    int id;
    // Any missing child view breaks out to the error below.
    missingId:
    {
      // Unlike the casts in the other bind methods, this one runs before any child is searched, so
      // a root of the wrong type throws ClassCastException at once instead of a missing-view
      // error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Distinct from header: R.id.header1 must be an InsetsHeaderLayout, while R.id.header is
      // found as a ConstraintLayout.
      id = R.id.header1;
      InsetsHeaderLayout header1 = ViewBindings.findChildViewById(rootView, id);
      if (header1 == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarimage;
      ImageFilterView toolbarimage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarimage == null) {
        break missingId;
      }

      id = R.id.web_progress;
      ProgressBar webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      id = R.id.web_refresh_layout;
      SwipeRefreshLayout webRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (webRefreshLayout == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The web view lookup comes last, so if both it and an earlier view are missing, only the
      // earlier one is reported.
      NestedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The first constructor argument repeats the cast, so it and root refer to the same object.
      return new WebPageBinding(
          (ConstraintLayout) rootView,
          root,
          header,
          header1,
          statusLayout,
          toolbar,
          toolbarimage,
          webProgress,
          webRefreshLayout,
          webView);
    }
    // For example, with web_progress missing, id is R.id.web_progress and the refresh layout and
    // web view are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
