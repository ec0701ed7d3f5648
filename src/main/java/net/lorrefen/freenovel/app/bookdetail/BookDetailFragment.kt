/*
 * Shows one book's detail screen. It reads the book id, cover URL and source page from its
 * arguments, sets up the views in onViewCreated, and then fills them from RxJava subjects exposed
 * by several view models. Each subscription moves to the main thread before touching mBinding and
 * is added to mDisposable. onDestroyView clears those subscriptions, destroys any rendered native
 * ad and drops pending handler callbacks. mBookId must be set in onAttach before any lazy view
 * model is first read, because their factories parse it as an Int.
 */
package net.lorrefen.freenovel.app.bookdetail

import group.deny.free.util.showToast
import session.UserSession
import action.ActionPopupTracker
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.GridLayoutManager
import com.jakewharton.rxbinding3.view.clicks
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.binding.BookDetailBinding2 as BookDetailBinding
import net.lorrefen.freenovel.app.bookdetail.BookDetailViewModel as DetailViewModel
import net.lorrefen.freenovel.app.bookdetail.BookDetailViewModel2 as ReportBookViewModel
import net.lorrefen.freenovel.app.bookdetail.InfringementReportDialogFragment as ReportBookDialog
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderActivityNew
import dialog.UploadProgressDialog
import group.deny.free.analytics.ThirdPartyTracker
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import app.model2.Book
import app.common.data.ComponentResource
import app.model2.ChapterDetail
import net.lorrefen.freenovel.AdBindingFragment
import net.lorrefen.freenovel.FreeNovelApp
import net.lorrefen.freenovel.ads.AdState
import net.lorrefen.freenovel.app.reader.ChapterIndexAdapter
import net.lorrefen.freenovel.widgets.DefaultStateHelper
import org.json.JSONObject
import app.common.data.ResourceState
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import util.ListUtils

class BookDetailFragment : AdBindingFragment<BookDetailBinding>(), ScreenAutoTracker {

    var mBook: Book? = null

    var mChapterId: Int = 0

    /**
     * Created in onViewCreated; it switches the detail list status view between content, empty and
     * error, and its error retry reloads the book by id.
     */
    lateinit var detailStateHelper: DefaultStateHelper

    var isReportEnabled: Boolean = false

    /**
     * Plays the same role for the chapter drawer; its retry asks the catalog view model to load
     * again.
     */
    lateinit var mCatalogStateHelper: DefaultStateHelper

    /**
     * Kept only when the ad delegate returns a native ad, so onDestroyView can hand it back to its
     * loader's destroy.
     */
    var nativeAd: AdState.NativeState? = null

    /**
     * The last report dialog shown; the feedback listener dismisses it before opening a link.
     */
    var mReportDialog: ReportBookDialog? = null

    companion object {
        @JvmField val defaultPosition = 0
    }

    /**
     * Filled from the "book_id" argument in onAttach; if that argument is missing it stays empty,
     * and every toInt call on it then throws NumberFormatException.
     */
    var mBookId: String = ""


    var bookDetail: Book? = null

    /**
     * Id of the chapter after the previewed one, set by bindPreview; 0 means none yet, and the
     * continue button ignores taps until it is positive.
     */
    var position: Int = 0

    /**
     * Lazy, so it exists once per fragment and is reused across view recreations.
     */
    val mDisposable by lazy { CompositeDisposable() }

    val mAdapter by lazy { BookDetailAdapter() }

    /**
     * Cover URL passed in by the caller. When it is non-blank it is loaded at once and used as the
     * shared-element transition name, so a cover can show before the book arrives.
     */
    val mBookCoverUrl: String by lazy {
        arguments?.getString("extra_book_cover_url") ?: ""
    }

    val _bookDetailConfigViewModel: ReaderConfigViewModel by viewModels { ReaderConfigViewModel.ReaderConfigViewModelFactory() }

