/*
 * Binds the search hint panel, a NestedScrollView containing an ad container, a search history
 * section with a clear-all icon, a recommendation RecyclerView with its title, and a search-more
 * IconTextView. bind resolves seven child ids in order and builds the binding only when all are
 * found. Otherwise it throws with the name of the first missing id. getRoot returns the scroll
 * view passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.richnovel.app.R;

import elritix.io.component.widget.IconTextView;

public final class SearchHintBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  /**
   * The ad container is required like every other view here. Because it is searched first, a
   * layout without ad_container makes bind throw before any later view is looked up.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout searchHintHistory;

  @NonNull
  public final RecyclerView searchHintRecommendList;

  @NonNull
  public final AppCompatImageView searchHistoryClearAll;

  @NonNull
  public final LinearLayoutCompat searchHistoryContainer;

  @NonNull
  public final IconTextView searchMore;

  @NonNull
  public final TextView searchRecommendTitle;

  public SearchHintBinding(@NonNull NestedScrollView root, @NonNull FrameLayout adContainer,
      @NonNull LinearLayout searchHintHistory, @NonNull RecyclerView searchHintRecommendList,
      @NonNull AppCompatImageView searchHistoryClearAll,
      @NonNull LinearLayoutCompat searchHistoryContainer, @NonNull IconTextView searchMore,
      @NonNull TextView searchRecommendTitle) {
    this.root = root;
    this.adContainer = adContainer;
    this.searchHintHistory = searchHintHistory;
    this.searchHintRecommendList = searchHintRecommendList;
    this.searchHistoryClearAll = searchHistoryClearAll;
    this.searchHistoryContainer = searchHistoryContainer;
    this.searchMore = searchMore;
    this.searchRecommendTitle = searchRecommendTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SearchHintBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search so that after a break it identifies the failing view.
    // For example, with search_more absent, the first five lookups succeed and the message reports
    // search_more.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.search_hint_history;
      LinearLayout searchHintHistory = ViewBindings.findChildViewById(rootView, id);
      if (searchHintHistory == null) {
        break missingId;
      }

      id = R.id.search_hint_recommend_list;
      RecyclerView searchHintRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (searchHintRecommendList == null) {
        break missingId;
      }

      id = R.id.search_history_clear_all;
      AppCompatImageView searchHistoryClearAll = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryClearAll == null) {
        break missingId;
      }

      id = R.id.search_history_container;
      LinearLayoutCompat searchHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryContainer == null) {
        break missingId;
      }

      id = R.id.search_more;
      IconTextView searchMore = ViewBindings.findChildViewById(rootView, id);
      if (searchMore == null) {
        break missingId;
      }

      id = R.id.search_recommend_title;
      TextView searchRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchRecommendTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a NestedScrollView and throws ClassCastException
      // otherwise.
      return new SearchHintBinding((NestedScrollView) rootView, adContainer, searchHintHistory,
          searchHintRecommendList, searchHistoryClearAll, searchHistoryContainer, searchMore,
          searchRecommendTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
