/*
 * Shows the screen reached at the end of a book. It has a score view for the finished book, a
 * five-column grid of recommended covers and a panel describing the selected recommendation.
 * Tapping a cover marks it selected, redraws the grid and fills the panel with that book's name,
 * category, rating, cover and first-chapter preview. Load state and data from ChapterListViewModel
 * arrive through two Rx streams, observed on the main thread until onDestroy clears them. Read now
 * opens the reader for the finished book and closes this screen.
 */
package net.lorrefen.freenovel.app.reader

import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew as ReaderPageActivity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.BookDetailBinding
import app.ui2.GridSpacingDecoration
import com.applovin.exoplayer2.a.w_2
import com.bumptech.glide.Glide
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.model2.EndPageBook
import net.lorrefen.freenovel.BaseActivity
import net.lorrefen.freenovel.app.bookdetail.BookDetailActionViewModel
import net.lorrefen.freenovel.app.bookdetail.MultiActionConsumer
import net.lorrefen.freenovel.app.home.AnalyticsViewModel
import net.lorrefen.freenovel.widgets.DefaultStateHelper
import org.json.JSONObject
import transition.ImageTransitions

class EndActivity : BaseActivity(), ScreenAutoTracker {

    /**
     * This is set from the "book_id" extra and is -1 when the extra is missing. The same id goes
     * to the view model factory, the score view and the reader.
     */
    private var bookId = 0

    /**
     * This is assigned in onCreate before the streams are subscribed, and reading it earlier
     * throws.
     */
    lateinit var viewModel: ChapterListViewModel

    private val disposables = CompositeDisposable()

    override fun getScreenUrl() = "reader_end"

    /**
     * It is created on first use, which happens in onCreate when the score view receives it, and
     * it is scoped to this activity.
     */
    private val scoreViewModel: BookDetailActionViewModel by lazy {
        ViewModelProvider(this, BookDetailActionViewModel.Factory())
            .get(BookDetailActionViewModel::class.java)
    }

    val adapter: EndAdapter by lazy {
        EndAdapter()
    }

    val saViewModel: AnalyticsViewModel by lazy {
        ViewModelProvider(this, AnalyticsViewModel.Factory())
            .get(AnalyticsViewModel::class.java)
    }

    lateinit var stateHelper: DefaultStateHelper

    private lateinit var binding: BookDetailBinding
    /**
     * This is a read-only accessor to the binding, which is only valid after onCreate has assigned
     * it.
     */
    val mBinding get() = binding

    override fun getTrackProperties() = JSONObject().apply { put("\$title", "reader_end") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BookDetailBinding.bind(layoutInflater.inflate(R.layout.activity_end, null, false))
        setContentView(binding.root)
        bookId = intent.getIntExtra("book_id", -1)

        // The factory receives bookId so the model is built for this book, and the provider keeps
        // one instance for the activity's store.
        viewModel = ViewModelProvider(this, ChapterListViewModel.Factory(bookId)).get(ChapterListViewModel::class.java)

        // The score view gets its button, book id and view model here, before anything else
        // touches it.
        binding.scoreView.showSubmitButton = true
        binding.scoreView.setBookId(bookId)
        binding.scoreView.setViewModel(scoreViewModel)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // Five columns, with edge spacing 22, gap 10 and no row spacing set by the decoration.
        binding.recommendList.layoutManager = GridLayoutManager(this, 5)

        binding.recommendList.addItemDecoration(
            GridSpacingDecoration(
                GridSpacingDecoration.GridSpacing().apply {
                    edgeSpacing = 22
                    gapSpacing = 10
                    rowSpacing = 0
                }
            )
        )

        binding.recommendList.adapter = adapter
        // The selection is updated first and then the panel is filled. getItem returns null for a
        // position outside the data, so the panel is left unchanged in that case.
        adapter.setOnItemClickListener { _, _, position ->
            updateSelected(position)
            adapter.getItem(position)?.let {
                bindBook(it)
            }
        }

        stateHelper = DefaultStateHelper(binding.recommendStatusLayout).apply {
            setEmptyContent(R.drawable.img_list_empty_state, "There is Nothing.")
            setErrorContent(
                R.drawable.img_error_state,
                "Something went wrong"
            ) {
                // The error state's retry action asks the view model to load the recommendations
                // again.
                viewModel.recommendData()
            }
        }

        binding.readNow.setOnClickListener {
            // This opens the book that was just finished, not the selected recommendation. finish
            // keeps this screen off the back stack.
            ReaderPageActivity.start(this, bookId)
            finish()
        }

        // hide exposes the subject only as an Observable. observeOn moves delivery to the main
        // thread because the consumers receive this activity.
        disposables.add(
            viewModel.loadStateSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(w_2(this, 16))
        )

        disposables.add(
            viewModel.chaptersSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MultiActionConsumer(this, 9))
        )
    }

    override fun onDestroy() {
        // Clearing the disposables before super stops further deliveries into the activity once it
        // is being destroyed.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Marks only the item at index as selected and clears every other item. For example, index 2
     * in five items sets only the third one. An index outside the data leaves all of them
     * unselected.
     */
    fun updateSelected(index: Int) {
        adapter.data.forEachIndexed { i, it ->
            it?.run {
                selected = index == i
            }
        }
        // The whole list is redrawn so that the previously selected cover also loses its selected
        // look.
        adapter.notifyDataSetChanged()
    }

    fun bindBook(item: EndPageBook) {
        binding.recommendName.text = item.name
        // The shown item is kept on the name view's tag.
        binding.recommendName.tag = item
        binding.recommendCategory.text = item.subclassName
        binding.recommendRating.rating = item.score
        Glide.with(this)
            .load(item.cover?.vert)
            .transition(ImageTransitions.crossFade())
            .into(binding.recommendCover)

        // Only the first chapter is previewed. Empty content sets blank text so the previous
        // book's preview does not remain, and a book with no chapters hides the whole section.
        if (item.chapters.isNotEmpty()) {
            binding.recommendChapter.visibility = View.VISIBLE
            binding.recommendChapterTitle.text = item.chapters[0].title
            if (item.chapters[0].content.isNotEmpty()) {
                binding.recommendChapterContent.text = item.chapters[0].content
            } else {
                binding.recommendChapterContent.text = ""
            }
        } else {
            binding.recommendChapter.visibility = View.GONE
        }
    }

    /**
     * Binds a recommended book's vertical cover and reflects its selected flag. The cover's
     * selected state is set, and the card's elevation is 10 when selected and 0 otherwise. Both
     * are set on every bind because rows are recycled.
     */
    class EndAdapter :
        BaseQuickAdapter<EndPageBook, BaseViewHolder>(R.layout.layout_end_adapter) {

        override fun convert(helper: BaseViewHolder, item: EndPageBook) {
            Glide.with(mContext)
                .load(item.cover?.vert)
                .transition(ImageTransitions.crossFade())
                .into(helper.getView<ImageView>(R.id.cover))
            helper.getView<ImageView>(R.id.cover).isSelected = item.selected
            helper.getView<CardView>(R.id.background).cardElevation =
                if (item.selected) 10F else 0F
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
