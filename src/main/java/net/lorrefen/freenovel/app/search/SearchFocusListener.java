/*
 * When the search field loses focus, trims the field's text, saves a non-empty result as a keyword
 * through the activity's view model and hides the soft keyboard. It reads the activity's mBinding
 * and textChangeObservable fields when the event arrives. Both must be set before focus can be
 * lost, or a Kotlin UninitializedPropertyAccessException is thrown. Gaining focus does nothing.
 */
package net.lorrefen.freenovel.app.search;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.binding.SearchActivityBinding;

import group.deny.free.util.AppUtils;

public final class SearchFocusListener
implements View.OnFocusChangeListener {
    public final SearchActivity activity;

    public SearchFocusListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        SearchActivity activity = this.activity;
        int startIndex = SearchActivity.START_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (!hasFocus) {
            SearchActivityBinding binding = activity.mBinding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            // A null text becomes the string "null" here, not an empty string.
            String text = String.valueOf(binding.searchView.getText());
            // Trim characters <= ' ' from both ends
            int end = text.length() - 1;
            int start = 0;
            boolean startFound = false;
            while (start <= end) {
                // The first phase moves start forward past blanks, and the first non-blank
                // switches to moving end backward. For "  ab " start stops at 2 and end at 3,
                // giving "ab". All-blank text leaves start past end, so the keyword is empty.
                boolean blank = Intrinsics.compare(text.charAt(!startFound ? start : end), 32) <= 0;
                if (!startFound) {
                    if (!blank) {
                        startFound = true;
                        continue;
                    }
                    start++;
                    continue;
                }
                if (!blank) {
                    break;
                }
                end--;
            }
            String keyword = text.subSequence(start, end + 1).toString();
            // Blank input never reaches saveKeyword.
            if (keyword.length() > 0) {
                SearchViewModel2 viewModel = activity.textChangeObservable;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                    throw null;
                }
                viewModel.saveKeyword(keyword);
            }
            SearchActivityBinding currentBinding = activity.mBinding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            // The keyboard is hidden whether or not a keyword was saved.
            AppUtils.toggleSoftInput(currentBinding.searchView, false);
        }
    }
}
