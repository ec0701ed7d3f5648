/*
 * Pull-to-refresh callback that loads the previous page through the fragment's paging controller;
 * it is the upward counterpart of ReaderCallbackAdapter.onLoadMore.
 */
package net.lorrefen.freenovel.app.reader.new_refactor;

import kotlin.jvm.internal.Intrinsics;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class RefreshStateCallback implements OnRefreshListener {
    public final ReaderFragmentNew fragment;

    public RefreshStateCallback(ReaderFragmentNew readerFragmentNew) {
        this.fragment = readerFragmentNew;
    }

    public final void onRefresh(RefreshLayout it) {
        ReaderFragmentNew this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        // Ignores the refresh while a previous-page load is already running, so repeated pulls
        // don't start duplicate loads.
        if (this$0.getPagingController().isLoadingPrevious()) {
            return;
        }
        this$0.getPagingController().loadPrevious();
    }
}
