/*
 * Builds or attaches a ranking screen rooted in a CoordinatorLayout, holding typed references to
 * its ad container, tab list, book list, refresh layout, two status layouts, toolbar and app bar.
 * The one-argument inflate delegates to the three-argument form with no parent. That form inflates
 * the layout, optionally attaches it, then calls bind, which also works on a view inflated
 * elsewhere. Every lookup must succeed, or bind throws a NullPointerException naming the first
 * missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.richnovel.app.R;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.weight.ScrollChildSwipeRefreshLayout;

public final class RankingFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final EpoxyRecyclerView list;

  @NonNull
  public final ScrollChildSwipeRefreshLayout refresh;

  @NonNull
  public final StatusLayout listState;

  @NonNull
  public final RecyclerView tabList;

  @NonNull
  public final StatusLayout tabState;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout topPanel;

  public RankingFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull EpoxyRecyclerView list,
      @NonNull ScrollChildSwipeRefreshLayout refresh, @NonNull StatusLayout listState,
      @NonNull RecyclerView tabList, @NonNull StatusLayout tabState, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout topPanel) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.list = list;
    this.refresh = refresh;
    this.listState = listState;
    this.tabList = tabList;
    this.tabState = tabState;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached, and the layout params declared on its XML
    // root are not applied.
    return inflate(inflater, null, false);
  }

  /** Inflates R.layout.ranking_new_frag, attaching it to parent only when attachToParent is true. */
  @NonNull
  public static RankingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is always inflated unattached and added explicitly afterwards. parent must be
    // non-null whenever attachToParent is true, because addView is then called on it; when given,
    // it also supplies the root's layout params during inflation.
    View root = inflater.inflate(R.layout.ranking_new_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a required child is missing, the root is already
    // inside parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static RankingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ranking_fragment_list;
      EpoxyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ranking_fragment_refresh;
      ScrollChildSwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.ranking_fragment_state;
      StatusLayout listState = ViewBindings.findChildViewById(rootView, id);
      if (listState == null) {
        break missingId;
      }

      id = R.id.ranking_tab_list;
      RecyclerView tabList = ViewBindings.findChildViewById(rootView, id);
      if (tabList == null) {
        break missingId;
      }

      id = R.id.ranking_tab_state;
      StatusLayout tabState = ViewBindings.findChildViewById(rootView, id);
      if (tabState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // As in the other app-bar screens, this ID comes from a library's R class rather than the
      // app's own.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout; a root of any other type fails here with a
      // ClassCastException rather than the missing-ID error.
      return new RankingFragmentBinding((CoordinatorLayout) rootView, adContainer, list, refresh,
          listState, tabList, tabState, toolbar, topPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
