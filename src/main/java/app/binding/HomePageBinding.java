/*
 * Binds a home page layout rooted at a ConstraintLayout to its three children: an Epoxy list, a
 * swipe-refresh container and a status layout. bind finds all three by id in that order and keeps
 * each one. If any is missing, it throws with that id's resource name instead of returning.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.richnovel.app.R;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.weight.ScrollChildSwipeRefreshLayout;

public final class HomePageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView pageList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout refreshLayout;

  @NonNull
  public final StatusLayout stateLayout;

  /**
   * The parameter names carry a homePage prefix that the fields drop: homePageList becomes
   * pageList, homePageRefresh becomes refreshLayout and homePageState becomes stateLayout.
   */
  public HomePageBinding(@NonNull ConstraintLayout rootView, @NonNull EpoxyRecyclerView homePageList,
      @NonNull ScrollChildSwipeRefreshLayout homePageRefresh, @NonNull StatusLayout homePageState) {
    this.rootView = rootView;
    this.pageList = homePageList;
    this.refreshLayout = homePageRefresh;
    this.stateLayout = homePageState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks here with id still set to that lookup, so the message
    // below names the missing view.
    missingId: {
      id = R.id.home_page_list;
      EpoxyRecyclerView homePageList = ViewBindings.findChildViewById(rootView, id);
      if (homePageList == null) {
        break missingId;
      }

      id = R.id.home_page_refresh;
      ScrollChildSwipeRefreshLayout homePageRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homePageRefresh == null) {
        break missingId;
      }

      id = R.id.home_page_state;
      StatusLayout homePageState = ViewBindings.findChildViewById(rootView, id);
      if (homePageState == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new HomePageBinding((ConstraintLayout) rootView, homePageList, homePageRefresh,
          homePageState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
