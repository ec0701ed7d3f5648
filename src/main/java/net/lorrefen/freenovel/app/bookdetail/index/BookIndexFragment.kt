/*
 * Shows a book's chapter catalog in a list driven by the book detail view model's subjects.
 * onAttach reads book_id from the arguments and, when it is present, posts a state to the view
 * model. onViewCreated wires up the list, pull-to-refresh and state helper, then subscribes on the
 * main thread to four subjects: pages fill the adapter and chapter count, messages end the refresh
 * and post state again, details set the toolbar title, and tags mark read rows. An empty book id
 * stops setup after showing the empty state, so nothing is subscribed.
 */
package net.lorrefen.freenovel.app.bookdetail.index

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.binding.ChapterIndexBinding
import app.common.data.ResourceState
import io.reactivex.android.schedulers.AndroidSchedulers
import dialog.UploadProgressDialog
import app.model2.Book
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.widgets.DefaultStateHelper
import org.json.JSONObject

class BookIndexFragment : BaseFragment<ChapterIndexBinding>(), ScreenAutoTracker {

    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_STATE = 0
    }

    /**
     * Empty until onAttach reads it. Both view model factories call toInt on it, so they must not
     * be resolved while it is empty or not numeric.
     */
    var bookId: String = ""
    /** The book the catalog belongs to, once loaded. */
    @JvmField var book: app.model2.Book? = null
    var stateHelper: DefaultStateHelper? = null

    /**
     * Created on first access with an empty list, which the pages subscription clears and refills
     * in place.
     */
    val adapter by lazy {
        CatalogAdapter(requireContext(), ArrayList<app.model2.Chapter>())
    }

    /**
     * Resolved only when its value is read, and the id is parsed at that moment.
     */
    val indexViewModelLazy = lazy { ViewModelProvider(this, BookIndexViewModel.Factory(bookId.toInt())).get(BookIndexViewModel::class.java) }
    /**
     * Scoped to this fragment. The first access parses bookId, so an empty id would throw
     * NumberFormatException here.
     */
    val viewModel by viewModels<BookDetailViewModel> { BookDetailViewModel.Factory(bookId.toInt()) }
    val loadingDialog by lazy {
        UploadProgressDialog(
            requireContext()
        )
    }

    /**
     * Latest book received from detailSubject.
     */
    var catalogState: Book? = null

    override fun getTrackProperties(): JSONObject {
        return androidx.emoji2.text.flatbuffer.a_2.c("\$title", "catalog")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        bookId = arguments?.getString("book_id") ?: ""

        // The guard keeps an empty id from reaching the factory's toInt.
        if (bookId.isNotEmpty()) viewModel.postState(true)
    }

    override fun onResume() {
        super.onResume()
        if (bookId.isNotEmpty()) {
            // Runs on every resume, so returning from a chapter refreshes the unread state.
            viewModel.checkUnread()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.apply {
            indexListRefresh.setScrollUpChild(indexList)

            indexList.adapter = adapter

            // One state helper serves both the empty list and load errors. The error view's retry
            // reloads the book.
            stateHelper = DefaultStateHelper(indexListState).apply {
                setEmptyContent(R.drawable.img_list_empty_state, "There is Nothing.")
                setDefaultErrorContent("Something went wrong") { viewModel.loadBook(true) }
            }

            toolbar.setNavigationOnClickListener { requireActivity().finish() }

            // Returns before any view model access. The retry lambda above only touches the view
            // model on click, and no error is shown in this branch.
            if (bookId.isEmpty()) {
                stateHelper?.showEmpty()
                return@apply
            }

            indexListRefresh.setOnRefreshListener { viewModel.loadBook(true) }

            indexList.setOnItemClickListener(BookIndexItemClickListener(this@BookIndexFragment))

            addDisposables(
                viewModel.pagesSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
                    when (it.state) {
                        ResourceState.Loading -> stateHelper?.showLoading()
                        ResourceState.Content -> {
                            // The pair's second element holds the chapters. A null resource body
                            // or a null list counts as empty.
                            val chapters = it.data?.second.orEmpty()
                            if (chapters.isEmpty()) stateHelper?.showEmpty() else stateHelper?.showContent()
                            // Mutates the list the adapter already holds instead of replacing it.
                            adapter.itemList.clear()
                            adapter.itemList.addAll(chapters)
                            // Only ever added to, never cleared, so ids from earlier loads stay
                            // marked.
                            adapter.purchasedChapters.addAll(viewModel.selectedIds)
                            adapter.notifyDataSetChanged()
                            // For example, 120 chapters fills the chapters_in_total format with
                            // 120.
                            chaptersTotal.text = String.format(getString(R.string.chapters_in_total), chapters.size)
                        }
                        is ResourceState.Error -> stateHelper?.showError()
                        else -> {}
                    }
                },
                // A refresh ends the pull-to-refresh spinner.
                viewModel.messageSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
                    // Any message ends the spinner, whether or not a refresh started it.
                    indexListRefresh.isRefreshing = false
                    viewModel.postState(true)
                },
                viewModel.detailSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
                    catalogState = it
                    toolbar.title = it.name
                },
                // Read and downloaded chapter ids mark their rows.
                viewModel.tagsSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
                    // Ids accumulate across emissions. The adapter compares them as strings.
                    adapter.readChapterIds.addAll(it)
                    adapter.notifyDataSetChanged()
                }
            )
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ChapterIndexBinding {
        return ChapterIndexBinding.bind(inflater.inflate(R.layout.book_index_list_frag, container, false))
    }

    fun getPages(): ArrayList<String> {
        // Always returns a new empty list.
        return arrayListOf()
    }

    override fun getScreenUrl(): String {
        return "catalog"
    }
}
