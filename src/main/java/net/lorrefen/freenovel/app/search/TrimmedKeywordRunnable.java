/*
 * Deferred action that, when run, trims whitespace from both ends of the captured keyword with
 * Kotlin's trim and passes the result to endSession on the view model's repository. The trim
 * happens at run time, not at construction.
 */
package net.lorrefen.freenovel.app.search;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Action;

public final class TrimmedKeywordRunnable
implements Action {
    public final SearchViewModel2 viewModel;
    public final String keyword;

    public TrimmedKeywordRunnable(SearchViewModel2 searchViewModel2, String keyword) {
        this.viewModel = searchViewModel2;
        this.keyword = keyword;
    }

    @Override
    public final void run() {
        SearchViewModel2 searchViewModel2 = this.viewModel;
        String keyword = this.keyword;
        Intrinsics.checkNotNullParameter(searchViewModel2, "this$0");
        Intrinsics.checkNotNullParameter(keyword, "$keyword");
        searchViewModel2.repository.endSession(kotlin.text.StringsKt.trim((CharSequence) keyword).toString());
    }
}
