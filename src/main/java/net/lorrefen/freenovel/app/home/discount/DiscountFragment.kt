/*
 * Shows discounted books in a pull-to-refresh list, wiring a DiscountAdapter, spacing, empty and
 * error states, item clicks and load-more to a DiscountViewModel scoped to this fragment. The
 * ViewModel is created lazily on first use in onViewCreated, and that creation starts its first
 * page load. Its state stream is observed on the main thread into BookListConsumer until
 * onDestroyView disposes the subscriptions.
 */
package net.lorrefen.freenovel.app.home.discount

import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.click.ActionClickListener
import com.richnovel.app.R
import com.elritix.data.BookListConsumer
import app.binding.RefreshListBinding
import io.reactivex.internal.functions.Functions
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.app.bookdetail.index.ClickDispatchListener
import net.lorrefen.freenovel.widgets.DefaultStateHelper

class DiscountFragment : BaseFragment<ViewBinding>() {

    /**
     * Missing arguments, or arguments without the key, give DEFAULT_DISCOUNT_ID, which is 0.
     */
    private val idLazy = lazy { arguments?.getInt("discount_id", DEFAULT_DISCOUNT_ID) ?: DEFAULT_DISCOUNT_ID }

    lateinit var stateHelper: DefaultStateHelper

    /**
     * The adapter is lazy on the fragment, so one instance is reused if the view is rebuilt.
     */
    private val adapterLazy = lazy {
        DiscountAdapter()
    }

    val adapter get() = adapterLazy.value

    /**
     * Scoped to this fragment through ViewModelProvider, so the Factory and its id are used only
     * when no instance exists yet.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(
            this, DiscountViewModel.Factory(
                idLazy.value
            )
        ).get(DiscountViewModel::class.java)
    }

    val viewModel get() = viewModelLazy.value

    override fun onDestroyView() {
        disposables.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!! as RefreshListBinding).recyclerView.layoutManager = LinearLayoutManager(requireContext())
        (binding!! as RefreshListBinding).recyclerView.adapter = this.adapter
        (binding!! as RefreshListBinding).recyclerView.addItemDecoration(DiscountItemDecoration())

        stateHelper = DefaultStateHelper((binding!! as RefreshListBinding).statusLayout).apply {
            setEmptyContent(R.drawable.img_list_empty_state, "There is Nothing.")
            setDefaultErrorContent("Something went wrong", ActionClickListener(this@DiscountFragment, 3))
        }

        (binding!! as RefreshListBinding).recyclerView.addOnItemTouchListener(DiscountItemClickListener(this))

        (binding!! as RefreshListBinding).refreshLayout.setOnRefreshListener(DiscountRefreshListener(this))

        (binding!! as RefreshListBinding).toolbar.setNavigationOnClickListener(ClickDispatchListener(this, 3))

        // Each load-more trigger calls loadPage, which requests with the ViewModel's current page.
        adapter.setOnLoadMoreListener({ viewModel.loadPage() }, (binding!! as RefreshListBinding).recyclerView)

        val state = viewModel.state
        // state is a BehaviorSubject, so a new subscription receives the latest result at once;
        // hide keeps this side from reaching the subject itself.
        disposables.addAll(
            state.hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(BookListConsumer(this, 11))
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        RefreshListBinding.bind(inflater.inflate(R.layout.discount_list_frag, null, false))

    companion object {
        const val DEFAULT_STATE = 0
        const val DEFAULT_DISCOUNT_ID = 0
    }
}
