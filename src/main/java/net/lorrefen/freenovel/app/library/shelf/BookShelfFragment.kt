/*
 * Shows the user's library books in a three-column grid and switches the area between loading,
 * empty and content states, with a multi-select edit mode for deleting books. Book lists and
 * loading flags come from the fragment-scoped LibraryRecommendViewModel and are handled on the
 * main thread by onBooks and onLoadingStateChange. Edit mode lives in the activity-scoped
 * LibraryEditViewModel, which the click listeners also read and change, and its action stream
 * becomes enter or exit actions applied to the adapter. The delete button opens a confirmation
 * dialog that hands the adapter's selected ids back to the library view model.
 */
package net.lorrefen.freenovel.app.library.shelf

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.LibraryListBinding
import ui.click.ViewClickObservable
import group.deny.free.util.showToast
import com.airbnb.epoxy.ViewLifecycleHooks
import com.richnovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import app.model2.BookAndExtension
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.app.library.LibraryDeleteDialog
import net.lorrefen.freenovel.app.library.LibraryEditViewModel
import net.lorrefen.freenovel.app.library.LibraryRecommendViewModel
import net.lorrefen.freenovel.app.main.MainViewModel
import net.lorrefen.freenovel.widgets.DefaultStateHelper

class BookShelfFragment : BaseFragment<LibraryListBinding>() {

    /**
     * Assigned in onViewCreated before any subscription is made, because onBooks and
     * onLoadingStateChange use it; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var stateHelper: DefaultStateHelper

    val adapter: ShelfAdapter by lazy {
        ShelfAdapter()
    }

    val libraryViewModel: LibraryRecommendViewModel by viewModels {
        LibraryRecommendViewModel.LibraryRecommendViewModelFactory()
    }

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance; lazy
     * because requireActivity only works once the fragment is attached.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.MainViewModelFactory()).get(MainViewModel::class.java)
    }

    /**
     * Activity-scoped, so the edit mode seen here is the one the click listeners read and toggle
     * through this property.
     */
    val editStatusViewModel: LibraryEditViewModel by lazy {
        ViewModelProvider(
            requireActivity(), LibraryEditViewModel.LibraryEditViewModelFactory())
            .get(LibraryEditViewModel::class.java)
    }

    /**
     * Built on first use and reused for every delete, with its hint text passed through the
     * arguments bundle.
     */
    private val deleteDialog: LibraryDeleteDialog by lazy {
        LibraryDeleteDialog().apply {
            arguments = Bundle().apply {
                putString("tips_des", this@BookShelfFragment.getString(R.string.library_delete_dialog_hint))
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LibraryListBinding = LibraryListBinding.bind(
        inflater.inflate(R.layout.fragment_book_shelf_layout, container, false)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            shelfList.isNestedScrollingEnabled = false
            shelfList.layoutManager = GridLayoutManager(requireContext(), 3)
            // With no item animator, a row redrawn by notifyItemChanged after a selection toggle
            // changes without an animation.
            shelfList.itemAnimator = null
            shelfList.adapter = adapter
            adapter.openLoadAnimation()
            shelfList.addItemDecoration(ShelfGridItemDecoration())
            shelfList.addOnItemTouchListener(ShelfItemClickListener(this@BookShelfFragment))
            shelfList.addOnItemTouchListener(ShelfItemLongClickListener(this@BookShelfFragment))
        }
        stateHelper = DefaultStateHelper(binding!!.libraryListState).apply {
            setEmptyContentWithBackground(
                R.drawable.img_library_empty_state,
                "You have no stories in your library.",
                Color.parseColor("#F7F8FC")
            )
            setDefaultErrorContent("Something went wrong") { }
        }
        // Nothing is attached when the empty view or its action button is absent.
        binding!!.libraryListState.emptyView?.findViewById<TextView>(com.richnovel.app.R.id.state_empty_action)?.setOnClickListener(
            ::onEmptyActionClick)

        ViewClickObservable(binding!!.shelfDelete).subscribe(::onDeleteClick).apply { disposables.add(this) }
        adapter.selectedCountSubject.subject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
        }.apply { disposables.add(this) }
        libraryViewModel.booksSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe(::onBooks).apply {
            disposables.add(this)
        }
        libraryViewModel.loadingSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext(::onLoadingStateChange).subscribe().apply {
            disposables.add(this)
        }
        // Only action value 3 is handled, and the map reads isEditMode at emission time, so the
        // resulting action follows the view model's current mode rather than anything carried by
        // the event.
        editStatusViewModel.observeAction().filter { it == 3 }.map { LibraryEditAction.of(editStatusViewModel.isEditMode) }.doOnNext(::onAction).subscribe().apply { disposables.add(this) }
        ViewLifecycleHooks.onViewCreated()
    }

    private fun onDeleteClick(unit: Unit) {
        if (adapter.selectedIds.isNotEmpty()) {
            // The listener is set again on each click and reads selectedIds only when the user
            // confirms, checking again for an empty set, so a selection cleared while the dialog
            // is open sends nothing.
            deleteDialog.setOnConfirmListener { alsoClearCache ->
                if (adapter.selectedIds.isNotEmpty()) libraryViewModel.addBooksToLibrary(adapter.selectedIds, alsoClearCache, true) }
            deleteDialog.show(childFragmentManager, "LibraryDeleteDialog")
        } else {
            showToast(requireContext(), getString(R.string.library_error_no_book_selected))
        }
    }

    /**
     * An empty list clears the adapter's rows and switches to the empty state.
     */
    private fun onBooks(books: List<BookAndExtension>) {
        if (books.isNotEmpty()) {
            adapter.setNewData(books.toMutableList())
            stateHelper.showContent()
        } else {
            adapter.setNewData(books.toMutableList())
            stateHelper.showEmpty()
        }
    }

    /**
     * When loading ends, the state follows the rows onBooks last set: no rows shows the empty
     * state, anything else shows content.
     */
    private fun onLoadingStateChange(loading: Boolean) {
        if (loading) {
            stateHelper.showLoading()
        } else {
            if (adapter.data.isEmpty()) {
                stateHelper.showEmpty()
            } else {
                stateHelper.showContent()
            }
        }
    }

    fun onEmptyActionClick(v: View) {
        // emit suspends, so it runs in a coroutine tied to the fragment's lifecycle and is
        // cancelled with it.
        lifecycleScope.launch {
            mainViewModel.navigationState.emit(Triple(1, 0, false))
        }
    }

    private fun onAction(action: LibraryEditAction) {
        when (action) {
            is LibraryEditAction.EnterEditMode -> {
                adapter.editMode = true
                // Every row is rebound to pick up the new shadow visibility; clearSelection then
                // drops earlier picks and rebinds again.
                adapter.notifyDataSetChanged()
                if (action.clear) {
                    adapter.clearSelection()
                }
            }
            is LibraryEditAction.ExitEditMode -> {
                adapter.editMode = false
                adapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        const val INITIAL_MODE = 0
    }
}