    /**
     * Built on first use with the book id as an Int, so it must not be read before onAttach has
     * run.
     */
    val mViewModel: DetailViewModel by lazy {
        ViewModelProvider(this, DetailViewModel.Factory(mBookId.toInt())).get(DetailViewModel::class.java)
    }

    val mReportBookViewModel: ReportBookViewModel by lazy {
        ViewModelProvider(this, ReportBookViewModel.Factory()).get(ReportBookViewModel::class.java)
    }

    /**
     * A second view model from the index package, also keyed by the numeric book id; it feeds the
     * chapter drawer with pages and unlock messages.
     */
    val _catalogViewModel: net.lorrefen.freenovel.app.bookdetail.index.BookDetailViewModel by viewModels {
        net.lorrefen.freenovel.app.bookdetail.index.BookDetailViewModel.Factory(mBookId.toInt())
    }

    val _catalogAdapter by lazy { ChapterIndexAdapter(requireContext(), null) }

    val _loadingDialog by lazy { UploadProgressDialog(requireContext()) }

    /**
     * Defaults to "other" when the caller gives no source; it is passed to the reader when Read is
     * tapped.
     */
    val sourcePage: String by lazy {
        arguments?.getString("source_page") ?: "other"
    }

    /**
     * Main-thread handler for delayed work; onDestroyView removes all of its callbacks so none run
     * against a destroyed view.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Reads the id here, before any view exists, because the lazy view models parse it on first
     * access.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            mBookId = it.getString("book_id") ?: ""
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes every view subscription but leaves the composite usable, so a recreated
        // view can add new ones.
        mDisposable.clear()
        val ad = nativeAd
        if (ad != null) {
            // Hands the native ad back to the loader that rendered it.
            ad.nativeAdLoader?.destroy(ad.nativeAd)
        }
        // A null token removes every pending runnable and message, including the one posted by
        // playCoverAnimation.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The single ad page this fragment declares, matching the "detail" key passed to getAdForPage
     * below.
     */
    override fun getPages(): ArrayList<String> = arrayListOf("detail")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set full screen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity?.apply {
                // On Android P and later, lets content draw into the short-edge display cutout so
                // the header can reach the top edge.
                window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }

        val bookId = mBookId
        // Logs a content-view event with the book id as the content id, once for each view
        // creation.
        ThirdPartyTracker.mFbLogger.logEvent(
            "fb_mobile_content_view",
            1.0,
            bundleOf(
                "fb_content_type" to "product",
                "fb_content_id" to bookId,
                "fb_currency" to "USD"
            )
        )

