/*
 * Shows the user's reading history as a list and lets them select and delete entries in an edit
 * mode. Each resume reloads the history through `HistoryViewModel`, and every `bookListSubject`
 * emission replaces the adapter data and switches between the empty and content states. Edit mode
 * is turned on and off through `editModeSubject`. The toolbar menu, the cancel button and
 * `LibraryEditViewModel` actions all push into that subject, and one observer restyles the toolbar
 * and the adapter. Selection lives in `HistorySelectAdapter`, whose count feeds the toolbar title,
 * and the delete button opens a dialog whose listener receives this fragment. Every Rx
 * subscription goes into `disposables`.
 */
package net.lorrefen.freenovel.app.history

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.n0_2
import com.jakewharton.rxbinding3.view.clicks
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import app.binding.HistoryBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.app.library.LibraryEditViewModel
import net.lorrefen.freenovel.app.library.shelf.ShelfGridItemDecoration
import net.lorrefen.freenovel.app.main.MainViewModel
import net.lorrefen.freenovel.widgets.DefaultStateHelper
import group.deny.free.widgets.StatusLayout
import app.model2.BookAndExtension
import app.model2.ReadLogItem
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class HistoryFragment : BaseFragment<HistoryBinding>(), ScreenAutoTracker {
    /**
     * Scoped to this fragment, so the history data and the edit-mode subject last as long as this
     * screen does.
     */
    val mViewModel: HistoryViewModel by viewModels { HistoryViewModel.HistoryViewModelFactory() }
    /**
     * Scoped to this fragment rather than the activity, and created lazily on first use.
     * `historyViewModel()` and `libraryViewModel` both return this same instance.
     */
    private val mEditStatusViewModel: LibraryEditViewModel by lazy {
        ViewModelProvider(
            this,
            LibraryEditViewModel.LibraryEditViewModelFactory()
        )[LibraryEditViewModel::class.java]
    }
    fun historyViewModel() = mEditStatusViewModel
    /**
     * Scoped to the activity, so `navigationState` is the instance other screens of that activity
     * share.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            MainViewModel.MainViewModelFactory()
        )[MainViewModel::class.java]
    }
    /**
     * Built once and reused for every delete. The hint text reaches the dialog through the
     * `tips_des` argument.
     */
    val mDeleteDialog: HistoryDeleteDialog by lazy {
        val hint = getString(R.string.library_delete_history_dialog_hint)
        HistoryDeleteDialog().apply {
            arguments = Bundle().apply { putString("tips_des", hint) }
        }
    }
    val mAdapter by lazy { HistorySelectAdapter() }
    private var stateHelper: DefaultStateHelper? = null
    val libraryViewModel get() = mEditStatusViewModel

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): HistoryBinding {
        return HistoryBinding.inflate(inflater)
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The shared bookshelf menu is reused here, with its history entry hidden.
        binding!!.toolbar.inflateMenu(R.menu.bookshelf_manager_menu)
        binding!!.toolbar.menu.findItem(R.id.bookshelf_manager_history).isVisible = false
        binding!!.toolbar.setNavigationOnClickListener {
            onBackButtonClick(this, it)
        }
        // Returns true for every item, so any menu click counts as handled, even one that is not
        // the edit item.
        binding!!.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.bookshelf_manager_edit) {
                mViewModel.editModeSubject.onNext(true)
            }
            true
        }

        binding!!.list.isNestedScrollingEnabled = false
        binding!!.list.layoutManager = LinearLayoutManager(requireContext())
        binding!!.list.setHasFixedSize(true)
        // Without an item animator, the many `notifyItemChanged` calls during selection redraw
        // rows in place with no change animation.
        binding!!.list.itemAnimator = null
        binding!!.list.adapter = mAdapter
        binding!!.list.addItemDecoration(ShelfGridItemDecoration())
        binding!!.list.addOnItemTouchListener(HistoryItemClickListener(this))
        binding!!.list.addOnItemTouchListener(HistoryItemLongClickListener(this))

        // The error state's retry action loads the history again.
        stateHelper = DefaultStateHelper(binding!!.stateLayout).apply {
            setEmptyContent(
                R.drawable.img_library_empty_state,
                "There is Nothing."
            )
            setDefaultErrorContent("Something went wrong") {
                mViewModel.loadHistory()
            }
        }
        // Set on every view creation, because the dialog instance outlives the fragment's view.
        mDeleteDialog.listener = HistoryDeleteConfirmListener(this)

        binding!!.stateLayout.findStateView(StatusLayout.State.EMPTY, R.id.state_empty_action)
            .setOnClickListener {
                // History has its own activity: closing it goes back to the main screen.
                requireActivity().finish()
            }
        disposables.add(
            binding!!.selectAll.clicks().subscribe {
                // Works as a toggle. With 5 rows, 5 selected ids clear the selection, while 3
                // selected ids rebuild both sets to hold all 5. With one header, the stored
                // positions are 1 to 5.
                if (mAdapter.selectedIds.size >= mAdapter.data.size) {
                    mAdapter.clearSelection()
                } else {
                    mAdapter.selectedIds.clear()
                    mAdapter.selectedPositions.clear()
                    mAdapter.data.forEachIndexed { index, book ->
                        // Adapter positions, as toggleSelection stores them.
                        mAdapter.selectedIds.add(book.bookId)
                        mAdapter.selectedPositions.add(index + mAdapter.headerLayoutCount)
                        mAdapter.notifyItemChanged(index + mAdapter.headerLayoutCount)
                    }
                    // Publishing the count updates the toolbar title through the observer below.
                    mAdapter.selectedCount.subject.onNext(mAdapter.selectedIds.size)
                }
            }
        )
        disposables.add(
            binding!!.cancelButton.clicks()
                .subscribe { mViewModel.editModeSubject.onNext(false) }
        )
        // Outside edit mode the title is left alone, because the edit-mode observer sets the plain
        // history title there.
        mAdapter.selectedCount.subject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { count ->
                // In edit mode the toolbar shows the count in place of the title.
                if (mAdapter.editMode) binding!!.toolbar.title = getString(R.string.library_selected_count_title, count)
            }.also { disposables.add(it) }
        // Each emission swaps in the whole list, mapped to `ReadLogItem` rows. An empty list shows
        // the empty state but still clears the adapter.
        mViewModel.bookListSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { data ->
                if (data.isEmpty()) {
                    stateHelper?.showEmpty()
                } else {
                    stateHelper?.showContent()
                }
                mAdapter.setNewData(data.map { it.readLog })
            }.also { disposables.add(it) }
        // Runs on the main thread for each edit-mode change. While editing, the toolbar hides the
        // edit item, the back icon and the title, and the select/cancel group appears.
        mViewModel.editModeSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { edit ->
                binding!!.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible = !edit
                binding!!.toolbar.navigationIcon = if (edit) {
                    null
                } else {
                    ContextCompat.getDrawable(requireContext(), R.drawable.auotx_ic_arrow_black)
                }
                binding!!.toolbar.title = if (edit) {
                    null
                } else {
                    getString(R.string.history_title)
                }
                binding!!.selectGroup.isVisible = edit
                // The posted block runs after `editMode` is assigned below, so the rows it rebinds
                // already show or hide their checkboxes for the new mode.
                binding!!.list.post {
                    if (mAdapter.selectedCount.value == 0) mAdapter.notifyDataSetChanged()
                }
                mAdapter.editMode = edit
            }
            .subscribe()
            .also { disposables.add(it) }
        // The dialog opens only when at least one row is selected and edit mode is on. Otherwise a
        // click does nothing.
        binding!!.deleteButton.clicks()
            .subscribe {
                if (mAdapter.selectedIds.isNotEmpty()) {
                    if (mAdapter.editMode) {
                        mDeleteDialog.show(childFragmentManager, "HISTORY_DELETE")
                    }
                }
            }.also { disposables.add(it) }
        disposables.add(
            mEditStatusViewModel.observeAction()
                .doOnNext { action ->
                    // Action 3 is a switch of edit mode; the others are not edit states.
                    if (action == 3) mViewModel.editModeSubject.onNext(mEditStatusViewModel.isEditMode)
                }
                .subscribe()
        )
        // When `select` is true, every position not already recorded is added, the whole list is
        // rebound and the new count is published. When it is false, the selection is cleared.
        disposables.add(
            mEditStatusViewModel.selectAllSubject
                .hide()
                .doOnNext { select ->
                    if (select) {
                        for (index in 0 until mAdapter.itemCount) {
                            if (!mAdapter.selectedPositions.contains(index)) {
                                mAdapter.getItem(index).apply {
                                    mAdapter.selectedIds.add(bookId)
                                    mAdapter.selectedPositions.add(index)
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged()
                        mAdapter.selectedCount.subject.onNext(mAdapter.selectedIds.size)
                    } else {
                        mAdapter.clearSelection()
                    }
                }
                .subscribe()
        )
        n0_2.x()
    }

    /**
     * Screen name and `$title` property reported to the Sensors analytics SDK for automatic screen
     * tracking.
     */
    override fun getScreenUrl(): String = "history"

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "history")
    }

    override fun onResume() {
        super.onResume()

        // Dispatch a small upward nested scroll on the list
        binding!!.list.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
        binding!!.list.dispatchNestedScroll(
            0,
            -24,
            0,
            0,
            null
        )
        binding!!.list.stopNestedScroll()

        // The reload runs 300 ms after every resume on RxJava's default timer scheduler, which is
        // off the main thread. The `observeOn` in the list observer is what brings the result back
        // to the UI.
        disposables.add(
            Observable.timer(
                300,
                TimeUnit.MILLISECONDS
            )
                .doOnNext {
                    mViewModel.loadHistory()
                }
                .subscribe()
        )
    }

    companion object {
        const val INITIAL_STATE = 0

        /**
         * The navigation state is emitted from `lifecycleScope`, whose main-immediate dispatcher
         * starts the emit at once. After that the activity is finished and the click is reported
         * to analytics.
         */
        fun onBackButtonClick(
            fragment: HistoryFragment,
            view: View,
        ) {
            fragment.lifecycleScope.launch {
                fragment.mainViewModel.navigationState.emit(
                    Triple(
                        1,
                        INITIAL_STATE,
                        false
                    )
                )
            }
            // History has its own activity, so going back closes it.
            fragment.activity?.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}

/**
 * The history row of a book: the chapter last read, the position in it and when it was read.
 */
private val BookAndExtension.readLog: ReadLogItem
    get() = ReadLogItem(
        book.id, book.name, extension.chapterId, extension.chapterTitle, book.chapterCount,
        extension.indexPosition, extension.chapterPosition, extension.readTime.toInt(), book.cover?.vert
    )
