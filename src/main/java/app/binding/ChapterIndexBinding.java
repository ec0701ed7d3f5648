/*
 * Binds a chapter index screen built on a CoordinatorLayout: a chapter total label, a ListView
 * inside a swipe-refresh layout, a status layout and a toolbar. bind looks up seven children in
 * order and throws with the resource name of the first missing one. On success, the six kept views
 * become final fields and getRoot returns the coordinator root.
 */
package app.binding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.richnovel.app.R;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.weight.ScrollChildSwipeRefreshLayout;

public final class ChapterIndexBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final TextView chaptersTotal;

  @NonNull
  public final ListView indexList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout indexListRefresh;

  @NonNull
  public final StatusLayout indexListState;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The content title and app bar are parameters but not fields, so callers cannot reach them
   * through this object. bind still fails if either is absent from the layout.
   */
  public ChapterIndexBinding(@NonNull CoordinatorLayout root, @NonNull TextView chaptersTotal,
      @NonNull AppCompatTextView contentTitle, @NonNull ListView indexList,
      @NonNull ScrollChildSwipeRefreshLayout indexListRefresh,
      @NonNull StatusLayout indexListState, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout appBar) {
    this.root = root;
    this.chaptersTotal = chaptersTotal;
    this.indexList = indexList;
    this.indexListRefresh = indexListRefresh;
    this.indexListState = indexListState;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ChapterIndexBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for every failed lookup. id is overwritten before each
    // search, so it names the view that came back null.
    missingId: {
      id = R.id.chapters_total;
      TextView chaptersTotal = ViewBindings.findChildViewById(rootView, id);
      if (chaptersTotal == null) {
        break missingId;
      }

      id = R.id.content_title;
      AppCompatTextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.index_list_list;
      ListView indexList = ViewBindings.findChildViewById(rootView, id);
      if (indexList == null) {
        break missingId;
      }

      id = R.id.index_list_refresh;
      ScrollChildSwipeRefreshLayout indexListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (indexListRefresh == null) {
        break missingId;
      }

      id = R.id.index_list_state;
      StatusLayout indexListState = ViewBindings.findChildViewById(rootView, id);
      if (indexListState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id is read from the R class of the com.appsflyer package rather than the app's own.
      // It must still be present under the root, and as the last lookup it is checked only after
      // the toolbar is found.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout or the cast throws ClassCastException.
      return new ChapterIndexBinding((CoordinatorLayout) rootView, chaptersTotal, contentTitle,
          indexList, indexListRefresh, indexListState, toolbar, appBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
