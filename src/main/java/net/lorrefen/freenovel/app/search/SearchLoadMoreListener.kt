/*
 * Loads more search results when the base scroll listener calls fetchMoreData: it marks a load as
 * running, shows the controller's load-more footer and asks the view model's repository for the
 * current page of its keyword.
 */
package net.lorrefen.freenovel.app.search

import androidx.recyclerview.widget.RecyclerView
import com.applovin.exoplayer2.a.x_2
import net.lorrefen.freenovel.app.home.model_helpers.LoadMoreRecyclerViewScrollListener

class SearchLoadMoreListener(
    val fragment: SearchResultFragment,
    layoutManager: RecyclerView.LayoutManager
) : LoadMoreRecyclerViewScrollListener(layoutManager) {
    override fun fetchMoreData() {
        setIsLoadMore(true)
        fragment.mController.showLoadMore()
        val viewModel = fragment.mViewModel
        val keyword = viewModel.keyword
        // Errors become an error resource, so subscribe() with no error handler never reaches
        // RxJava's global handler, and the success callback sees both outcomes; the subscription
        // lives in the view model's disposables.
        val request = viewModel.repository.fetchSession(keyword, viewModel.page, false)
            .map { app.common.data.ComponentResource.success(it) }
            .onErrorReturn { app.common.data.ComponentResource.error(it) }
        request.doOnSuccess(x_2(viewModel, 14))
            .subscribe()
            .also { viewModel.disposables.add(it) }
    }
}
