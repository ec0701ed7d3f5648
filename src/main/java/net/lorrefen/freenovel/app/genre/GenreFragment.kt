/*
 * Builds the genre grid screen and keeps it in sync with GenreViewModel. When the view is created
 * it sets up the toolbar, a two-column grid with 16dp spacing, a state helper for empty and error
 * content, pull-to-refresh and the item click listener. Last, it subscribes on the main thread to
 * the view model's BehaviorSubject, which replays its latest value, so a recreated view gets the
 * last result without a new request. That subscription lives only as long as the view, because
 * onDestroyView clears it. The screen also reports its name and properties through
 * ScreenAutoTracker.
 */
package net.lorrefen.freenovel.app.genre

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.GenrePageBinding
import com.applovin.exoplayer2.a.x_2
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import decoration.GridSpacingDecoration
import io.reactivex.internal.functions.Functions
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.ConsumerDispatcher
import net.lorrefen.freenovel.app.bookdetail.index.ActionClickListener
import net.lorrefen.freenovel.app.discover.ViewClickDispatcher
import net.lorrefen.freenovel.widgets.DefaultStateHelper
import org.json.JSONObject
import refresh.RefreshObservable
import app.ui.DimenUtils

class GenreFragment : BaseFragment<ViewBinding>(), ScreenAutoTracker {

    /**
     * Created lazily through the Factory and scoped to this fragment, so it outlives view
     * recreation and its load in init runs once per fragment instance.
     */
    val mViewModel by lazy {
        ViewModelProvider(this, GenreViewModel.Factory()).get(GenreViewModel::class.java)
    }
    val mAdapter by lazy { GenreAdapter() }
    /**
     * Assigned only in onViewCreated; reading it or mStateHelper before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stateHelper: DefaultStateHelper
    val mStateHelper get() = stateHelper
    val adapter get() = mAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base class types the binding as ViewBinding, so it is cast to the concrete
        // GenrePageBinding; it must be non-null by this point or the !! throws.
        with(mBinding!! as GenrePageBinding) {
            toolbar.setNavigationOnClickListener(ViewClickDispatcher(this@GenreFragment, 2))
            genrePageList.apply {
                // The span count of 2 matches the first argument to GridSpacingDecoration below,
                // so the spacing is computed for the same column count.
                layoutManager = GridLayoutManager(requireContext(), 2)
                adapter = mAdapter
                addItemDecoration(
                    GridSpacingDecoration(
                        2,
                        DimenUtils.dpToPx(16.0f).toInt(),
                        DimenUtils.dpToPx(16.0f).toInt(),
                        true
                    )
                )
            }
            stateHelper = DefaultStateHelper(genrePageState).apply {
                setEmptyContent(R.drawable.img_list_empty_state, "There is Nothing.")
                setDefaultErrorContent("Something went wrong", ActionClickListener(this@GenreFragment, 3))
            }
            RefreshObservable(genrePageRefresh)
                .subscribe(ConsumerDispatcher(this@GenreFragment, 9))
            genrePageList.addOnItemTouchListener(GenreItemClickListener(this@GenreFragment))
            // hide() exposes the subject as a plain Observable, so this subscriber cannot push
            // values into it.
            val genresSubject = mViewModel.genresSubject
            val disposable = genresSubject.hide()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(x_2(this@GenreFragment, 4))
            // Kept with the fragment's disposables so onDestroyView can drop it and no update
            // reaches a destroyed binding.
            disposables.addAll(disposable)
        }
    }

    override fun onDestroyView() {
        // Runs before super so the subscription stops before the base class tears down the view.
        disposables.clear()
        super.onDestroyView()
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        return GenrePageBinding.bind(inflater.inflate(R.layout.genre_frag, parent, false))
    }

    override fun getScreenUrl(): String {
        return "genres"
    }

    override fun getTrackProperties(): JSONObject {
        return androidx.emoji2.text.flatbuffer.a_2.c("\$title", "genres")
    }

    companion object {
        /**
         * GenreItemClickListener reads this value.
         */
        const val DEFAULT_PAGE = 0
    }
}
