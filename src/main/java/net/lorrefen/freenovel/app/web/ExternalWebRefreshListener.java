/*
 * Handles swipe-to-refresh on the web page screen by resetting the progress bar to zero, showing
 * it and reloading the WebView.
 */
package net.lorrefen.freenovel.app.web;

import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.WebPageBinding;

public final class ExternalWebRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ExternalWebFragment fragment;

    public ExternalWebRefreshListener(ExternalWebFragment externalWebFragment) {
        this.fragment = externalWebFragment;
    }

    /**
     * The swipe spinner is stopped as soon as the reload starts, so the progress bar alone shows
     * loading.
     */
    @Override
    public final void onRefresh() {
        ((WebPageBinding) fragment.binding).webProgress.setProgress(0);
        ((WebPageBinding) fragment.binding).webProgress.setVisibility(View.VISIBLE);
        ((WebPageBinding) fragment.binding).webView.reload();
        ((WebPageBinding) fragment.binding).webRefreshLayout.setRefreshing(false);
    }
}
