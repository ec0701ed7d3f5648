/*
 * Click handler for one entry in a keyword list. On click it reads the keyword at its stored
 * position and wraps it with the fragment's SearchViewModel in a SearchKeywordRunnable. It runs
 * that action on RxJava's computation scheduler without waiting, then reports the click to the
 * analytics tracker.
 */
package net.lorrefen.freenovel.app.search;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;
import java.util.Objects;


public final class HintKeywordClickListener
implements View.OnClickListener {
    public final SearchHintFragment fragment;
    public final List keywords;
    public final int position;

    public HintKeywordClickListener(SearchHintFragment searchHintFragment, List list, int position) {
        this.fragment = searchHintFragment;
        this.keywords = list;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SearchHintFragment fragment = this.fragment;
        List keywords = this.keywords;
        int position = this.position;
        int defaultIndex = SearchHintFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(keywords, "$keywords");
        SearchViewModel viewModel = fragment.getMViewModel();
        // The position is fixed at construction, so a list that has shrunk since then makes get
        // throw IndexOutOfBoundsException; the element must be a String.
        String keyword = (String) keywords.get(position);
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        SearchKeywordRunnable action = new SearchKeywordRunnable(viewModel, keyword);
        // Fire and forget: subscribe() with no observer returns at once, and any error from the
        // action goes to RxJava's global error handler.
        io.reactivex.Completable.fromAction(action).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).subscribe();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
