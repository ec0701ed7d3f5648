/*
 * Binds a feed detail layout to typed fields. bind looks up each required child by resource ID
 * under the given root. On the first child it cannot find, it jumps to an exception; otherwise it
 * casts the root and passes every found view to the constructor. The object only stores
 * references, and getRoot returns that same root, so a caller inflates the layout, binds it, then
 * attaches getRoot.
 */
package app.binding;

public final class FeedDetailBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView feedDetailList;

  @androidx.annotation.NonNull
  public final net.lorrefen.freenovel.weight.ScrollChildSwipeRefreshLayout feedDetailRefresh;

  @androidx.annotation.NonNull
  public final group.deny.free.widgets.StatusLayout feedDetailStatus;

  @androidx.annotation.NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton feedReplySubmit;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Only assigns references, with no lookup or checking, so a caller that constructs it directly
   * must supply views taken from one tree.
   */
  public FeedDetailBinding(
      @androidx.annotation.NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView feedDetailList,
      @androidx.annotation.NonNull net.lorrefen.freenovel.weight.ScrollChildSwipeRefreshLayout feedDetailRefresh,
      @androidx.annotation.NonNull group.deny.free.widgets.StatusLayout feedDetailStatus,
      @androidx.annotation.NonNull com.google.android.material.floatingactionbutton.FloatingActionButton feedReplySubmit,
      @androidx.annotation.NonNull androidx.appcompat.widget.Toolbar toolbar,
      @androidx.annotation.NonNull com.google.android.material.appbar.AppBarLayout topPanel) {
    this.rootView = rootView;
    this.feedDetailList = feedDetailList;
    this.feedDetailRefresh = feedDetailRefresh;
    this.feedDetailStatus = feedDetailStatus;
    this.feedReplySubmit = feedReplySubmit;
    this.toolbar = toolbar;
  }

  @Override
  @androidx.annotation.NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FeedDetailBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Rewritten before every lookup, so after a break it still holds the ID that was not found.
    // Because lookups run in the fixed order below, only the first missing view is named, even
    // when several are absent.
    int id;
    missingId: {
      id = com.richnovel.app.R.id.feed_detail_list;
      // The generic result is cast to the declared type, so a view that exists under this ID but
      // has another class throws ClassCastException here instead of yielding null.
      androidx.recyclerview.widget.RecyclerView feedDetailList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.feed_detail_list);
      if (feedDetailList == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.feed_detail_refresh;
      net.lorrefen.freenovel.weight.ScrollChildSwipeRefreshLayout feedDetailRefresh = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.feed_detail_refresh);
      if (feedDetailRefresh == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.feed_detail_status;
      group.deny.free.widgets.StatusLayout feedDetailStatus = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.feed_detail_status);
      if (feedDetailStatus == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.feed_reply_submit;
      com.google.android.material.floatingactionbutton.FloatingActionButton feedReplySubmit = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.feed_reply_submit);
      if (feedReplySubmit == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // This constant comes from com.appsflyer.R rather than the app's R. The search compares
      // integer IDs only, so any descendant holding that value matches.
      id = com.appsflyer.R.id.topPanel;
      com.google.android.material.appbar.AppBarLayout topPanel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      // The root must itself be a CoordinatorLayout, otherwise this cast throws after every child
      // was found.
      return new FeedDetailBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView,
          feedDetailList, feedDetailRefresh, feedDetailStatus, feedReplySubmit, toolbar, topPanel);
    }
    // Reached only by a break. getResourceName turns the integer into a readable package:type/name
    // string for the message, and throws Resources.NotFoundException if the resources do not know
    // the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
