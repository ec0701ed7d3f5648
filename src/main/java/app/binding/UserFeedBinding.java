/*
 * Wraps a feed screen layout rooted at a CoordinatorLayout, exposing a header text, toolbar, list,
 * swipe-refresh container and status layout. bind searches for six child ids in a fixed order. The
 * first lookup that returns null ends the search and produces a NullPointerException naming that
 * resource. An app bar under topPanel is also required, and its id comes from another package's R
 * class. When all lookups succeed, the root is cast and handed to the constructor with the found
 * views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.richnovel.app.R;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.weight.ScrollChildSwipeRefreshLayout;

public final class UserFeedBinding implements ViewBinding {
  /**
   * The root passed to bind, returned unchanged by getRoot.
   */
  @NonNull public final CoordinatorLayout rootView;

  /** The feed header text. */
  @NonNull public final AppCompatTextView feedHeaderText;

  /** The toolbar. */
  @NonNull public final Toolbar toolbar;

  /** The user feed RecyclerView. */
  @NonNull public final RecyclerView userFeedList;

  /** The user feed refresh. */
  @NonNull public final ScrollChildSwipeRefreshLayout userFeedRefresh;

  /** The user feed status layout. */
  @NonNull public final StatusLayout userFeedStatus;

  /**
   * Assigns the given views without checking them.
   */
  public UserFeedBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView feedHeaderText,
      @NonNull Toolbar toolbar,
      @NonNull AppBarLayout topPanel,
      @NonNull RecyclerView userFeedList,
      @NonNull ScrollChildSwipeRefreshLayout userFeedRefresh,
      @NonNull StatusLayout userFeedStatus) {
    this.rootView = rootView;
    this.feedHeaderText = feedHeaderText;
    this.toolbar = toolbar;
    this.userFeedList = userFeedList;
    this.userFeedRefresh = userFeedRefresh;
    this.userFeedStatus = userFeedStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFeedBinding bind(@NonNull View rootView) {
    // Last id tried; after a break it is the one to report.
    int id;
    // Any missing child view breaks out to the error below.
    missingId:
    {
      id = R.id.feed_header_text;
      AppCompatTextView feedHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (feedHeaderText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Resolved through another package's R class, so the app bar's id in the layout must match
      // that class's topPanel value.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.user_feed_list;
      RecyclerView userFeedList = ViewBindings.findChildViewById(rootView, id);
      if (userFeedList == null) {
        break missingId;
      }

      id = R.id.user_feed_refresh;
      // Must be the ScrollChildSwipeRefreshLayout subclass; the generic lookup casts to it, so a
      // plain SwipeRefreshLayout at this id would throw ClassCastException here rather than fail
      // the null check.
      ScrollChildSwipeRefreshLayout userFeedRefresh = ViewBindings.findChildViewById(rootView, id);
      if (userFeedRefresh == null) {
        break missingId;
      }

      id = R.id.user_feed_status;
      StatusLayout userFeedStatus = ViewBindings.findChildViewById(rootView, id);
      if (userFeedStatus == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails this cast after every child has already been
      // found.
      return new UserFeedBinding(
          (CoordinatorLayout) rootView,
          feedHeaderText,
          toolbar,
          topPanel,
          userFeedList,
          userFeedRefresh,
          userFeedStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
