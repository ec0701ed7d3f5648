/*
 * Binds a genre list screen laid out under a CoordinatorLayout and exposes an EpoxyRecyclerView, a
 * SwipeRefreshLayout, a StatusLayout and a Toolbar as final fields. bind checks five ids in turn,
 * including an AppBarLayout, and each one must be present for a binding to be returned. The first
 * absent id ends the call with a NullPointerException that names it. A returned binding therefore
 * holds non-null views for as long as it lives.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.richnovel.app.R;

import group.deny.free.widgets.StatusLayout;

public final class GenreListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final EpoxyRecyclerView genreListList;

  @NonNull
  public final SwipeRefreshLayout genreListRefresh;

  @NonNull
  public final StatusLayout genreListState;

  @NonNull
  public final Toolbar toolbar;

  public GenreListBinding(@NonNull CoordinatorLayout root,
      @NonNull EpoxyRecyclerView genreListList, @NonNull SwipeRefreshLayout genreListRefresh,
      @NonNull StatusLayout genreListState, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout topPanel) {
    this.root = root;
    this.genreListList = genreListList;
    this.genreListRefresh = genreListRefresh;
    this.genreListState = genreListState;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static GenreListBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.genre_list_list;
      EpoxyRecyclerView genreListList = ViewBindings.findChildViewById(view, id);
      if (genreListList == null) {
        break missingId;
      }

      id = R.id.genre_list_refresh;
      SwipeRefreshLayout genreListRefresh = ViewBindings.findChildViewById(view, id);
      if (genreListRefresh == null) {
        break missingId;
      }

      id = R.id.genre_list_state;
      StatusLayout genreListState = ViewBindings.findChildViewById(view, id);
      if (genreListState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      // Unlike the ids above, this one is read from another package's R class; a missing match
      // still ends binding with that id's resource name, like the others.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(view, id);
      if (topPanel == null) {
        break missingId;
      }

      // The bound view is cast to CoordinatorLayout only after all five lookups succeed, so a
      // wrong root type shows up as a ClassCastException rather than a missing-id error.
      return new GenreListBinding((CoordinatorLayout) view, genreListList, genreListRefresh,
          genreListState, toolbar, topPanel);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
