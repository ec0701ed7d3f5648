/*
 * Loads the next ranking page when the scroll listener asks for more data, unless the list adapter
 * is still empty.
 */
package net.lorrefen.freenovel.app.ranking

import androidx.recyclerview.widget.RecyclerView
import net.lorrefen.freenovel.app.home.model_helpers.LoadMoreRecyclerViewScrollListener

class RankingScrollListener(
    private val fragment: RankingNewFragment,
    mLinearLayoutManager: RecyclerView.LayoutManager,
) : LoadMoreRecyclerViewScrollListener(mLinearLayoutManager) {
    override fun fetchMoreData() {
        if (fragment.mController.adapter.itemCount != 0) {
            // The next page is the view model's current page plus one, so page 2 fetches page 3.
            fragment.fetchRanking(fragment.viewModel.page + 1)
        }
    }

}
