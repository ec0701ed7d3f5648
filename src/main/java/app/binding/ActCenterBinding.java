/*
 * Holds typed references to an activity-center screen: a StatusLayout root wrapping a
 * swipe-to-refresh container and a RecyclerView. The static bind method looks up each child by id
 * under the given root. If one is not found, it throws a NullPointerException naming that id.
 * Otherwise it passes the views to the constructor, whose final fields then never change.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

import group.deny.free.widgets.StatusLayout;

public final class ActCenterBinding implements ViewBinding {
  @NonNull
  public final StatusLayout rootView;

  @NonNull
  public final RecyclerView actcenterList;

  @NonNull
  public final SwipeRefreshLayout actcenterRefresh;

  /**
   * This is the same object as rootView, because bind casts the root view once for each field.
   */
  @NonNull
  public final StatusLayout statusLayout;

  public ActCenterBinding(@NonNull StatusLayout rootView, @NonNull RecyclerView actcenterList,
      @NonNull SwipeRefreshLayout actcenterRefresh, @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.actcenterList = actcenterList;
    this.actcenterRefresh = actcenterRefresh;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCenterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by name.
    int id;
    // When a lookup fails, the break leaves this labeled block and skips the return. Control lands
    // on the error path with id still holding the id that was just tried.
    missingId: {
      id = R.id.actcenter_list;
      RecyclerView actcenterList = ViewBindings.findChildViewById(rootView, id);
      if (actcenterList == null) {
        break missingId;
      }

      id = R.id.actcenter_refresh;
      SwipeRefreshLayout actcenterRefresh = ViewBindings.findChildViewById(rootView, id);
      if (actcenterRefresh == null) {
        break missingId;
      }

      // This cast throws ClassCastException, not the NullPointerException below, when the root is
      // not a StatusLayout.
      StatusLayout statusLayout = (StatusLayout) rootView;

      return new ActCenterBinding((StatusLayout) rootView, actcenterList, actcenterRefresh,
          statusLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
