/*
 * Shows the user's library shelf as a three-column grid with a recommend banner, an optional
 * banner ad, and an edit mode for selecting and deleting books. onViewCreated wires everything:
 * RxJava subscriptions on the view models' subjects push books, recommendations, loading and
 * selection counts into the views, and those added to disposables are cleared in onDestroyView.
 * Edit mode is driven through the activity-scoped LibraryEditViewModel, whose action stream calls
 * setEditMode, which flips the toolbar, select bar, banner and adapter together. Deletes go
 * through one lazily built LibraryDeleteDialog whose confirm listener is replaced before each
 * show, ending in viewModel.addBooksToLibrary.
 */
package net.lorrefen.freenovel.app.library

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.content.Intent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import action.ActionPopupTracker
import app.binding.LibraryShelfBinding
import group.deny.free.util.showToast
import com.airbnb.epoxy.n0_2
import com.applovin.mediation.ads.MaxAdView
import com.jakewharton.rxbinding3.view.clicks
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import app.model2.ActOperation
import app.model2.ActOperationList
import net.lorrefen.freenovel.AdBindingFragment
import net.lorrefen.freenovel.ads.AdState
import net.lorrefen.freenovel.app.history.HistoryActivity
import net.lorrefen.freenovel.app.library.shelf.ShelfAdapter
import net.lorrefen.freenovel.app.library.shelf.ShelfDiffCallback
import net.lorrefen.freenovel.app.library.shelf.ShelfGridItemDecoration
import net.lorrefen.freenovel.app.main.MainViewModel
import net.lorrefen.freenovel.widgets.DefaultStateHelper
import group.deny.free.widgets.StatusLayout
import org.json.JSONObject
import elritix.io.component.widget.BannerView

class LibraryFragment : AdBindingFragment<LibraryShelfBinding>(), ScreenAutoTracker {

    companion object {
        const val defaultSourceId  = 0
    }

    /**
     * Last recommend result from resultSubject; setEditMode reads it to decide whether the
     * recommend banner card may be shown again.
     */
    var books: ActOperationList? = null
    /**
     * Local mirror of edit mode, written only in setEditMode; the back handler and the recommend
     * banner subscription read it.
     */
    private var editMode = false
    /**
     * Screen properties for the analytics auto-tracker; the dollar sign is escaped so Kotlin does
     * not read $title as a string template.
     */
    override fun getTrackProperties(): JSONObject {
        return JSONObject().also {
            it.put("\$title","library")
        }
    }

    /**
     * Applies one edit-mode value to the whole screen: the select buttons and select group show in
     * edit mode, the toolbar hides, the adapter switches and its selection is cleared. The main
     * view model's visibilitySubject gets the opposite value, so entering edit mode emits false.
     * The recommend banner card only changes when books holds a non-empty list; with no
     * recommendations it keeps its current visibility.
     */
    fun setEditMode(editModeNew: Boolean) {
        binding!!.run {
            selectAll.isVisible = editModeNew
            selectCancel.isVisible = editModeNew
            toolbar.isVisible = !editModeNew
            // Fires only on the true-to-false transition, so it has to be checked before editMode
            // is overwritten just below.
            if (editMode && !editModeNew) {
                n0_2.A()
            }
            editMode = editModeNew
            mainViewModel.visibilitySubject.onNext(!editModeNew)
            val currentBooks = books
            if (currentBooks != null && currentBooks.list.isNotEmpty()) {
                recommendBannerCard.isVisible = !editModeNew
            }
            selectGroup.isVisible = editModeNew
            adapter.editMode = editModeNew
            adapter.clearSelection()
        }
    }

    // 推荐书籍
    val viewModel: LibraryRecommendViewModel by viewModels { LibraryRecommendViewModel.LibraryRecommendViewModelFactory() }

    // 删除对话框
    val deleteDialog: LibraryDeleteDialog by lazy {
        // A single dialog is built on first use and then reused; DeleteAction and onDeleteClick
        // each replace its confirm listener before showing it, so only the listener set last
        // fires. The hint text travels in the "tips_des" argument.
        val tips = getString(R.string.library_delete_dialog_hint)
        LibraryDeleteDialog().apply {
            arguments = Bundle().also { it.putString("tips_des", tips) }
        }
    }

    // 页面状态控制
    var stateHelper: DefaultStateHelper? = null

