/*
 * Binds a search screen rooted in a CoordinatorLayout. bind looks up six children by id:
 * container, search_view, search_view_cancel, search_view_search, toolbar and topPanel. It throws
 * with the resource name of the first one absent. On success the constructor keeps the root, the
 * edit text, the cancel image, the search text view and the toolbar in public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.richnovel.app.R;

public final class SearchActivityBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppCompatEditText searchView;

  @NonNull
  public final AppCompatImageView searchViewCancel;

  @NonNull
  public final TextView searchViewSearch;

  @NonNull
  public final Toolbar toolbar;

  /**
   * container and topPanel are required by bind and passed here, but neither is stored in a field.
   */
  public SearchActivityBinding(@NonNull CoordinatorLayout root, @NonNull FrameLayout container,
      @NonNull AppCompatEditText searchView, @NonNull AppCompatImageView searchViewCancel,
      @NonNull TextView searchViewSearch, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout topPanel) {
    this.root = root;
    this.searchView = searchView;
    this.searchViewCancel = searchViewCancel;
    this.searchViewSearch = searchViewSearch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SearchActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.search_view;
      AppCompatEditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.search_view_cancel;
      AppCompatImageView searchViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchViewCancel == null) {
        break missingId;
      }

      id = R.id.search_view_search;
      TextView searchViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchViewSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      return new SearchActivityBinding((CoordinatorLayout) rootView, container, searchView,
          searchViewCancel, searchViewSearch, toolbar, topPanel);
    }
    // The message joins the fixed prefix with a name of the form package:id/entry for the id that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
