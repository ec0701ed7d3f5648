/*
 * Wraps a layout rooted at a CoordinatorLayout, exposing a list, a swipe-refresh container, a
 * status layout and a toolbar. bind resolves five child ids in order and throws a
 * NullPointerException naming the first one it cannot find. The app bar found under topPanel must
 * also exist for bind to succeed. Only after every lookup passes is the root cast and the
 * constructor called.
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

public final class HomeMoreBinding implements ViewBinding {
  /**
   * The root view given to bind; getRoot returns it as-is.
   */
  @NonNull public final CoordinatorLayout rootView;

  /** The home more RecyclerView. */
  @NonNull public final RecyclerView homeMoreList;

  /** The home more refresh layout. */
  @NonNull public final SwipeRefreshLayout homeMoreRefresh;

  /** The home more status layout. */
  @NonNull public final StatusLayout homeMoreState;

  /** The toolbar. */
  @NonNull public final Toolbar toolbar;

  public HomeMoreBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView homeMoreList,
      @NonNull SwipeRefreshLayout homeMoreRefresh,
      @NonNull StatusLayout homeMoreState,
      @NonNull Toolbar toolbar,
      @NonNull AppBarLayout topPanel) {
    this.rootView = rootView;
    this.homeMoreList = homeMoreList;
    this.homeMoreRefresh = homeMoreRefresh;
    this.homeMoreState = homeMoreState;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMoreBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error after the block reports the one that failed.
    int id;
    // Any missing child view breaks out to the error below.
    missingId:
    {
      id = R.id.home_more_list;
      RecyclerView homeMoreList = ViewBindings.findChildViewById(rootView, id);
      if (homeMoreList == null) {
        break missingId;
      }

      id = R.id.home_more_refresh;
      SwipeRefreshLayout homeMoreRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homeMoreRefresh == null) {
        break missingId;
      }

      id = R.id.home_more_state;
      StatusLayout homeMoreState = ViewBindings.findChildViewById(rootView, id);
      if (homeMoreState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from a different package's R class than the others, so the app bar in the
      // layout must carry the value that class assigns to topPanel.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // If rootView is not a CoordinatorLayout, this cast throws ClassCastException even though
      // all children were found.
      return new HomeMoreBinding(
          (CoordinatorLayout) rootView,
          homeMoreList,
          homeMoreRefresh,
          homeMoreState,
          toolbar,
          topPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
