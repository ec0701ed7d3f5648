/*
 * RxJava consumer that saves the keyword captured at construction through
 * SearchViewModel2.saveKeyword each time a Pagination is emitted, so one save happens per emitted
 * page.
 */
package net.lorrefen.freenovel.app.search;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;

import app.model2.Pagination;

public final class KeywordConsumer
implements Consumer {
    public final SearchViewModel2 viewModel;
    public final String keyword;

    public KeywordConsumer(SearchViewModel2 searchViewModel2, String keyword) {
        this.viewModel = searchViewModel2;
        this.keyword = keyword;
    }

    @Override
    public final void accept(Object object) {
        SearchViewModel2 searchViewModel2 = this.viewModel;
        String keyword = this.keyword;
        // The page contents are never read; the cast only checks that the item is a Pagination.
        Pagination pagination = (Pagination) object;
        Intrinsics.checkNotNullParameter(searchViewModel2, "this$0");
        Intrinsics.checkNotNullParameter(keyword, "$keyword");
        searchViewModel2.saveKeyword(keyword);
    }
}
