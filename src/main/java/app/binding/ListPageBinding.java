/*
 * Binds a list screen whose root is a CoordinatorLayout, holding an Epoxy list, a swipe-refresh
 * container, a status layout and a toolbar. bind looks up those four plus an app bar, in that
 * order, and fails with the first missing child's resource name. The constructor receives all five
 * but keeps only the first four as fields, alongside the root.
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

public final class ListPageBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * topPanel is accepted so that bind can require it, but no field stores it.
   */
  public ListPageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull StatusLayout statusLayout, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout topPanel) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPageBinding bind(@NonNull View rootView) {
    int id;
    // This is the break target for every failed lookup. The value id holds at that moment is what
    // the exception reports.
    missingId: {
      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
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

      // The app bar id is read from com.appsflyer.R, not the app's own R, so the layout must use
      // that id for its AppBarLayout or bind throws.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a CoordinatorLayout, even after
      // every child was found.
      return new ListPageBinding((CoordinatorLayout) rootView, recyclerView, refreshLayout,
          statusLayout, toolbar, topPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