        // Navigation finishes the whole activity, not just this fragment.
        mBinding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        mBinding.toolbar.inflateMenu(R.menu.book_detail_menu)
        mBinding.toolbar.setOnMenuItemClickListener(BookDetailMenuHandler(this))
        // A transparent expanded title means the title only shows once the app bar collapses; the
        // offset listener added below reacts to that scroll.
        mBinding.collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT)
        mBinding.collapsingToolbar.setCollapsedTitleTextColor(Color.BLACK)
        mBinding.topPanel.addOnOffsetChangedListener(BookDetailAppBarListener(this))
        mBinding.topPanel.setExpanded(true)
        // The two checks together mean "not blank".
        if (mBookCoverUrl.isNotEmpty() && !mBookCoverUrl.isBlank()) {
            mBinding.bookDetailCover.transitionName = mBookCoverUrl
            val transitionOptions = DrawableTransitionOptions()
            transitionOptions.crossFade()
            Glide.with(this).load(mBookCoverUrl)
                .transition(transitionOptions)
                .apply(
                    RequestOptions.placeholderOf(R.drawable.place_holder_cover)
                        .error(R.drawable.default_cover)
                )
                .into(mBinding.bookDetailCover)
        }

        // The chapter drawer cannot be swiped open; it opens only from the index button below.
        mBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        val manager = GridLayoutManager(requireContext(), 3)
        mBinding.bookDetailList.layoutManager = manager
        mBinding.bookDetailList.adapter = mAdapter
        // With nested scrolling off, the recommendation grid scrolls with the outer page instead
        // of on its own.
        mBinding.bookDetailList.isNestedScrollingEnabled = false
        mBinding.bookDetailAdd.isEnabled = true
        mBinding.catalogList.adapter = _catalogAdapter
        mBinding.bookDetailList.addOnItemTouchListener(BookDetailRecommendClickListener(this))
        mBinding.bookDetailDesc.setToggleListener(BookDetailMenuHandler(this))

        detailStateHelper = DefaultStateHelper(mBinding.bookDetailListStatus).apply {
            setEmptyContent(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing)
            )
            setDefaultErrorContent(
                getString(R.string.something_went_wrong),
                View.OnClickListener { mViewModel.loadBook(mBookId) }
            )
        }

        // Checked once at view creation: the library tip shows only while the reader repository
        // reports an upload in progress.
        mBinding.libraryTips.visibility =
            if (_bookDetailConfigViewModel.readerRepository.isUploading()) View.VISIBLE else View.GONE

        // The same tip text goes to both tip views.
        val contentTip = getString(R.string.book_detail_content_tip_not_origin)
        mBinding.tvContentTips.text = contentTip
        mBinding.tvContentTips2.text = contentTip

        mCatalogStateHelper = DefaultStateHelper(mBinding.catalogState).apply {
            setEmptyContent(R.drawable.img_list_empty_state, getString(R.string.reader_empty_text_catalog_is_empty))
            setDefaultErrorContent(getString(R.string.error_content_common)) { _catalogViewModel.loadBook(true) }
        }

        // Only a NativeState that has a loader is rendered; any other ad state leaves adRoot as it
        // is.
        if (hasAdDelegate()) {
            val adState = adDelegateFragment.getAdForPage("detail", true)
            if (adState != null && adState is AdState.NativeState) {
                nativeAd = adState
                val nativeAdLoader = adState.nativeAdLoader
                if (nativeAdLoader != null) {
                    // Maps the ad layout's views to the ad's title, body, icon, advertiser and
                    // call-to-action fields.
                    val binder = MaxNativeAdViewBinder.Builder(R.layout.item_native_ad_intro_detail)
                        .setTitleTextViewId(R.id.ad_title)
                        .setBodyTextViewId(R.id.ad_desc)
                        .setIconImageViewId(R.id.ad_img)
                        .setAdvertiserTextViewId(R.id.ad_advertiser)
                        .setCallToActionButtonId(R.id.ad_action)
                        .build()
                    val nativeAdView = MaxNativeAdView(binder, requireContext())
                    nativeAdLoader.render(nativeAdView, adState.nativeAd)
                    // Clearing adRoot and detaching the new view from any earlier parent keeps
                    // addView from throwing for a child that already has a parent.
                    mBinding.adRoot.removeAllViews()
                    (nativeAdView.parent as? ViewGroup)?.removeAllViews()
                    mBinding.adRoot.addView(nativeAdView)
                }
            }
        }

        // bind clicks
        mDisposable.add(
            mBinding.bookDetailRead.clicks()
                .subscribe { ReaderActivityNew.start(requireContext(), mBookId.toIntOrNull() ?: 0, source = sourcePage, sourceType = "2") }
        )

        mDisposable.add(
            mBinding.bookDetailAdd.clicks().observeOn(io.reactivex.schedulers.Schedulers.io())
                // Puts the book on the shelf (the library row is written off the main thread).
                .subscribe { mViewModel.bookRepository.removeTopic(mBookId.toInt()) }
        )

        // One shared listener instance; the container stays hidden until bindBook shows it.
        mBinding.bottomContainer.setOnClickListener(BookDetailTrackClickListener.instance)

        // Tapping either the description text or its arrow toggles it.
        mDisposable.add(
            Observable.merge(
                mBinding.bookDetailDesc.clicks(),
                mBinding.bookDetailDescArrow.clicks()
            ).subscribe {
                // The whole description, or back to its default lines.
                val desc = mBinding.bookDetailDesc
                // Reads expanded before flipping it: expanded text collapses to defaultMaxLines,
                // and collapsed text opens to Int.MAX_VALUE lines.
                desc.setMaxLines(if (desc.expanded) desc.defaultMaxLines else Int.MAX_VALUE)
                (desc.toggleListener as? BookDetailMenuHandler)?.onExpandChanged(!desc.expanded)
                // Flipped last so the two lines above still see the old state.
                desc.expanded = !desc.expanded
            }
        )

        // throttleFirst drops repeat taps within 500 ms, so a double tap does not post state twice
        // or reopen the drawer.
        mDisposable.add(
            mBinding.bookDetailIndex.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { _catalogViewModel.postState(true); mBinding.drawerLayout.openDrawer(android.view.Gravity.START) }
        )

        // Continue starts the reader at the next chapter id from bindPreview with "details" and
        // "1", while Read uses the caller's source and "2"; with position 0 the tap does nothing.
        mDisposable.add(
            mBinding.chapterContinue.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe { if (position > 0) ReaderActivityNew.start(requireContext(), mBookId.toInt(), position, "details", "1") }
        )

        mBinding.catalogList.setOnItemClickListener(BookDetailItemClickListener(this))

        // Every book emission rebinds the header on the main thread.
        val bookSubject = mViewModel.bookSubject
        mDisposable.add(
            bookSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { bindBook(it) }
        )
        // Any book load error switches the detail status view to its error state, whose retry
        // reloads the book.
        mDisposable.add(
            mViewModel.bookErrorSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { detailStateHelper.showError() }
        )

        // favorite picks between the added and to-add library icons.
        val bookStateSubject = mViewModel.statusSubject
        mDisposable.add(
            bookStateSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { mBinding.bookDetailAdd.setImageResource(if (it.favorite) R.drawable.ic_book_detail_library_added else R.drawable.ic_book_detail_library_to_add) }
        )

        val bookExtraSubject = mViewModel.recommendSubject
        mDisposable.add(
            bookExtraSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { books ->
                    // A title row, then the books; nothing at all without books.
                    if (books.isNotEmpty()) {
                        // For 3 books this passes four items: one TitleItem2 and then three
                        // BookItem entries, each built with 0 as its first argument.
                        mAdapter.addData(listOf(BookDetailAdapter.TitleItem2(getString(R.string.recommend_for_you_like))) + books.map { BookDetailAdapter.BookItem(0, it) })
                        mBinding.bookDetailList.visibility = View.VISIBLE
                    }
                }
        )


        // An Error result shows its own message; any other state shows the success string.
        val reportResultSubject = mReportBookViewModel.reportResultSubject
        mDisposable.add(
            reportResultSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showToast(context, if (it.state is ResourceState.Error) (it.state as ResourceState.Error).message else getString(R.string.report_issue_success)) }
        )

        // Each chapter preview emission goes to bindPreview on the main thread.
        val actionResultSubject = mViewModel.bookInfoSubject
        mDisposable.add(
            actionResultSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { bindPreview(it) }
                .subscribe()
        )

        mDisposable.add(run {
            val messageSubject = _catalogViewModel.messageSubject
            // throttleLast passes at most one message per 500 ms window, the latest, so a burst of
            // catalog messages causes a single adapter refresh.
            messageSubject.hide()
                .throttleLast(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    val catalogViewModel = _catalogViewModel
                    // The pair only groups the selected ids with the loading value to pass them on
                    // to unlockChapters.
                    val pair = Pair(catalogViewModel.selectedIds, catalogViewModel.loading)
                    _catalogAdapter.unlockChapters(pair.first, pair.second)
                }
                .subscribe()
        })

        mDisposable.add(run {
            val pagesSubject = _catalogViewModel.pagesSubject
            pagesSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Loading shows a spinner, Content fills the list or shows the empty state,
                    // Error shows the error; any other state changes nothing.
                    when (it.state) {
                        ResourceState.Loading -> {
                            mCatalogStateHelper.showLoading()
                        }

                        ResourceState.Content -> {
                            val pages = it.data
                            // A Content state with null data leaves the drawer as it was.
                            if (pages != null) {
                                // A null chapter list counts as empty, the same as zero chapters.
                                if (pages.second.isNullOrEmpty()) {
                                    mCatalogStateHelper.showEmpty()
                                } else {
                                    mCatalogStateHelper.showContent()
                                    val adapter = _catalogAdapter
                                    adapter.displayMode = pages.first
                                    adapter.unlockChapters(_catalogViewModel.selectedIds, _catalogViewModel.loading)
                                    // Clears and refills the adapter's list in place, so
                                    // notifyDataSetChanged redraws the whole drawer.
                                    adapter.chapters.clear()
                                    adapter.chapters.addAll(pages.second)
                                    adapter.notifyDataSetChanged()
                                    // For example, 120 chapters fill the chapters_in_total format
                                    // with 120.
                                    mBinding.chaptersTotal.text =
                                        String.format(getString(R.string.chapters_in_total), pages.second.size)
                                }
                            }
                        }

                        is ResourceState.Error -> {
                            mCatalogStateHelper.showError()
                        }

                        else -> {
                        }
                    }
                }
                .subscribe()
        })

        mDisposable.add(run {
            // Report reasons arrive on commentsSubject; each Content emission with at least one
            // reason builds and shows a new dialog.
            val reportReasonsSubject = mViewModel.commentsSubject
            reportReasonsSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    val state = it.state
                    val reasons = it.data
                    if (state is ResourceState.Content) {
                        if (reasons != null && reasons.isNotEmpty()) {
                            val dialog = ReportBookDialog()
                            dialog.arguments = Bundle().apply {
                                // Marks the dialog as reporting the whole book rather than a
                                // chapter.
                                putBoolean("is_report_chapter", false)
                            }
                            dialog.reasons = reasons
                            // Submitting sends the book id, 0 and the chosen reason, wraps success
                            // or error in a ComponentResource, and pushes it to
                            // reportResultSubject, whose subscription above shows the toast.
                            dialog.submitListener = { reason ->
                                val reportViewModel = mReportBookViewModel
                                val reportBookId = mBookId.toInt()
                                reportViewModel.disposables.add(
                                    reportViewModel.repository.search(reportBookId, 0, reason)
                                        .map { ComponentResource(ResourceState.Content, it) }
                                        .onErrorReturn { ComponentResource(ResourceState.Error(it)) }
                                        .doOnSuccess { reportViewModel.reportResultSubject.onNext(it) }
                                        .subscribe()
                                )
                            }
                            // A feedback link opens only for a logged-in user, after the report
                            // dialog is dismissed.
                            dialog.feedbackListener = { link ->
                                if (UserSession.isLoggedIn()) {
                                    mReportDialog?.dismiss()
                                    ActionPopupTracker().open(dialog.requireContext(), link, "details")
                                } else {
                                    com.airbnb.epoxy.n0_2.u()
                                }
                            }
                            mReportDialog = dialog
                            dialog.show(childFragmentManager, null)
                        }
                    } else if (state is ResourceState.Error) {
                        // An error while loading reasons shows a toast, and no dialog opens.
                        showToast(context, state.message)
                    }
                }
                .subscribe()
        })

        // The cast requires the application class to be FreeNovelApp. distinctUntilChanged skips
        // repeated equal values, and viewLifecycleOwner stops the observer along with the view.
        val app = requireContext().applicationContext as FreeNovelApp
        app.pointWallLiveData.distinctUntilChanged().observe(viewLifecycleOwner, BookDetailFloatTipObserver(this))
    }

    /**
     * Pulses floatFl to 1.1 times its size and back over 800 ms at constant speed, and posts a
     * deferred runnable two seconds later on the main handler; onDestroyView removes that runnable
     * if the view goes first.
     */
    fun playCoverAnimation() {
        handler.postDelayed(BookDetailDeferredRunnable(this, 0), 2000L)
        val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
            mBinding.floatFl,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f, 1f)
        )
        objectAnimator.duration = 800L
        objectAnimator.interpolator = LinearInterpolator()
        objectAnimator.start()
    }

    /** Shows the book's detail (the first one delivered is also tracked as viewed). */
    private fun bindBook(it: Book) {
        // Keeps the last delivered book.
        bookDetail = it
        mBinding.bookDetailCover.visibility = View.VISIBLE
        mBinding.bottomContainer.visibility = View.VISIBLE
        mBinding.toolbar.title = it.name
        mBinding.bookDetailTitle.text = it.name
        mBinding.bookDetailCategory.text = it.subclassName
        // Loads the vertical cover, which replaces any cover loaded from mBookCoverUrl; with a
        // null cover Glide treats the load as failed and shows default_cover.
        Glide.with(this).load(it.cover?.vert).apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .into(mBinding.bookDetailCover)
        // The score is shown to one decimal, so 4.56 becomes 4.6; it is hidden when the score is 0
        // or less.
        mBinding.bookDetailStar.text = String.format("%.1f", it.score)
        mBinding.bookDetailStar.visibility = if (it.score > 0f) View.VISIBLE else View.GONE
        // Status 2 shows the finished label; every other status shows the publishing label.
        mBinding.tvSerialStatus.text = getString(if (it.status == 2) R.string.book_finished_briefness else R.string.book_publishing_briefness)
        mBinding.bookDetailDesc.setText(if (it.intro.isEmpty()) getString(R.string.detail_no_intro) else it.intro)
        mBinding.bookDetailLatestChapter.text = it.lastChapterTitle
        mBinding.detailCopyrightInfo.visibility = View.VISIBLE
        detailStateHelper.showContent()
        // An empty ageClass hides the age image, and the next line copies that visibility to the
        // age text.
        mBinding.bookDetailAgeImage.visibility = if (it.ageClass.isNotEmpty()) View.VISIBLE else View.GONE
        mBinding.bookDetailAgeClass.visibility = mBinding.bookDetailAgeImage.visibility
        // Only "10+", "13+" and "17+" have their own icons; any other value, including an empty
        // one, maps to the 18 icon.
        mBinding.bookDetailAgeImage.setImageResource(when (it.ageClass) {
            "10+" -> R.drawable.ic_age_class_10
            "13+" -> R.drawable.ic_age_class_13
            "17+" -> R.drawable.ic_age_class_17
            else -> R.drawable.ic_age_class_18
        })
        mBinding.bookDetailAgeClass.text = String.format(getString(R.string.book_detail_age), it.ageClass)
    }

    /** The first chapter's preview; on an error the preview stays hidden. */
    private fun bindPreview(it: ComponentResource<ChapterDetail>) {
        val chapter = it.data
        // The loading view goes away on every emission, whether it succeeded or not.
        mBinding.bookChapterLoading.visibility = View.GONE
        // Shown only for Content with data; when data comes with another state, the text views
        // below are still filled while hidden.
        mBinding.detailChapter.visibility = if (it.state is ResourceState.Content && chapter != null) View.VISIBLE else View.GONE
        if (chapter == null) return
        mBinding.chapterTitle.text = chapter.name
        mBinding.chapterContent.text = chapter.content
        // Without a next chapter, position keeps its old value.
        chapter.nextChapter?.let { next -> position = next.id }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BookDetailBinding {
        val inflate = inflater.inflate(R.layout.book_detail_frag, container, false)
        return BookDetailBinding.bind(inflate)
    }

    /**
     * Screen name reported through the ScreenAutoTracker interface.
     */
    override fun getScreenUrl(): String = "details"

    override fun getTrackProperties(): JSONObject {
        return androidx.emoji2.text.flatbuffer.a_2.c("\$title", "details")
    }
}
