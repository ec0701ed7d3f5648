/*
 * Pull-to-refresh handler for the discount screen that resets the view model's page to 0 and
 * reloads.
 */
package net.lorrefen.freenovel.app.home.discount;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class DiscountRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DiscountFragment fragment;

    public DiscountRefreshListener(final DiscountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        DiscountFragment fragment = this.fragment;
        DiscountViewModel viewModel = fragment.getViewModel();
        // Setting the page first makes loadPage start again from page 0.
        viewModel.setPage(0);
        viewModel.loadPage();
    }
}
