/*
 * Binds a genre page screen under a CoordinatorLayout and exposes a RecyclerView, its
 * SwipeRefreshLayout, a StatusLayout and a Toolbar as final fields. bind resolves six ids in a
 * fixed order: a divider, the list, the refresh layout, the state view, the toolbar and the app
 * bar. Each one must resolve for a binding to be built. The first lookup that returns null stops
 * the sequence and raises a NullPointerException carrying that id's resource name, so later ids
 * are never tried.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.richnovel.app.R;

import group.deny.free.widgets.StatusLayout;

public final class GenrePageBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final RecyclerView genrePageList;

  @NonNull
  public final SwipeRefreshLayout genrePageRefresh;

  @NonNull
  public final StatusLayout genrePageState;

  @NonNull
  public final Toolbar toolbar;

  public GenrePageBinding(@NonNull CoordinatorLayout root, @NonNull View divider,
      @NonNull RecyclerView genrePageList, @NonNull SwipeRefreshLayout genrePageRefresh,
      @NonNull StatusLayout genrePageState, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout topPanel) {
    this.root = root;
    this.genrePageList = genrePageList;
    this.genrePageRefresh = genrePageRefresh;
    this.genrePageState = genrePageState;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static GenrePageBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // The divider is checked first, so a layout missing both the divider and the list reports
      // only the divider.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.genre_page_list;
      RecyclerView genrePageList = ViewBindings.findChildViewById(view, id);
      if (genrePageList == null) {
        break missingId;
      }

      id = R.id.genre_page_refresh;
      SwipeRefreshLayout genrePageRefresh = ViewBindings.findChildViewById(view, id);
      if (genrePageRefresh == null) {
        break missingId;
      }

      id = R.id.genre_page_state;
      StatusLayout genrePageState = ViewBindings.findChildViewById(view, id);
      if (genrePageState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(view, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root cast happens last; a top-level view that is not a CoordinatorLayout throws
      // ClassCastException here even though every child was found.
      return new GenrePageBinding((CoordinatorLayout) view, divider, genrePageList,
          genrePageRefresh, genrePageState, toolbar, topPanel);
    }
    // id still holds the failed lookup's id; with the list present but the refresh layout missing,
    // the message ends in id/genre_page_refresh.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
