/*
 * Binds a search result layout whose root is itself a StatusLayout wrapping an EpoxyRecyclerView.
 * bind requires only the result list and throws with its resource name if it is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.richnovel.app.R;

import group.deny.free.widgets.StatusLayout;

public final class SearchResultBinding implements ViewBinding {
  @NonNull
  public final StatusLayout root;

  @NonNull
  public final EpoxyRecyclerView resultList;

  @NonNull
  public final StatusLayout statusLayout;

  public SearchResultBinding(@NonNull StatusLayout root, @NonNull EpoxyRecyclerView resultList,
      @NonNull StatusLayout statusLayout) {
    this.root = root;
    this.resultList = resultList;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_result_list;
      EpoxyRecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      // The status layout needs no lookup because it is the root, so root and statusLayout refer
      // to the same object. A root of another type throws ClassCastException here, after the list
      // was already found.
      StatusLayout statusLayout = (StatusLayout) rootView;

      return new SearchResultBinding((StatusLayout) rootView, resultList, statusLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
