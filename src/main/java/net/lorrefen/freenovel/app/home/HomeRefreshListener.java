/*
 * Handles the home page's pull-to-refresh. It shows the spinner, re-enables paging on the
 * load-more scroll listener and has the controller refresh its data. It then clears the view model
 * and loads books again with true. It reads the fragment's binding, loadMoreListener and
 * homeController, so it must not fire before the fragment has set all three.
 */
package net.lorrefen.freenovel.app.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

import net.lorrefen.freenovel.app.home.model_helpers.LoadMoreRecyclerViewScrollListener;

import app.binding.HomePageBinding;

public final class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeFragmentNew fragment;

    public HomeRefreshListener(final HomeFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        HomeFragmentNew fragment = this.fragment;
        ViewBinding binding = fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        ((HomePageBinding) binding).refreshLayout.setRefreshing(true);
        LoadMoreRecyclerViewScrollListener loadMoreListener = fragment.loadMoreListener;
        // An unset property throws UninitializedPropertyAccessException naming the field; the
        // following throw null is never reached.
        if (loadMoreListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadMoreListener");
            throw null;
        }
        loadMoreListener.setHasMoreData(true);
        HomeController homeController = fragment.homeController;
        if (homeController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homeController");
            throw null;
        }
        homeController.refreshData();
        HomeViewModel viewModel = fragment.getViewModel();
        viewModel.onCleared();
        viewModel.loadBooks(true);
    }
}
