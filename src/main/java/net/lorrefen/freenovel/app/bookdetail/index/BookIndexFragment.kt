package net.lorrefen.freenovel.app.bookdetail.index

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.binding.ChapterIndexBinding
import app.dialog.UploadProgressDialog
import app.model2.Book
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.data.BookListConsumer
import com.elritix.data.DispatchingCallback
import com.elritix.data.DispatchingConsumer
import com.elritix.data.SwitchingCallback
import io.reactivex.internal.functions.Functions
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.ConsumerDispatcher
import net.lorrefen.freenovel.app.bookdetail.MultiActionConsumer
import net.lorrefen.freenovel.widgets.DefaultStateHelper
import org.json.JSONObject

class BookIndexFragment : BaseFragment(), ScreenAutoTracker {

    companion object {
        /**
         * CatalogAdapter highlights the row whose chapter id equals this value, so changing it
         * moves the highlight.
         */
        const val DEFAULT_INDEX = 0
    }

    var bookId: String = ""
    var stateHelper: DefaultStateHelper? = null

    /**
     * Lazy because requireContext() only works once the fragment is attached.
     */
    val adapter by lazy {
        CatalogAdapter(requireContext(), ArrayList())
    }

    /**
     * Both view models parse bookId with toInt(), so they must not be touched before onAttach sets
     * it. A non-numeric or empty id throws NumberFormatException. BookIndexViewModel.Factory takes
     * the id but does not use it.
     */
    val indexViewModel by lazy { ViewModelProvider(this, BookIndexViewModel.Factory(bookId.toInt())).get(BookIndexViewModel::class.java) }
    val viewModel by viewModels<BookDetailViewModel> { BookDetailViewModel.Factory(bookId.toInt()) }
    val loadingDialog by lazy {
        UploadProgressDialog(
            requireContext()
        )
    }

    /**
     * The cast holds because createBinding always returns a ChapterIndexBinding.
     */
    private val mBinding get() = binding as ChapterIndexBinding
    var catalogState: Book? = null

    override fun getTrackProperties(): JSONObject {
        // The dollar sign is escaped so the key is the literal text "$title" rather than a Kotlin
        // string template. Its value "catalog" matches getScreenUrl.
        return androidx.emoji2.text.flatbuffer.a_2.c("\$title", "catalog")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // bookId must be set before viewModel is first read on the next line, because the factory
        // reads it.
        bookId = arguments?.getString("book_id") ?: ""

        viewModel.postState(true)
    }

    override fun onResume() {
        super.onResume()
        // Skipped when no id was passed in.
        if (bookId.isNotEmpty()) {
            viewModel.checkUnread()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.apply {
            indexListRefresh.setScrollUpChild(indexList)

            indexList.adapter = adapter

            // One state helper serves both the empty list and load errors. The error view's retry
            // goes through BookIndexRetryListener.
            stateHelper = DefaultStateHelper(indexListState).apply {
                setEmptyContent(R.drawable.img_list_empty_state, "There is Nothing.")
                setDefaultErrorContent(
                    message = "Something went wrong",
                    listener = BookIndexRetryListener(this@BookIndexFragment, 0)
                )
            }

            toolbar.setNavigationOnClickListener(BookIndexBackListener(this@BookIndexFragment, 0))

            // Every subscription goes through addDisposable, tying each stream in this block to
            // the fragment's disposal.
            addDisposable(
                e7.a_2(indexListRefresh)
                    .a(ConsumerDispatcher(this@BookIndexFragment, 2), Functions.EMPTY_CONSUMER, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
                    .g()
            )

            indexList.setOnItemClickListener(BookIndexItemClickListener(this@BookIndexFragment))

            val pagesSubject = viewModel.pagesSubject
            addDisposable(
                android.support.v4.media.b_2.b(pagesSubject, pagesSubject)
                    .f(h9.a_2.b())
                    .a(BookListConsumer(this@BookIndexFragment, 5), Functions.EMPTY_CONSUMER, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
                    .g()
            )

            val messageSubject = viewModel.messageSubject
            addDisposable(
                androidx.appcompat.view.a_2.a(messageSubject, messageSubject)
                    .f(h9.a_2.b())
                    .a(com.applovin.exoplayer2.a.w_2(this@BookIndexFragment, 3), Functions.EMPTY_CONSUMER, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
                    .a(MultiActionConsumer(this@BookIndexFragment, 2), Functions.EMPTY_CONSUMER, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
                    .a(DispatchingConsumer(this@BookIndexFragment, 6), Functions.EMPTY_CONSUMER, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
                    .g()
            )

            val detailSubject = viewModel.detailSubject
            addDisposable(
                android.support.v4.media.b_2.b(detailSubject, detailSubject)
                    .f(h9.a_2.b())
                    .a(DispatchingCallback(this@BookIndexFragment, 4), Functions.EMPTY_CONSUMER, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
                    .a(com.applovin.exoplayer2.i.n_2(this@BookIndexFragment, 6), Functions.EMPTY_CONSUMER, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
                    .g()
            )

            val tagsSubject = viewModel.tagsSubject
            addDisposable(
                android.support.v4.media.b_2.b(tagsSubject, tagsSubject)
                    .f(h9.a_2.b())
                    .a(SwitchingCallback(this@BookIndexFragment, 7), Functions.EMPTY_CONSUMER, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
                    .g()
            )
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ChapterIndexBinding.bind(inflater.inflate(R.layout.book_index_list_frag, container, false))
    }

    override fun getPages(): ArrayList<String> {
        // This screen reports no pages.
        return arrayListOf()
    }

    override fun getScreenUrl(): String {
        return "catalog"
    }
}
