/*
 * Handles a swipe-to-refresh gesture by asking the captured fragment's view model to fetch books
 * again.
 */
package net.lorrefen.freenovel.app.home.more;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class HomeMoreRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final HomeMoreFragment fragment;

    @Override
    public final void onRefresh() {
        HomeMoreFragment fragment = this.fragment;
        // A null fragment fails here on the first refresh, not when the listener is constructed.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getMViewModel().fetchBook();
    }

    public HomeMoreRefreshListener(HomeMoreFragment fragment) {
        this.fragment = fragment;
    }
}
