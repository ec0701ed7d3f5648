/*
 * Loads the next history page when the scroll listener asks for more. It marks loading, shows the
 * load-more row, and fetches with the controller's getMoreBooksSize().
 */
package net.lorrefen.freenovel.app.home

import androidx.recyclerview.widget.RecyclerView
import com.applovin.exoplayer2.a.x_2
import net.lorrefen.freenovel.app.home.model_helpers.LoadMoreRecyclerViewScrollListener

class HomeLoadMoreListener(
    private val homeFragment: HomeFragmentNew,
    layoutManager: RecyclerView.LayoutManager
) : LoadMoreRecyclerViewScrollListener(layoutManager) {
    override fun fetchMoreData() {
        homeFragment.loadMoreListener.setIsLoadMore(true)
        val controller = homeFragment.homeController
        controller.showLoadMore()
        val viewModel = homeFragment.viewModel
        // Empty pages become Empty, others become Success, and errors become an Error resource, so
        // subscribe() needs no error handler; the disposable is cleared along with the view model.
        val disposable = viewModel.repository.fetchHistoryPage(controller.getMoreBooksSize())
            .map { app.common.data.ComponentResource(if (it.isEmpty()) app.common.data.ResourceState.Empty else app.common.data.ResourceState.Success, it) }
            .onErrorReturn { app.common.data.ComponentResource(app.common.data.ResourceState.Error(it)) }
            .doOnSuccess(x_2(viewModel, 6))
            .subscribe()
        viewModel.disposables.add(disposable)
    }
}
