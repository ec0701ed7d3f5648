/*
 * Binds a message list screen rooted at a CoordinatorLayout to typed fields for its list, its
 * swipe-refresh layout, its status layout and its toolbar. bind resolves five IDs in order and
 * throws a NullPointerException naming the first one it cannot find. If all are found, it builds
 * the binding from them.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.richnovel.app.R;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.weight.ScrollChildSwipeRefreshLayout;

public final class MessageListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout messageListRefresh;

  @NonNull
  public final StatusLayout messagePageState;

  @NonNull
  public final Toolbar toolbar;

  /**
   * topPanel must be present for bind to succeed but is not kept, while the other views are stored
   * as passed.
   */
  public MessageListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView messageList, @NonNull ScrollChildSwipeRefreshLayout messageListRefresh,
      @NonNull StatusLayout messagePageState, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout topPanel) {
    this.rootView = rootView;
    this.messageList = messageList;
    this.messageListRefresh = messageListRefresh;
    this.messagePageState = messagePageState;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched so the error path can name the view that was missing.
    int id;
    missingId: {
      id = R.id.message_list;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.message_list_refresh;
      ScrollChildSwipeRefreshLayout messageListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (messageListRefresh == null) {
        break missingId;
      }

      id = R.id.message_page_state;
      StatusLayout messagePageState = ViewBindings.findChildViewById(rootView, id);
      if (messagePageState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Taken from another package's R class, so the app bar in the layout must use that ID rather
      // than one of the app's own.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a CoordinatorLayout.
      return new MessageListBinding((CoordinatorLayout) rootView, messageList, messageListRefresh,
          messagePageState, toolbar, topPanel);
    }
    // Example: with message_page_state absent, id equals R.id.message_page_state here, and neither
    // toolbar nor topPanel is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
