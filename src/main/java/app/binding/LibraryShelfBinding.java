/*
 * Binds the library shelf screen, rooted at a CoordinatorLayout, to fields for its ad container,
 * list status layout, recommendation banner and card, selection bar with select-all, cancel and
 * delete actions, shelf list and toolbar. bind looks up eleven IDs in sequence and stops at the
 * first missing one. It then throws a NullPointerException that names it. When all of them
 * resolve, it passes them with the root to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.richnovel.app.R;

import group.deny.free.widgets.StatusLayout;

import elritix.io.component.widget.BannerView;

public final class LibraryShelfBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final StatusLayout libraryListState;

  @NonNull
  public final BannerView recommendBanner;

  @NonNull
  public final CardView recommendBannerCard;

  @NonNull
  public final AppCompatTextView selectAll;

  @NonNull
  public final AppCompatTextView selectCancel;

  @NonNull
  public final ConstraintLayout selectGroup;

  @NonNull
  public final AppCompatTextView shelfDelete;

  @NonNull
  public final RecyclerView shelfList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * topPanel is required by bind but not stored. selectAll and selectCancel are adjacent
   * AppCompatTextView parameters, so reversing them in a call still compiles; keep bind's argument
   * order in step with this signature.
   */
  public LibraryShelfBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull StatusLayout libraryListState,
      @NonNull BannerView recommendBanner, @NonNull CardView recommendBannerCard,
      @NonNull AppCompatTextView selectAll, @NonNull AppCompatTextView selectCancel,
      @NonNull ConstraintLayout selectGroup, @NonNull AppCompatTextView shelfDelete,
      @NonNull RecyclerView shelfList, @NonNull Toolbar toolbar, @NonNull AppBarLayout topPanel) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.libraryListState = libraryListState;
    this.recommendBanner = recommendBanner;
    this.recommendBannerCard = recommendBannerCard;
    this.selectAll = selectAll;
    this.selectCancel = selectCancel;
    this.selectGroup = selectGroup;
    this.shelfDelete = shelfDelete;
    this.shelfList = shelfList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryShelfBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it still holds the unresolved ID for the error
    // message.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.library_list_state;
      StatusLayout libraryListState = ViewBindings.findChildViewById(rootView, id);
      if (libraryListState == null) {
        break missingId;
      }

      // The banner and its card are found by separate IDs. Each must be present in the layout on
      // its own, and neither is derived from the other.
      id = R.id.library_recommend_banner;
      BannerView recommendBanner = ViewBindings.findChildViewById(rootView, id);
      if (recommendBanner == null) {
        break missingId;
      }

      id = R.id.library_recommend_banner_card;
      CardView recommendBannerCard = ViewBindings.findChildViewById(rootView, id);
      if (recommendBannerCard == null) {
        break missingId;
      }

      id = R.id.select_all;
      AppCompatTextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.select_cancel;
      AppCompatTextView selectCancel = ViewBindings.findChildViewById(rootView, id);
      if (selectCancel == null) {
        break missingId;
      }

      // Views that are hidden still count as found. findChildViewById checks only whether a view
      // is in the hierarchy, not whether it is visible.
      id = R.id.select_group;
      ConstraintLayout selectGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectGroup == null) {
        break missingId;
      }

      id = R.id.shelf_delete;
      AppCompatTextView shelfDelete = ViewBindings.findChildViewById(rootView, id);
      if (shelfDelete == null) {
        break missingId;
      }

      id = R.id.shelf_list;
      RecyclerView shelfList = ViewBindings.findChildViewById(rootView, id);
      if (shelfList == null) {
        break missingId;
      }

      // If more than one descendant carries this ID, the first match found is the one bound.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The topPanel ID comes from another package's R class, not the app's own, so the app bar
      // must carry that exact ID for the lookup to succeed.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout throws ClassCastException for any other root type.
      return new LibraryShelfBinding((CoordinatorLayout) rootView, adContainer, libraryListState,
          recommendBanner, recommendBannerCard, selectAll, selectCancel, selectGroup, shelfDelete,
          shelfList, toolbar, topPanel);
    }
    // Example: if shelf_delete is missing, bind stops there and never searches shelf_list, toolbar
    // or topPanel, and the message names shelf_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