    // 列表适配器
    val adapter: ShelfAdapter by lazy { ShelfAdapter() }

    /**
     * Scoped to the activity, so this fragment gets the same MainViewModel instance as anything
     * else using that activity's store; requireActivity throws if this is first touched while
     * detached.
     */
    private val mainViewModel: MainViewModel by lazy {
        requireActivity().run {
            MainViewModel.MainViewModelFactory().let { factory: MainViewModel.MainViewModelFactory ->
                ViewModelProvider(this, factory).get(MainViewModel::class.java)
            }
        }
    }

    /**
     * Also activity-scoped, so edit toggles made elsewhere in the same activity reach this
     * fragment through observeAction.
     */
    val editStatusViewModel: LibraryEditViewModel by lazy {
        requireActivity().run {
            LibraryEditViewModel.LibraryEditViewModelFactory().let { factory ->
                ViewModelProvider(this, factory).get(LibraryEditViewModel::class.java)
            }
        }
    }


    /**
     * Registers a back handler tied to this fragment's lifecycle, so that in edit mode Back leaves
     * edit mode instead of leaving the screen.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (editMode) {
                    isEnabled = true
                    // Toggles the shared edit state, and also applies false locally at once
                    // through setEditMode.
                    editStatusViewModel.toggleEditMode()
                    setEditMode(false)
                    if (!editMode) {
                        binding!!.run {
                            toolbar.menu.findItem(R.id.bookshelf_manager_history).setVisible(true)
                            // The edit item stays visible only while the shelf holds at least one
                            // book.
                            toolbar.menu.findItem(R.id.bookshelf_manager_edit).setVisible(adapter.data.size != 0)
                        }
                    } else {

                        binding!!.run {
                            toolbar.menu.findItem(R.id.bookshelf_manager_history).setVisible(false)
                            toolbar.menu.findItem(R.id.bookshelf_manager_edit).setVisible(adapter.data.size != 0)
                        }
                    }
                } else {
                    // Outside edit mode the callback disables itself and re-dispatches Back, so
                    // the next handler or the activity default runs, then re-enables itself;
                    // without the disable it would receive its own dispatch again.
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        })
    }
    var adView: MaxAdView? = null

    /**
     * The ad view outlives the fragment's view, so it is destroyed only when the fragment itself
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        val nativeBdAd = adView
        if (nativeBdAd != null) {
            nativeBdAd.destroy()
        }
    }

    /**
     * Clears the Rx subscriptions before the views go, then detaches the retained ad view from its
     * old container, because an Android view that still has a parent cannot be added to the next
     * view's adContainer.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
        val nativeBdAd = adView
        if (nativeBdAd != null) {
            val parent = nativeBdAd.parent
            if (parent != null) {
                if (parent is ViewGroup) {
                    parent.removeAllViews()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            toolbar.inflateMenu(R.menu.bookshelf_manager_menu)
            toolbar.setOnMenuItemClickListener { handleClick(it) }

            // Requests the banner for the same page key that getPages lists; only a BannerState
            // result is shown, and any other state leaves adContainer as laid out.
            val ad3 = adDelegateFragment.getAdForPage("bookshelf_banner", true)

            if (ad3 is AdState.BannerState) {
                // Kept in a field so onDestroyView can detach it and onDestroy can destroy it.
                adView = ad3.adView
                adView?.startAutoRefresh()
                // Emptied first so a recreated view never holds two ads.
                adContainer.removeAllViews()
                adContainer.addView(ad3.adView)
                adContainer.isVisible = true
            }


            shelfList.isNestedScrollingEnabled = false
            // Three columns; with the item animator removed, diff updates apply without change
            // animations.
            shelfList.layoutManager = GridLayoutManager(requireContext(), 3)
            shelfList.itemAnimator = null
            shelfList.adapter = adapter
            adapter.openLoadAnimation()
            shelfList.addItemDecoration(ShelfGridItemDecoration())

            // Taps and long presses on shelf items are handled by touch listeners that receive
            // this fragment.
            shelfList.addOnItemTouchListener(LibraryItemClickListener(this@LibraryFragment))
            shelfList.addOnItemTouchListener(LibraryItemLongClickListener(this@LibraryFragment))


            libraryListState.run {
                // Sets up the empty and error views for the list; the empty state's action button
                // leads to onEmptyActionClick.
                stateHelper = DefaultStateHelper(this).also {
                    it.setEmptyContentWithBackground(R.drawable.img_library_empty_state, "You have no stories in your library.", Color.parseColor("#F7F8FC"))
                    it.setDefaultErrorContent("Something went wrong", LibraryClickListener.instance)
                }
                findStateView(StatusLayout.State.EMPTY, R.id.state_empty_action).setOnClickListener {
                    onEmptyActionClick(it)
                }


            }
            // A banner click opens the operation's url with the source "library".
            recommendBanner.setOnItemClickListener { _, _, item ->
                // When launch returns false, the login flow opens instead.
                if (!ActionPopupTracker().launch(requireContext(), (item as ActOperation).url, "library")) {
                    n0_2.u()
                }
            }

            selectCancel.setOnClickListener { editStatusViewModel.toggleEditMode() }
            val mContext = requireContext()
            var isNew = false// 是否是第一次安装并启动
            // First install time equals last update time only when the app has never been updated;
            // if the package lookup fails, isNew stays false and the init step is skipped.
            try {
                val packageInfo = mContext.packageManager.getPackageInfo(mContext.packageName, 0)
                val firstInstallTime = packageInfo.firstInstallTime //安装时间
                val lastUpdateTime = packageInfo.lastUpdateTime    //更新时间
                isNew = firstInstallTime == lastUpdateTime
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            // On a first run, and only if the settings allow it, fetches the init_bookshelf entry
            // and keeps it in currentBook. It then loads the books by the entry's ids, with a null
            // data list giving an empty id array, and finally pushes the stored entry, not the
            // fetched books, to addSubject. Errors are only printed.
            if (isNew && viewModel.settingsRepository.shouldInitBookshelf())
                viewModel.apply {
                    recommendRepository.fetchLibraryEntry("init_bookshelf")
                        .doOnSuccess { currentBook = it }
                        .map { recommend -> recommend.data.orEmpty().map { it.id } }
                        .flatMap { repository.fetchByIds(it.toIntArray()) }
                        .doOnSuccess { currentBook?.let { addSubject.onNext(it) } }
                        .subscribe({}, { it.printStackTrace() })
                }
            // 删除按钮点击
            disposables.add(shelfDelete.clicks().subscribe { onDeleteClick(it) })


            // 全选按钮点击
            disposables.add(
                selectAll.clicks().subscribe {
                    // Each emission flips the current selection rather than setting it.
                    editStatusViewModel.isAllSelected = !editStatusViewModel.isAllSelected
                    // Emits action 2, the code that the select-all branch of the observeAction
                    // handler below acts on.
                    editStatusViewModel.actionSubject.onNext(2)
                }
            )

            // Each recommend result replaces books and the banner data; the card shows only for a
            // non-empty list outside edit mode, the same rule setEditMode applies.
            disposables.add(
                viewModel.resultSubject.hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { operations ->
                        books = operations
                        recommendBanner.setData(operations.list.map { BookBanner(it) })
                        recommendBannerCard.isVisible = operations.list.isNotEmpty() && !editMode
                    }
            )


            // Hides the item at position 1 of the inflated toolbar menu while everything is
            // selected; with no observeOn, this runs on whichever thread selectAllSubject emits
            // from.
            disposables.add(
                editStatusViewModel.selectAllSubject.hide().doOnNext { isSelected ->
                    toolbar.menu.getItem(1).isVisible = !isSelected
                }.subscribe()
            )

            // The delete button is enabled only while at least one book is selected; for example,
            // 3 selected formats 3 into library_select_delete_count.
            disposables.add(
                adapter.selectedCountSubject.subject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { selectedCount ->
                    shelfDelete.isEnabled = selectedCount != 0
                    // A non-zero count is shown in the label; zero falls back to the plain delete label.
                    shelfDelete.text = if (selectedCount != 0) String.format(resources.getString(R.string.library_select_delete_count), selectedCount) else resources.getString(R.string.delete)
                }
            )

            // Main book list: the new list is diffed against the adapter's current data, and the
            // empty state, edit-mode exit and recommend load happen only when the shelf ends up
            // empty. The edit menu item follows the same emptiness.
            disposables.add(
                viewModel.booksSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { books ->
                    // An empty list skips the diff and clears the adapter.
                    if (books.isNotEmpty()) {
                        // The diff compares the old adapter.data with the new list before the
                        // adapter swaps to it.
                        adapter.setNewDiffData(DiffUtil.calculateDiff(ShelfDiffCallback(adapter.data, books)), books)
                    } else {
                        adapter.setNewData(books)
                    }
                    if (adapter.data.isEmpty()) {
                        stateHelper?.showEmpty()
                        editStatusViewModel.exitEditMode() // no book is left to edit (as the shelf's other books handler does)
                        // Recommendations are requested only when the shelf is empty.
                        viewModel.loadRecommendBooks()
                    } else {
                        stateHelper?.showContent()
                    }
                    toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible = adapter.data.isNotEmpty()
                }
            )

            // Every loading emission triggers the call, whatever its value.
            disposables.add(
                viewModel.loadingSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
                    n0_2.A()
                }.subscribe()
            )

            // Edit actions from the shared LibraryEditViewModel; codes other than 3 and 2 are
            // ignored.
            disposables.add(
                editStatusViewModel.observeAction().doOnNext {
                    if (it == 3) {
                        // 3 syncs the select bar, the adapter's edit flag and the fragment with
                        // isEditMode; the selection is cleared on every switch.
                        selectGroup.isVisible = editStatusViewModel.isEditMode
                        adapter.editMode = editStatusViewModel.isEditMode
                        adapter.clearSelection()
                        // setEditMode repeats the adapter steps above and also updates the
                        // toolbar, the buttons, the banner card and the local editMode.
                        setEditMode(editStatusViewModel.isEditMode)
                    } else if (it == 2) {
                        // 2 toggles selection: all selected clears, otherwise all are selected.
                        if (adapter.selectedCount == adapter.data.size) adapter.clearSelection() else adapter.selectAll()
                        // Redraws every cell so each one shows the new selection.
                        adapter.notifyDataSetChanged()
                    }
                }.subscribe()
            )


        }
        n0_2.y()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LibraryShelfBinding {
        // Inflates library_frag without attaching it to the container, then binds it.
        return LibraryShelfBinding.bind(inflater.inflate(R.layout.library_frag, container, false))
    }

    /**
     * Page keys for the ad base class; this matches the key requested in onViewCreated.
     */
    override fun getPages(): ArrayList<String> = arrayListOf("bookshelf_banner")

