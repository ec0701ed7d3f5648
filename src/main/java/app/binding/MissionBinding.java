/*
 * Binds a layout with a refreshable list, a status view, a toolbar, a background image and an app
 * bar. bind finds six required children by ID and throws, naming the first one that is absent.
 * Otherwise it casts the root to CoordinatorLayout and builds the binding. Every found view is
 * kept in a field for callers, and getRoot returns the root passed to bind.
 */
package app.binding;

public final class MissionBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

  @androidx.annotation.NonNull
  public final com.airbnb.epoxy.EpoxyRecyclerView missionList;

  @androidx.annotation.NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout missionRefresh;

  @androidx.annotation.NonNull
  public final group.deny.free.widgets.StatusLayout missionStatus;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @androidx.annotation.NonNull
  public final com.google.android.material.appbar.AppBarLayout topPanel;

  @androidx.annotation.NonNull
  public final android.widget.ImageView topBgView;

  /**
   * topBgView precedes topPanel in the parameter list although the fields are declared the other
   * way round. Assignment is by name, so field order does not matter, but bind must follow this
   * parameter order.
   */
  public MissionBinding(
      @androidx.annotation.NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
      @androidx.annotation.NonNull com.airbnb.epoxy.EpoxyRecyclerView missionList,
      @androidx.annotation.NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout missionRefresh,
      @androidx.annotation.NonNull group.deny.free.widgets.StatusLayout missionStatus,
      @androidx.annotation.NonNull androidx.appcompat.widget.Toolbar toolbar,
      @androidx.annotation.NonNull android.widget.ImageView topBgView,
      @androidx.annotation.NonNull com.google.android.material.appbar.AppBarLayout topPanel) {
    this.rootView = rootView;
    this.missionList = missionList;
    this.missionRefresh = missionRefresh;
    this.missionStatus = missionStatus;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
    this.topBgView = topBgView;
  }

  @Override
  @androidx.annotation.NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static MissionBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    int id;
    missingId: {
      id = com.richnovel.app.R.id.mission_list;
      // An EpoxyRecyclerView is required here; a view of an unrelated class under mission_list
      // fails the cast with ClassCastException instead of breaking out.
      com.airbnb.epoxy.EpoxyRecyclerView missionList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.mission_list);
      if (missionList == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.mission_refresh;
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout missionRefresh = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.mission_refresh);
      if (missionRefresh == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.mission_status;
      group.deny.free.widgets.StatusLayout missionStatus = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.mission_status);
      if (missionStatus == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = com.richnovel.app.R.id.top_bg_view;
      android.widget.ImageView topBgView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.richnovel.app.R.id.top_bg_view);
      if (topBgView == null) {
        break missingId;
      }

      // The constant comes from com.appsflyer.R rather than the app's R. The search matches on the
      // integer, and the found view must be an AppBarLayout.
      id = com.appsflyer.R.id.topPanel;
      com.google.android.material.appbar.AppBarLayout topPanel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      return new MissionBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView,
          missionList, missionRefresh, missionStatus, toolbar, topBgView, topPanel);
    }
    // Reached only via a break. For instance, if top_bg_view is missing, the four lookups before
    // it succeed, id holds R.id.top_bg_view, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
