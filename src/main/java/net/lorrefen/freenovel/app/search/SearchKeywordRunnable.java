package net.lorrefen.freenovel.app.search;

import com.airbnb.epoxy.e0_2;

import reactive.Action;

/**
 * Deferred action that passes one keyword, captured at creation, to the view model's
 * loadInitialData handler when it runs.
 */
public final class SearchKeywordRunnable
implements Action {
    public final SearchViewModel viewModel;
    public final String keyword;

    public SearchKeywordRunnable(SearchViewModel searchViewModel, String keyword) {
        this.viewModel = searchViewModel;
        this.keyword = keyword;
    }

    @Override
    public final void run() {
        SearchViewModel searchViewModel = this.viewModel;
        String keyword = this.keyword;
        e0_2.x(searchViewModel, "this$0");
        e0_2.x(keyword, "$keyword");
        searchViewModel.loadInitialData.handleKeyword(keyword);
    }
}
