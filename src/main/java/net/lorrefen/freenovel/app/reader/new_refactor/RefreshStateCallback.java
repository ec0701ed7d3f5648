package net.lorrefen.freenovel.app.reader.new_refactor;

import com.airbnb.epoxy.e0_2;

import refresh.RefreshLayout;
import refreshlistener.OnRefreshListener;

public final class RefreshStateCallback implements OnRefreshListener {
    public final ReaderFragmentNew fragment;

    public RefreshStateCallback(ReaderFragmentNew readerFragmentNew) {
        this.fragment = readerFragmentNew;
    }

    public final void onRefresh(RefreshLayout it) {
        ReaderFragmentNew this$0 = this.fragment;
        e0_2.x(this$0, "this$0");
        e0_2.x(it, "it");
        // A pull while earlier chapters are still loading is ignored, so repeated pulls don't
        // start a second load.
        if (this$0.getPagingController().isLoadingPrevious()) {
            return;
        }
        this$0.getPagingController().loadPrevious();
    }
}
