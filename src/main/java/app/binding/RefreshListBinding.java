/*
 * Binds a refreshable list screen: bind finds the RecyclerView, its SwipeRefreshLayout, a
 * StatusLayout, the toolbar and the app bar under a CoordinatorLayout root, then builds the
 * binding. The root and the first four views become final fields, while the app bar only has to
 * exist. A missing view throws a NullPointerException that names its resource. A root of any other
 * type throws ClassCastException.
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

public final class RefreshListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final Toolbar toolbar;

  public RefreshListBinding(@NonNull CoordinatorLayout root, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull StatusLayout statusLayout,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout appbar) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RefreshListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order from recycler_view to topPanel; the first null breaks here with
    // id still holding that view's ID.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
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

      // topPanel is resolved through com.appsflyer.R, not the app's R; the AppBarLayout must be
      // present for bind to succeed.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The layout root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new RefreshListBinding((CoordinatorLayout) rootView, recyclerView, refreshLayout,
          statusLayout, toolbar, appbar);
    }
    // The message carries the full resource name, such as one ending in id/refresh_layout, of the
    // first view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
