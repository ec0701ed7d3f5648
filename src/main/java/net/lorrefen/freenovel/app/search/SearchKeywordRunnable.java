package net.lorrefen.freenovel.app.search;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Action;

/**
 * Deferred action that removes one keyword, captured at creation, from the saved search history
 * when it runs (a history chip's clear button).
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
        Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
        Intrinsics.checkNotNullParameter(keyword, "$keyword");
        searchViewModel.getSessionApi().startSession(keyword);
    }
}