    override fun getScreenUrl(): String {
        return "library"
    }



    /**
     * Toolbar menu: history opens the reading history, edit switches edit mode.
     */
    fun handleClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.bookshelf_manager_history -> startActivity(Intent(requireContext(), HistoryActivity::class.java))
            R.id.bookshelf_manager_edit -> editStatusViewModel.toggleEditMode()
        }
        // Always consumes the click, including for unknown menu ids.
        return true
    }

    /**
     * Opens the shared delete dialog only when books are selected, and shows a toast otherwise.
     * The ids are read again inside the listener, so the selection at confirm time is what gets
     * passed, and a selection emptied in the meantime sends nothing.
     */
    fun onDeleteClick(@Suppress("UNUSED_PARAMETER") unused: Unit?) {
        if (adapter.selectedIds.isNotEmpty()) {
            deleteDialog.apply {
                setOnConfirmListener { isDelete ->
                    val ids = this@LibraryFragment.adapter.selectedIds
                    if (ids.isNotEmpty()) {
                        // The third argument is true here and false in DeleteConfirmAction, the
                        // single-book path.
                        this@LibraryFragment.viewModel.addBooksToLibrary(ids, isDelete, true)
                    }
                }
                show(this@LibraryFragment.childFragmentManager, "LibraryDeleteDialog")
            }
        } else {
            showToast(this@LibraryFragment.requireContext(), getString(R.string.library_error_no_book_selected))
        }
    }

    /**
     * Adapts a recommend operation to BannerView: the image comes from ActOperation.image, and the
     * click handler in onViewCreated casts the item back to ActOperation.
     */
    inner class BookBanner(val book: ActOperation) : BannerView.BannerItem<ActOperation> {
        override fun getImageUrl(): String {
            return book.image
        }

        override fun getItem(): ActOperation {
            return book
        }
    }

    fun onEmptyActionClick(view: View) {
        // emit may suspend, so it runs in a coroutine tied to the fragment lifecycle; the click is
        // tracked right away, not after the emit finishes.
        lifecycleScope.launch {
            mainViewModel.navigationState.emit(
                    Triple(1, 0, false)
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
