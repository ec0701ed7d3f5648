/*
 * Shows a book's chapters as a RecyclerView of pages laid out by a PageLayout built from stored
 * reading options, and switches between a vertical scrolling manager and a horizontal paging
 * manager with a snap helper. The ReaderViewModel loads and lays out chapters, and the
 * subscription helpers started by ensureSubscribe push its streams into the page adapter, the
 * catalog and the views. The page managers and scroll listeners report chapter and page changes
 * back through readerInteractionApi, which then preloads the neighbouring chapters. Around the
 * pages it runs the menu and settings panels, the catalog drawer, chapter and banner ads from a
 * child AdDelegateFragment, a read-reward countdown and per-minute reading-time reports.
 * onViewCreated wires views and listeners and defers page layout until the page container has a
 * size; onPause saves the read position and options; onResume restarts the timers; onDestroyView
 * drops the subscriptions, the receiver and the pooled chapter ads.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import session.UserSession
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.AbsListView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import databinding.FragmentReaderNewLayoutBinding
import net.lorrefen.freenovel.app.share.LoadingDialog
import group.deny.free.analytics.ThirdPartyTracker as EventTracker
import group.deny.free.analytics.SensorsTracker
import group.deny.free.util.AppUtils
import group.deny.reader.config.OptionConfig
import group.deny.reader.config.OptionLoader
import group.deny.reader.config.OptionTheme as ReaderTheme
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import app.model2.AdConfig
import app.model2.PageMessage as AdRewardResult
import app.model2.Reward as ReadRewardInfo
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.FreeNovelApp
import net.lorrefen.freenovel.ads.AdDelegateFragment
import net.lorrefen.freenovel.ads.AdDelegateListener
import net.lorrefen.freenovel.ads.AdsItem
import net.lorrefen.freenovel.ads.LoadingState
import net.lorrefen.freenovel.app.bookdetail.BookDetailActivity
import net.lorrefen.freenovel.app.reader.AdViewModel
import net.lorrefen.freenovel.app.reader.ChapterIndexAdapter as CatalogAdapter
import net.lorrefen.freenovel.app.reader.IssueReportDialog
import net.lorrefen.freenovel.app.reader.ReaderSettingViewModel as IssueViewModel
import net.lorrefen.freenovel.app.reader.SettingViewAnimatorListener as MenuShowAnimatorListener
import net.lorrefen.freenovel.app.reader.ReaderConfigViewModel
import net.lorrefen.freenovel.app.reader.ReaderSettingView
import net.lorrefen.freenovel.app.reader.ReaderViewModel as ReportViewModel
import net.lorrefen.freenovel.app.rewards.RewardsViewModel
import net.lorrefen.freenovel.app.reader.dialog.UnlockDialog
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderChapterAdapter as ReaderPageListAdapter
import net.lorrefen.freenovel.app.reader.new_refactor.ChapterNativeAdItemData as AdPageItem
import net.lorrefen.freenovel.app.reader.new_refactor.manager.ReaderHorizontalManager
import net.lorrefen.freenovel.app.reader.new_refactor.manager.ReaderManagerInterface
import net.lorrefen.freenovel.app.reader.new_refactor.manager.ReaderVerticalManager
import net.lorrefen.freenovel.app.rewards.RewardsActivity
import net.lorrefen.freenovel.app.rewards.dialog.ReceiveAwardTimesDialog
import net.lorrefen.freenovel.widgets.DefaultStateHelper
import org.json.JSONObject
import pagelayout.PageLayout
import app.text.TextLine
import per.goweii.anylayer.DialogLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.PopupLayer
import typesetting.TextTypesetter
import typesetting.ThemeRegistry
import util.ReaderSettingUtils
import app.ui.UniqueIds as ScreenUtils
import app.ui.StatusBarUtils

/**
 * The fragment is its own option observer, so config.notifyChanged() lands in onChanged. It is
 * also the ad listener for its child AdDelegateFragment, receiving onLoadingStateChanged,
 * onAdConfigsLoaded and onAdClosed. As the screen tracker it supplies getTrackProperties and
 * getScreenUrl.
 */
class ReaderFragmentNew : BaseFragment<FragmentReaderNewLayoutBinding>(),
    OptionConfig.OptionObserver,
    AdDelegateListener,
    ScreenAutoTracker {

    companion object {
        const val DEFAULT_STATE = 0
        const val readerFlag = 0

        /**
         * Packs the arguments under the keys that the lazy properties below read back on first
         * access, so these keys must stay in step with bookId, chapterId, addToLibrary, sourcePage
         * and sourcePosition.
         */
        @JvmStatic
        fun newInstance(
            bookId: Int,
            chapterId: Int,
            addLibrary: Boolean,
            sourcePage: String,
            sourcePosition: String?
        ): ReaderFragmentNew {
            val fragment = ReaderFragmentNew()
            fragment.arguments = bundleOf(
                "book_id" to bookId,
                "chapter_id" to chapterId,
                "add_library" to addLibrary,
                "source_page" to sourcePage,
                "source_position" to sourcePosition
            )
            return fragment
        }
    }

    /**
     * The read reward that showRewardOrInterstitial claims; while it is null, claiming does
     * nothing.
     */
    var readRewardInfo: ReadRewardInfo? = null
    /**
     * Chapter of the first ad page seen in page-turn mode; 0 means none has been seen yet.
     */
    var mStartAdChapterId = 0
    /**
     * Time the first ad page was seen in page-turn mode, in epoch milliseconds; 0 means the stay
     * clock has not started.
     */
    var mStartAdShowTime = 0L

    // Minutes an ad page has to stay before page flipping is paused on it
    private val adStayMinutes = 2.0

    /**
     * Falls back to false when the argument is absent.
     */
    val addToLibrary: Boolean by lazy {
        arguments?.getBoolean("add_library") ?: false
    }

    /**
     * Falls back to "other"; onResume passes it to trackReadStart.
     */
    val sourcePage: String by lazy {
        arguments?.getString("source_page") ?: "other"
    }

    val sourcePosition: String? by lazy {
        arguments?.getString("source_position")
    }

    /**
     * Set on each resume while the reader is ready; onPause subtracts it from the current time to
     * report read_time in seconds.
     */
    private var readTimeStart: Long = 0L
    private var isRealRead = false
    /**
     * Exposed to the helpers as both pageSubject and pageChangeSubject, so both names feed the
     * same stream.
     */
    private val readerEvents = PublishSubject.create<Any>()

    private val loadingDialog by lazy {
        LoadingDialog(requireContext())
    }

    /**
     * The interval from the every_chapter_ads config (see onAdConfigsLoaded).
     */
    private var chapterAdSlot = 0
    /**
     * The frequency from the new_chapter config, exposed as adInterval.
     */
    private var adShowSlot = 0
    /**
     * The position from the new_chapter config, exposed as flipMode; it keeps "4" until configs
     * arrive.
     */
    private var pendingChapterPrefetch = "4"
    /**
     * Filled by prepareChapterNavigation with the target chapter, its direction, its title and the
     * chapter it was reached from.
     */
    private var pendingJump: ChapterJump? = null
    private var isLoadingChapter = false

    // -1: previous chapter, 0: open chapter, 1: next chapter
    var loadDirection = 0
    /**
     * Set to -1 when a new chapter is reported and exposed as currentPageIndex.
     */
    private var pageIndex = 0
    /**
     * The chapter last reported on screen, exposed as currentChapterId. Setting it to -1 makes the
     * next report count as a chapter change, which resets pageIndex and preloads the neighbours.
     * fillChapterAd and onPause key off it.
     */
    private var lastChapterId = -1
    private var pendingPageCount = -1
    /**
     * Compared against adMaxChapter in shouldShowChapterAd.
     */
    private var adLastChapter = 0

    /**
     * Falls back to 0 when the argument is absent; it also names the unique download work observed
     * in onViewCreated.
     */
    val bookId: Int by lazy {
        arguments?.getInt("book_id") ?: 0
    }
    val chapterId: Int by lazy {
        arguments?.getInt("chapter_id") ?: 0
    }

    /**
     * Helper for the main status layout; its error action shows loading and reloads the
     * view-model.
     */
    lateinit var mStateHelper: DefaultStateHelper
    private lateinit var catalogStateHelper: DefaultStateHelper
    private val readerPageState = ReaderPageState()
    /**
     * Exposed as initialized; onPause and onResume skip saving progress, analytics and the report
     * timer until it is set.
     */
    private var isReaderReady = false
    private var isContentShown = false
    var scrollCatalogToCurrent = true
    /**
     * Each tap on the add-to-library button emits here, and subscribers outside this class act on
     * it.
     */
    private val addLibraryClicks = PublishSubject.create<Unit>()
    private var fragmentDetached = false
    private lateinit var mLoadingDialog: LoadingDialog

    /**
     * Builds the reading config from stored preferences. Each field falls back to
     * OptionLoader.instance, or to a default config created for the stored theme ("default.light"
     * when none is stored). It needs a context, so it must not be touched before attach. The
     * view-model factory takes this layout, so creating viewModel builds it too.
     */
    val layout by lazy {
        val context = requireContext()
        val themeProvider = ThemeRegistry.provider
        val themeId = OptionLoader.getPreferences(context).getString("theme_id", "default.light")!!
        val theme = themeProvider.lookup(themeId)
        val defaults = OptionLoader.instance ?: OptionLoader.createDefault(theme)
        val config = OptionConfig(theme)
        config.primaryFontSize =
            OptionLoader.getPreferences(context).getInt("primary_font_size", defaults.primaryFontSize)
        config.secondaryFontSize =
            OptionLoader.getPreferences(context).getInt("secondary_font_size", defaults.secondaryFontSize)
        config.marginTop = OptionLoader.getPreferences(context).getInt("margin_top", defaults.marginTop)
        config.marginStart = OptionLoader.getPreferences(context).getInt("margin_start", defaults.marginStart)
        config.marginEnd = OptionLoader.getPreferences(context).getInt("margin_end", defaults.marginEnd)
        config.marginBottom = OptionLoader.getPreferences(context).getInt("margin_bottom", defaults.marginBottom)
        config.lineSpaceExtra =
            OptionLoader.getPreferences(context).getInt("line_space_extra", defaults.lineSpaceExtra)
        config.paragraphSpaceExtra =
            OptionLoader.getPreferences(context).getInt("paragraph_space_extra", defaults.paragraphSpaceExtra)
        config.headerMarginTop =
            OptionLoader.getPreferences(context).getInt("header_margin_top", defaults.headerMarginTop)
        config.headerMarginBottom =
            OptionLoader.getPreferences(context).getInt("header_margin_bottom", defaults.headerMarginBottom)
        config.marginTopExtra =
            OptionLoader.getPreferences(context).getInt("margin_top_extra", defaults.marginTopExtra)
        config.indent = OptionLoader.getPreferences(context).getBoolean("indent", defaults.indent)
        config.justify = OptionLoader.getPreferences(context).getBoolean("justify", defaults.justify)
        config.restoreThemeId =
            OptionLoader.getPreferences(context).getString("restoreTheme", defaults.restoreThemeId) ?: ""
        // Language matching: the stored string is lowercased with Locale.ENGLISH and compared with
        // each LANG value. For example, "EN" matches a value of "en". With no match, or no stored
        // value, the default's lang is used.
        val preferences = OptionLoader.getPreferences(context)
        val langString = preferences.getString("lang", null)
        if (langString != null) {
            var langValue: OptionConfig.LANG? = null
            for (lang in OptionConfig.LANG.values()) {
                if (lang.value == langString.lowercase(Locale.ENGLISH)) {
                    langValue = lang
                    break
                }
            }
            config.lang = langValue ?: defaults.lang
        } else {
            config.lang = defaults.lang
        }
        // From here on, any config.notifyChanged() calls this fragment's onChanged.
        config.addObserver(this@ReaderFragmentNew)
        PageLayout(TextTypesetter(), config)
    }

    /**
     * Posted 300000 ms after each onResume and removed in onPause, so the reward float view starts
     * pulsing only after five uninterrupted minutes on screen.
     */
    @JvmField val resumeRunnable = Runnable {
        startRewardAnimation()
    }
    @JvmField val resumeHandler = Handler(Looper.getMainLooper())

    // Seconds left before the reward countdown pauses without user interaction
    var countdownSeconds = 20
    private val countdownHandler = Handler(Looper.getMainLooper())

    /**
     * Ticks once a second while the limit timer runs. After 20 ticks with no touch (the touch
     * listener resets countdownSeconds to 20), the limit timer stops. It resumes on the next touch
     * or resume.
     */
    val countdownRunnable: Runnable = object : Runnable {
        override fun run() {
            if (countdownSeconds > 0) {
                countdownSeconds--
                countdownHandler.postDelayed(this, 1000L)
            } else {
                mBinding.readReward.limitTime.stop()
            }
        }
    }

    /**
     * Cancelled and cleared in onDestroyView.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Non-null while reports are scheduled; startReportTimer does nothing while it is set.
     */
    private var reportTimer: Timer? = null
    /**
     * Read and reset both on the timer thread and on the main thread, always inside
     * synchronized(this fragment), so each elapsed second is reported once.
     */
    var reportStartTime = 0L
    private var adMinChapter = 0
    private var adMaxChapter = 0

    // Tap area that toggles the reader menu
    val touchRect = RectF()
    /**
     * Set to the root view's size in the pre-draw listener; the page managers use them to split
     * taps into next and previous areas.
     */
    var pageWidth = 0f
    var pageHeight = 0f

    /**
     * Registered in onViewCreated and unregistered in onDestroyView. A battery change passes the
     * level extra (0 when missing) to the status view; a time tick only redraws the status view.
     */
    private val batteryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            if ("android.intent.action.BATTERY_CHANGED" == intent.action) {
                val level = intent.getIntExtra("level", 0)
                mBinding.statusView.setBattery(level)
            } else if ("android.intent.action.TIME_TICK" == intent.action) {
                mBinding.statusView.postInvalidate()
            }
        }
    }

    /**
     * Assigned only by setPageAnimation, which onViewCreated calls before any code here asks it
     * for visible positions.
     */
    lateinit var mCurrentLayoutManager: ReaderManagerInterface
    private var guideStep = 0

    /**
     * Called by the horizontal manager's settle callback in setPageAnimation, and shared by both
     * modes' reporting.
     */
    val readerInteractionApi: ReaderInteractionApi by lazy {
        object : ReaderInteractionApi {
            override fun onChapterChanged(chapterId: Int) {
                if (lastChapterId != chapterId) {
                    // a chapter's first page reported is not the last page reported again (the end check in onScrollChanged)
                    pageIndex = -1
                    // the chapter on screen becomes the view-model's current one (header, neighbours, end of book)
                    ReaderInteractionCallback(this@ReaderFragmentNew).onPageSelected(chapterId)
                    // Starts loading whichever neighbour chapters the page adapter lacks.
                    preloadAdjacentChapters()
                }
            }

            override fun onPageChanged(pageIndex: Int, pageCount: Int, chapterId: Int) {
                mBinding.statusView.postInvalidate()
                // the page settled on: read position, page seek bar, the end of the book
                ReaderInteractionCallback(this@ReaderFragmentNew).onScrollChanged(pageIndex, pageCount, chapterId)
            }
        }
    }

    /**
     * Applies the settings panel's changes to the window, to the stored preferences and to the
     * layout config.
     */
    private val settingChangeListener = object : ReaderSettingView.SettingChangeListener {
        override fun onBrightnessChanged(auto: Boolean, progress: Int) {
            // -1 is passed for automatic brightness; otherwise the slider progress is passed as
            // is.
            if (auto) AppUtils.setScreenBrightness(requireActivity().window, -1)
            else AppUtils.setScreenBrightness(requireActivity().window, progress)
        }

        // The stored value is 0 for animation 0 and 1 for any other value, and onViewCreated reads
        // it back with a default of 1. scrollTo is true so the new manager opens on the page that
        // was first visible.
        override fun onAnimationChanged(animation: Int) {
            var animIndex = 0
            if (animation != 0) animIndex = 1
            val editor = com.facebook.share.internal.m_2.k.edit()
            editor.putInt("flip_animation", animIndex)
            editor.apply()
            setPageAnimation(animation, true)
        }

        // Changing line spacing re-paginates the current chapter from firstVisibleCharOffset, so
        // the reader stays on the same text. Resetting lastChapterId makes the next page report
        // count as a chapter change.
        override fun onLineChanged(progress: Int) {
            layout.config.lineSpaceExtra = ReaderSettingUtils.lineSpaceFromProgress(progress)
            layout.config.notifyChanged()
            lastChapterId = -1
            viewModel.relayoutChapter(viewModel.currentChapter().id, firstVisibleCharOffset(), false, true)
        }

        // Maps the progress to the primary font size and then re-paginates the same way as
        // onLineChanged.
        override fun onThemeChanged(progress: Int) {
            layout.config.primaryFontSize = ReaderSettingUtils.fontSizeFromProgress(progress).toInt()
            layout.config.notifyChanged()
            lastChapterId = -1
            viewModel.relayoutChapter(viewModel.currentChapter().id, firstVisibleCharOffset(), false, true)
        }

        // Only the colours change, so the chapter is not re-paginated; the settings view is
        // refreshed to the new theme.
        override fun onThemeNameChanged(themeId: String) {
            val theme = ThemeRegistry.provider.lookup(themeId)
            layout.config.theme = theme
            layout.config.notifyChanged()
            mBinding.readerSettingView.applyConfig(layout.config)
        }
    }

    /**
     * Attached only in page-turn mode and detached for vertical scrolling (see setPageAnimation).
     */
    private var pagerSnapHelper = PagerSnapHelper()

    private val menuEventListener = object : ReaderSettingView.MenuEventListener {

        // Toggles between the night theme and the stored restoreThemeId. Logged mode 0 means
        // leaving night mode and mode 1 means entering it.
        override fun onModeClick() {
            val theme: ReaderTheme
            if (layout.config.theme.isNight()) {
                theme = ThemeRegistry.provider.lookup(layout.config.restoreThemeId)
                EventTracker.mFbLogger.logEvent("reader_mode_click", bundleOf("mode" to 0))
                EventTracker.mFirebase.logEvent("reader_mode_click", bundleOf("mode" to 0))
            } else {
                theme = ThemeRegistry.provider.lookup("night.theme")
                EventTracker.mFbLogger.logEvent("reader_mode_click", bundleOf("mode" to 1))
                EventTracker.mFirebase.logEvent("reader_mode_click", bundleOf("mode" to 1))
            }
            layout.config.theme = theme
            layout.config.notifyChanged()
            mBinding.readerSettingView.applyConfig(layout.config, refreshMode = true)
        }

        override fun onDisplayClick() {
        }

        override fun onSendCommentsClick() {
            withSessionReady(SendCommentsClickAction(this@ReaderFragmentNew))
        }

        // Maps the seek progress to an adapter position within the chapter last reported
        // (lastChapterId); -1 means no page matched and nothing scrolls.
        override fun onFontSizeChanged(progress: Int, max: Int) {
            val position = readerPageListAdapter.findPageProgressPosition(progress, lastChapterId)
            if (position != -1) {
                mBinding.pageList.smoothScrollToPosition(position)
            }
        }

        override fun onDetailsClick() {
            BookDetailActivity.start(requireContext(), bookId.toString(), "reader")
            toggleMenu()
            EventTracker.mFbLogger.logEvent("reader_detail_click", null)
            EventTracker.mFirebase.logEvent("reader_detail_click", null)
        }

        // Loads the catalog if it is empty, then selects and scrolls to the current chapter.
        // findChapterPosition gives 0 for a chapter not in the catalog, so in that case the first
        // row is selected.
        override fun onCatalogClick() {
            if (mAdapter.isEmpty) {
                viewModel.loadCatalog(false)
            }
            mAdapter.notifyDataSetChanged()
            // Select the current chapter when the catalog opens
            val currentChapterId = viewModel.currentChapter().id
            val pos: Int = findChapterPosition(currentChapterId)
            mAdapter.selectedChapterId = currentChapterId
            mAdapter.notifyDataSetChanged()
            mBinding.catalogList.setSelection(pos)
            scrollCatalogToCurrent = true
            mBinding.drawer.openDrawer(GravityCompat.START)
            toggleMenu()
            EventTracker.mFbLogger.logEvent("reader_catalog_click", null)
            EventTracker.mFirebase.logEvent("reader_catalog_click", null)
        }
    }

    /**
     * Locking closed on close means the drawer cannot be swiped open over the pages;
     * onCatalogClick opens it, and opening unlocks it so it can be swiped shut.
     */
    private val drawerListener = object : DrawerLayout.SimpleDrawerListener() {
        override fun onDrawerClosed(drawerView: View) {
            mBinding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            SensorsDataAutoTrackHelper.trackDrawerClosed(drawerView)
        }

        override fun onDrawerOpened(drawerView: View) {
            mBinding.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            SensorsDataAutoTrackHelper.trackDrawerOpened(drawerView)
        }
    }

    /**
     * The page adapter, created on first use with the shared layout; its coin button on unlock
     * pages goes to unlockWithCoins.
     */
    private val readerPageListAdapter by lazy {
        ReaderPageListAdapter(layout, requireContext(), ReaderInteractionCallback(this)).apply { onUnlockClick = { unlockWithCoins(it) } }
    }

    /** The unlock page's coin button: the unlock dialog's check and load (UnlockDialogListener.onUnlock). */
    private fun unlockWithCoins(item: ChapterAdUnlockData) {
        // A missing settings object or balance counts as 0, so the toast shows for any price above
        // 0.
        if ((viewModel.settings?.userPremiumNew ?: 0) < item.price) {
            group.deny.free.util.showToast(requireContext(), getString(R.string.reader_chapter_end_balance_lack_toast))
            return
        }
        // Kept for the subscribers that finish the unlock once the chapter loads; the chapter's
        // direction decides which loader loadChapter uses.
        pendingAdUnlock = item
        loadDirection = item.direction
        loadChapter(item.chapterId, true)
    }

    /**
     * Set in onViewCreated; findChapterPosition, onPause and the catalog handlers read its chapter
     * list.
     */
    lateinit var mAdapter: CatalogAdapter
    private lateinit var adDelegateFragment: AdDelegateFragment

    val readerConfigViewModel by lazy {
        ViewModelProvider(this, ReaderConfigViewModel.Factory()).get(ReaderConfigViewModel::class.java)
    }

    private val adViewModel by lazy {
        ViewModelProvider(this, AdViewModel.Factory()).get(AdViewModel::class.java)
    }

    val reportViewModel by lazy {
        ViewModelProvider(this).get(ReportViewModel::class.java)
    }

    /**
     * Scoped to the activity, so it is shared with other fragments of the same activity rather
     * than being tied to this fragment.
     */
    val rewardsViewModel by lazy {
        ViewModelProvider(requireActivity(), RewardsViewModel.RewardsViewModelFactory()).get(RewardsViewModel::class.java)
    }

    val issueViewModel by lazy {
        ViewModelProvider(this, IssueViewModel.Factory()).get(IssueViewModel::class.java)
    }

    /**
     * The factory receives the layout, so chapters are paginated with this fragment's config and
     * the book and chapter from the arguments.
     */
    val viewModel: ReaderViewModel by viewModels {
        ReaderViewModel.Factory(layout, bookId, chapterId)
    }
    /**
     * The members from here down to ensureSubscribe expose private state and methods to the helper
     * classes that take this fragment. Several names point at the same thing: pageSubject and
     * pageChangeSubject, updateAdSlots and updateAdsForChapters, getVisibleRange and
     * getVisiblePositionRange.
     */
    val readerViewModel get() = viewModel
    val pageListAdapter get() = readerPageListAdapter
    fun withSessionReady(starter: () -> Unit) = whenSessionReady(starter)
    var sampleCount = 0
    var pendingAdUnlock: ChapterAdUnlockData? = null
    var currentChapterId get() = lastChapterId; set(value) { lastChapterId = value }
    var hasLoaded = false
    var loadStartTime = 0L
    val headerItem = ReaderItem()
    /**
     * Reads and writes the same view that showLoadingView toggles.
     */
    var isLoadingVisible
        get() = mBinding.readerLoading.visibility == View.VISIBLE
        set(value) { mBinding.readerLoading.visibility = if (value) View.VISIBLE else View.GONE }
    // The helpers' names for the reader's state
    val pageSubject get() = readerEvents
    val pageChangeSubject get() = readerEvents
    var chapterChangeCount = 0
    var startChapterId = 0
    val timerHandler get() = countdownHandler
    /** Set once the 6003 dialog is confirmed, so its cancel and exit no longer finish the reader. */
    @JvmField var confirmed = false
    /** The whole-book download is running (DownloadWorkObserver). */
    @JvmField var downloading = false
    /**
     * Creates a new controller on every access, so the controller holds no state between calls.
     */
    val pagingController get() = ReaderPagingController(this)
    @JvmField var startPosition = 0
    @JvmField var selectedChapterId = 0
    /**
     * 0 both for the first chapter and for a chapter missing from the catalog.
     */
    val currentChapterIndex get() = findChapterPosition(currentChapterId)
    fun showAdOrReward() = getReadReward()
    fun refreshFloatView() = startRewardAnimation()
    fun toggleReaderPanels() = toggleMenu()
    fun updateAdSlots() = fillChapterAd()
    fun updateAdsForChapters() = fillChapterAd()
    fun getVisibleRange(view: RecyclerView) = visibleRange(view)
    fun getVisiblePositionRange(view: RecyclerView) = visibleRange(view)
    // The catalog's visible rows (1-based) as its scroll listener keeps them; the pointers follow them.
    var firstVisiblePosition = 0
    var lastVisiblePosition = 0
    var totalItemCount = 0
    var forceUpdateVisible = false
    /**
     * Inclusive range of the catalog rows last stored by the scroll helper.
     */
    fun visibleItems() = firstVisiblePosition..lastVisiblePosition
    /**
     * The top pointer shows once the first visible row is past 1, and the bottom pointer shows
     * otherwise.
     */
    fun updateVisibleItems(rows: IntRange) = setCatalogPointerVisible(rows.first > 1)
    var pendingOpenReader = false
    var catalogLoaded = false
    val adInterval get() = adShowSlot
    val flipMode get() = pendingChapterPrefetch
    var initialized get() = isReaderReady; set(value) { isReaderReady = value }
    var currentPageIndex get() = pageIndex; set(value) { pageIndex = value }
    val adDelegate get() = adDelegateFragment
    val exitSubject = PublishSubject.create<Unit>()
    val reachEndSubject get() = exitSubject
    val mCatalogStateHelper get() = catalogStateHelper
    fun setLoading(show: Boolean) = showLoadingView(show)
    @JvmName("showLoadingVisible") fun setLoadingVisible(show: Boolean) = showLoadingView(show)
    fun updateReadRewardViews() = startRewardCountdown()
    /**
     * An unlock page goes inline only for the chapter right next to the open one (pendingJump); that
     * is looked up in the catalog, so before the catalog has loaded (or for the chapter opened itself) the unlock
     * dialog is used.
     */
    fun prepareChapterNavigation(data: ChapterAdUnlockData) = data.direction != 0 && mAdapter.chapters.isNotEmpty() &&
        isAdjacentChapter(ChapterJump(data.chapterId, data.direction).also { pendingJump = it })

    /** The view-model's streams to the screen, each helper one subscription held until onDestroyView. */
    fun ensureSubscribe() = listOf(
        ChapterContentSubscriber(this), BookSubscriber(this), CatalogSubscription(this), UnlockSubscription(this),
        AdUnlockSubscriber(this), ReadLogSubscription(this), DownloadSubscription(this), NewChapterAdSubscription(this),
        ReaderFragmentNewEnsureSubscribe2(this), ReaderFragmentNewEnsureSubscribe3(this), ReaderFragmentNewEnsureSubscribe4(this),
        ReaderFragmentNewEnsureSubscribe5(this), ReaderFragmentNewEnsureSubscribe6(this), ReaderFragmentNewEnsureSubscribe14(this),
        ReaderFragmentNewEnsureSubscribe15(this), ReaderFragmentNewEnsureSubscribe16(this), ReaderFragmentNewEnsureSubscribe17(this)
    ).forEach { disposables.add(it()) }

    /**
     * Drives the startRewardAnimation loop; onDestroyView removes everything posted to it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Starts at 300 and is replaced by the reader_rewarded config's duration; startRewardCountdown
     * hands it to limitTime.setTiming.
     */
    private var rewardTimeout: Long = 300L
    /**
     * The banner placed in adContainer; it is detached from its parent in onDestroyView and
     * destroyed in onDestroy.
     */
    private var bottomAdView: com.applovin.mediation.ads.MaxAdView? = null
    var unlockDialog: UnlockDialog? = null
    /**
     * -1 until the first login observation. That first observation only records the state, and a
     * later differing value triggers a reload.
     */
    private var lastLoginStatus = -1
    /**
     * True until a reader_bottom banner is placed, so a later LOADED event is used only while no
     * banner is shown.
     */
    private var waitingBottomAd = true

    /**
     * Exactly one of the two catalog pointers is visible at any time.
     */
    private fun setCatalogPointerVisible(atTop: Boolean) {
        mBinding.readerCatalogPositionPointerTop.visibility = if (atTop) View.VISIBLE else View.INVISIBLE
        mBinding.readerCatalogPositionPointerBottom.visibility = if (!atTop) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Shows the report tooltip at a pixel offset, using the above or the below layout. Tapping it
     * opens the issue report for the selected text, and dismissing it redraws every page.
     */
    fun showIssueDialog(
        above: Boolean,
        offsetX: Float,
        offsetY: Float,
        selectionLength: Int,
        selectedText: String
    ) {
        val layer = PopupLayer(requireContext())
        layer.offsetX(offsetX, TypedValue.COMPLEX_UNIT_PX)
        layer.offsetY(offsetY, TypedValue.COMPLEX_UNIT_PX)
        layer.contentView(
            if (above) R.layout.layout_reader_popup_tooltip else R.layout.layout_reader_popup_tooltip_bottom
        )
        layer.animStyle(DialogLayer.AnimStyle.ALPHA)
        layer.bindData { boundLayer ->
            boundLayer.child.setOnClickListener { openIssueReport(selectedText, boundLayer) }
        }
        layer.onVisibleChangeListener(object : Layer.OnVisibleChangeListener {
            override fun onShow(layer: Layer) {
            }

            override fun onDismiss(layer: Layer) {
                readerPageListAdapter.notifyDataSetChanged()
            }
        })
        layer.show()
    }

    /**
     * The report callback receives the issue type and reason together with the selected text; the
     * tooltip is dismissed once the dialog is shown.
     */
    fun openIssueReport(selectedText: String, layer: Layer) {
        val dialog = IssueReportDialog()
        dialog.arguments = bundleOf("text" to selectedText)
        dialog.onSubmitListener = { issue: Int, reason: String ->
            IssueReportCallback(this, selectedText)(issue, reason)
        }
        dialog.show(parentFragmentManager, "IssueReportDialog")
        layer.dismiss()
    }

    /**
     * Resets the reward area to the running-countdown state. The pattern prints the third and
     * fourth timing values as two digits each. The timer starts only while resumed, with a fresh
     * 20-second idle allowance; otherwise onResume starts it.
     */
    private fun startRewardCountdown() {
        mBinding.readReward.limitTime.stop()
        mBinding.readReward.readRewardLogin.visibility = View.GONE
        mBinding.readReward.readRewardClaim.visibility = View.GONE
        mBinding.readReward.limitTime.visibility = View.VISIBLE
        mBinding.readReward.readRewardCoin.visibility = View.VISIBLE
        mBinding.readReward.limitTime.setTiming(rewardTimeout)
        mBinding.readReward.limitTime.setTimePattern("%3\$02d:%4\$02d")
        if (isResumed) {
            countdownSeconds = 20
            mBinding.readReward.limitTime.start()
            countdownHandler.removeCallbacks(countdownRunnable)
            countdownHandler.postDelayed(countdownRunnable, 1000L)
        }
    }

    /**
     * Runs only once the view-model has a current chapter. Each load is posted and re-reads the
     * current chapter when it runs, so a chapter change in between loads the neighbours of the
     * newer chapter. resetPosition is false so the reader is not moved.
     */
    private fun preloadAdjacentChapters() {
        if (viewModel.isChapterReady()) {
            val chapter = viewModel.currentChapter()
            val next = chapter.nextChapter
            if (next != null && !readerPageListAdapter.containsChapter(next.id)) {
                mBinding.drawer.post {
                    viewModel.currentChapter().nextChapter?.let { viewModel.loadNextChapter(it.id, false) }
                }
            }
            val previous = chapter.prevChapter
            if (previous != null && !readerPageListAdapter.containsChapter(previous.id)) {
                mBinding.drawer.post {
                    viewModel.currentChapter().prevChapter?.let { viewModel.loadPreviousChapter(it.id, false) }
                }
            }
        }
    }

    /**
     * Works with the 1-based catalog position. For example, with adMinChapter 3, adMaxChapter 10
     * and adLastChapter 5: position 2 shows because 10 differs from 5; position 5 is below the
     * midpoint (3+10)/2 = 6 and shows; position 8 is at or above the midpoint and shows only when
     * adMinChapter is 1.
     */
    private fun shouldShowChapterAd(): Boolean {
        val position = findChapterPosition(viewModel.currentChapter().id) + 1
        if (position == 0) return true
        if (position <= adMinChapter) {
            if (adMaxChapter != adLastChapter) return true
        } else if (position < adMaxChapter) {
            val show = if (position < (adMinChapter + adMaxChapter) / 2) {
                adMaxChapter != adLastChapter
            } else {
                adMinChapter == 1
            }
            if (show) return true
        } else if (adMinChapter == 1) {
            return true
        }
        return false
    }

    /**
     * The range comes from the current page manager as first and last visible adapter positions.
     */
    fun visibleRange(view: RecyclerView): Pair<Int, Int> {
        val first = mCurrentLayoutManager.firstVisiblePosition()
        val last = mCurrentLayoutManager.lastVisiblePosition()
        return Pair(first, last)
    }

    /**
     * x and y are view coordinates tested against the centre touchRect. On a native ad page a
     * touch on the ad container is excluded; that test uses raw screen coordinates, because
     * isTouchInView compares against the view's on-screen location.
     */
    fun isMenuArea(
        x: Float,
        y: Float,
        holder: RecyclerView.ViewHolder?,
        rawX: Float,
        rawY: Float
    ): Boolean {
        var contains = touchRect.contains(x, y)
        if (holder is ReaderPageListAdapter.NativeAdViewHolder) {
            contains = !isTouchInView(holder.adContainer, rawX, rawY) && contains
        }
        return contains
    }

    /**
     * The current manager decides the next area from the page size and the centre rectangle; taps
     * on a native ad's container never count.
     */
    fun isNextPageArea(holder: RecyclerView.ViewHolder?, x: Float, y: Float): Boolean {
        val manager = mBinding.pageList.layoutManager as ReaderManagerInterface
        var result = manager.isTouchNext(pageWidth, pageHeight, x, y, touchRect)
        if (holder is ReaderPageListAdapter.NativeAdViewHolder) {
            result = !isTouchInView(holder.adContainer, x, y) && result
        }
        return result
    }

    fun isPreviousPageArea(holder: RecyclerView.ViewHolder?, x: Float, y: Float): Boolean {
        val manager = mBinding.pageList.layoutManager as ReaderManagerInterface
        var result = manager.isTouchPrevious(pageWidth, pageHeight, x, y, touchRect)
        if (holder is ReaderPageListAdapter.NativeAdViewHolder) {
            result = !isTouchInView(holder.adContainer, x, y) && result
        }
        return result
    }

    // Puts a pooled chapter ad into the first empty ad page of the current chapter, or drops that page.
    private fun fillChapterAd() {
        val currentChapterId = lastChapterId
        // Only empty ad pages of the chapter last reported are candidates, and the first one in
        // adapter order is filled.
        val emptyAdPages = readerPageListAdapter.items.filter {
            it is AdPageItem && it.chapterId == currentChapterId && it.adView == null
        }
        val item = if (emptyAdPages.isNotEmpty()) emptyAdPages[0] else null
        // An empty pool is topped up with one every_chapter_ads ad before acquiring, so the pool
        // is asked for an ad only after a refill attempt.
        if (readerPageListAdapter.adItemPool.size == 0) {
            val ad = adDelegateFragment.getAdForPage("every_chapter_ads", true)
            if (ad != null) {
                readerPageListAdapter.adItemPool.release(ad)
            }
        }
        // Stops page-turn scrolling so the adapter change below does not land mid-fling.
        if (mCurrentLayoutManager is ReaderHorizontalManager) {
            mBinding.pageList.stopScroll()
        }
        if (item != null) {
            val adapter = readerPageListAdapter
            val adChapterId = lastChapterId
            if (item is AdPageItem) {
                val index = adapter.items.indexOf(item)
                val ad = adapter.adItemPool.acquire()
                // When no ad can be had, the empty page is removed from the flat list and from its
                // chapter's page list, so no blank ad page stays in the chapter.
                if (index != -1) {
                    if (ad == null) {
                        adapter.items.remove(item)
                        val pages = adapter.chapterPages.firstOrNull { it.chapterId == adChapterId }
                        pages?.items?.remove(item)
                        adapter.notifyItemRemoved(index)
                        return
                    }
                    // The ad is recorded against the page item's hash. Only native ads carry a
                    // view and native object onto the page; other ad kinds just refresh it.
                    adapter.adMap.put(item.hashCode(), ad)
                    if (ad is AdsItem.NativeAd) {
                        item.adView = ad.adView
                        item.nativeAd = ad.nativeAd
                    }
                    if (index < adapter.items.size) {
                        adapter.items[index] = item
                    }
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Also stores the target's title and the chapter it is left from on the jump. For example,
     * with the current chapter at index 4: a target at 5 is adjacent when direction is 1, and a
     * target at 3 is adjacent for any other direction. A chapter not in the catalog maps to index
     * 0.
     */
    private fun isAdjacentChapter(jump: ChapterJump): Boolean {
        val current = findChapterPosition(viewModel.currentChapter().id)
        val target = findChapterPosition(jump.chapterId)
        jump.chapterTitle = mAdapter.chapters[target].title
        jump.fromChapterId = viewModel.currentChapter().id
        return if (jump.direction == 1) target - current == 1 else current - target == 1
    }

    /**
     * Linear scan of the catalog; returns 0 both for the first chapter and for an id that is not
     * found.
     */
    fun findChapterPosition(chapterId: Int): Int {
        var position = 0
        for (chapter in mAdapter.chapters) {
            if (chapter.id == chapterId) return position
            ++position
        }
        return 0
    }

    /**
     * loadDirection picks the loader: -1 previous, 0 open, 1 next. For any other value only the
     * loading view is shown.
     */
    fun loadChapter(chapterId: Int, resetPosition: Boolean) {
        showLoadingView(true)
        when (loadDirection) {
            -1 -> viewModel.loadPreviousChapter(chapterId, resetPosition)
            0 -> viewModel.openChapter(chapterId, 0L, resetPosition)
            1 -> viewModel.loadNextChapter(chapterId, resetPosition)
        }
    }

    // Text offset of the first line visible on screen, 0 when two chapters are visible, -1 when none.
    private fun firstVisibleCharOffset(): Int {
        var position = mCurrentLayoutManager.firstVisiblePosition()
        val last = mCurrentLayoutManager.lastVisiblePosition()
        if (isShowingTwoChapters()) {
            return 0
        }
        if (position <= last) {
            while (true) {
                val view = mCurrentLayoutManager.getPageView(position)
                var line: TextLine? = null
                if (view != null && view is PageItemTextView) {
                    // height minus bottom is the part of the page scrolled above the list's top.
                    // For example, a page 800 tall whose bottom is at 600 has 200 px hidden, so
                    // the first line whose top is at 200 or lower is taken.
                    val offsetTop = view.height - view.bottom
                    val page = view.textPage
                    if (page != null) {
                        line = page.lines.firstOrNull { it.top >= offsetTop }
                    }
                }
                if (line != null) {
                    return line.startOffset
                }
                // Pages without a qualifying line (ad pages, or pages with no text) are skipped
                // until the last visible one, and then -1 is returned.
                if (position == last) {
                    return -1
                }
                position++
            }
        }
        return -1
    }

    /**
     * The interstitial goes first. If it is shown, the reward step waits for it to close; if it is
     * not shown, the reward step runs at once.
     */
    private fun getReadReward() {
        if (!adDelegateFragment.showInterstitial("get_readerpopup_interstitial", onClosed = {
                showRewardOrInterstitial()
            })
        ) {
            showRewardOrInterstitial()
        }
    }

    /**
     * True only when both the first and last visible holders are text pages from different
     * chapters; an ad or unlock page at either end gives false.
     */
    private fun isShowingTwoChapters(): Boolean {
        val first = mCurrentLayoutManager.firstVisiblePosition()
        val last = mCurrentLayoutManager.lastVisiblePosition()
        val firstHolder = mBinding.pageList.findViewHolderForAdapterPosition(first)
        val lastHolder = mBinding.pageList.findViewHolderForAdapterPosition(last)
        var result = false
        if (firstHolder is ReaderPageListAdapter.TextPageViewHolder &&
            lastHolder is ReaderPageListAdapter.TextPageViewHolder
        ) {
            result = firstHolder.item?.chapterId != lastHolder.item?.chapterId
        }
        return result
    }

    /**
     * Compares screen coordinates against the view's on-screen box from its measured size, with
     * edges counted as inside; a null view never matches.
     */
    private fun isTouchInView(view: View?, x: Float, y: Float): Boolean {
        if (view == null) {
            return false
        }
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = view.measuredWidth + left
        val bottom = view.measuredHeight + top
        return y >= top && y <= bottom && x >= left && x <= right
    }

    /**
     * Mode 0 is vertical scrolling, with the refresh layout's pull enabled (its listeners finish
     * at once) and no snapping. Any other value is horizontal paging with the snap helper
     * attached. Each manager's callback wires the ad page refresh, and the horizontal one also
     * reports the settled page.
     */
    private fun setPageAnimation(animation: Int, scrollTo: Boolean) {
        val pageList = mBinding.pageList
        val manager: LinearLayoutManager
        val readerManager: ReaderManagerInterface
        if (animation == 0) {
            mBinding.smartRefreshLayout.setEnableLoadMore(true)
            mBinding.smartRefreshLayout.setEnableRefresh(true)
            pagerSnapHelper.attachToRecyclerView(null)
            val vertical = ReaderVerticalManager(requireContext()) {
                val holder = mBinding.pageList.findViewHolderForAdapterPosition(
                    mCurrentLayoutManager.firstVisiblePosition()
                )
                if (holder is ReaderPageListAdapter.NativeAdViewHolder) {
                    holder.onAdRefresh = { fillChapterAd() }
                }
            }
            manager = vertical
            readerManager = vertical
        } else {
            mBinding.smartRefreshLayout.setEnableLoadMore(false)
            mBinding.smartRefreshLayout.setEnableRefresh(false)
            pagerSnapHelper.attachToRecyclerView(pageList)
            val horizontal = ReaderHorizontalManager(requireContext()) {
                val holder = mBinding.pageList.findViewHolderForAdapterPosition(
                    mCurrentLayoutManager.lastVisiblePosition()
                )
                // In page-turn mode the settled text page reports its chapter first and then its
                // page, so a new chapter resets pageIndex before the page report is handled.
                if (holder is ReaderPageListAdapter.TextPageViewHolder) {
                    val item = holder.item
                    if (item != null) {
                        readerInteractionApi.onChapterChanged(item.chapterId)
                        readerInteractionApi.onPageChanged(item.pageIndex, item.pageCount, item.chapterId)
                    }
                } else if (holder is ReaderPageListAdapter.NativeAdViewHolder) {
                    if (mCurrentLayoutManager is ReaderHorizontalManager) {
                        val adItem = holder.item
                        if (adItem?.adView != null) {
                            val adChapterId = adItem.chapterId
                            if (mStartAdShowTime == 0L) {
                                mStartAdShowTime = System.currentTimeMillis()
                                if (mStartAdChapterId == 0) {
                                    mStartAdChapterId = adChapterId
                                }
                            } else {
                                // Elapsed stay in minutes; for example, 150000 ms gives 2.5, which
                                // meets the 2.0 threshold. Only an ad page of a chapter other than
                                // the one that started the clock can hold scrolling.
                                val minutes = (System.currentTimeMillis() - mStartAdShowTime) / 1000.0f / 60
                                if (mStartAdChapterId != adChapterId && minutes >= adStayMinutes) {
                                    // Hold the reader on this ad page until its stay countdown ends
                                    (mCurrentLayoutManager as ReaderHorizontalManager).isScrollEnabled = false
                                    val adapter = readerPageListAdapter
                                    val stayItem = holder.item
                                    // adStayStarted makes the redraw happen once per stay;
                                    // scrolling comes back through onStayFinished below.
                                    if (!adapter.adStayStarted) {
                                        adapter.adStayStarted = true
                                        if (stayItem != null) {
                                            val matched = adapter.items.filter {
                                                it is AdPageItem &&
                                                    it.chapterId == stayItem.chapterId &&
                                                    it.position == stayItem.position
                                            }
                                            for (matchedItem in matched) {
                                                if (matchedItem is AdPageItem) {
                                                    adapter.notifyDataSetChanged()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    holder.onAdRefresh = { fillChapterAd() }
                    holder.onStayFinished = {
                        (mCurrentLayoutManager as? ReaderHorizontalManager)?.isScrollEnabled = true
                    }
                }
            }
            manager = horizontal
            readerManager = horizontal
        }

        // The position is read from the old manager before the swap, because the new manager has
        // none until it is attached.
        if (scrollTo) {
            val layoutManager = pageList.layoutManager as ReaderManagerInterface
            val itemPosition = layoutManager.firstVisiblePosition()
            pageList.layoutManager = manager
            manager.scrollToPosition(itemPosition)
        }
        pageList.layoutManager = manager
        mCurrentLayoutManager = readerManager
    }

    /**
     * Recolours the chrome from the config's theme; the catalog header texts use the theme
     * background colour.
     */
    private fun applyThemeColors() {
        mBinding.readerContainer.background = layout.config.getThemeDrawable(requireContext(), true)
        mBinding.readerTopLine.visibility = if (layout.config.isNightTheme) View.VISIBLE else View.GONE
        mBinding.toolbar.setTitleTextColor(layout.config.themeTextColor)
        mBinding.toolbar.setNavigationIcon(
            if (layout.config.isNightTheme) R.drawable.ic_arrow_back_99fff else R.drawable.ic_arrow_back_black
        )
        mBinding.readerStatus.background = layout.config.getThemeDrawable(requireContext(), true)
        mBinding.catalogContainer.background = layout.config.getThemeDrawable(requireContext(), true)
        mBinding.chapterName.setTextColor(layout.config.themeTextColor)
        // the pages draw with the layout's paint, which a re-layout alone would recolour
        layout.paints.paint.color = layout.config.themeTextColor
        mBinding.readerCatalogBookStatus.setTextColor(layout.config.themeBackground)
        mBinding.readerCatalogChapterCount.setTextColor(layout.config.themeBackground)
        mBinding.readerCatalogCurrentChapter.setTextColor(layout.config.themeBackground)
    }

    private fun showLoadingView(show: Boolean) {
        mBinding.readerLoading.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Offers the reward dialog only when the reader_rewarded ad is ready and reward info exists.
     * For example, premium 10 with multiple 3 passes PREMIUM_TIMES 30. The dialog's callbacks
     * claim with flag 1 after the rewarded page and 0 after any other page. Without a ready ad the
     * reward is claimed directly with flag 0.
     */
    private fun showRewardOrInterstitial() {
        val ad = adDelegateFragment.getAdForPage("reader_rewarded", false)
        if (adDelegateFragment.isAdReady("reader_rewarded") && ad is AdsItem.RewardedAd) {
            val rewardedAd = ad.rewardedAd
            if (rewardedAd != null && rewardedAd.isReady) {
                val info = readRewardInfo
                if (info != null) {
                    val premium = info.premium
                    val premiumTimes = info.multiple * premium
                    val rewardUnit = info.rewardUnit
                    val dialog = ReceiveAwardTimesDialog()
                    val bundle = Bundle()
                    bundle.putInt("PREMIUM", premium)
                    bundle.putInt("PREMIUM_TIMES", premiumTimes)
                    bundle.putInt("rewardUnit", rewardUnit)
                    bundle.putString("reward_page", "reader_rewarded")
                    bundle.putString("interstitial_page", "reader_claim_interstitial")
                    bundle.putBoolean("is_first_open", false)
                    dialog.arguments = bundle
                    dialog.listener = (object : ReceiveAwardTimesDialog.ResultListener {
                        override fun onOtherPageClosed(page: String?) {
                            viewModel.claimReadReward(page, info, 0)
                        }

                        override fun onRewardPageClosed(page: String?) {
                            viewModel.claimReadReward(page, info, 1)
                        }
                    })
                    dialog.showWithPosition(childFragmentManager, "reader_gift")
                    return
                }
            }
        }
        readRewardInfo?.let {
            viewModel.claimReadReward("reader_claim_interstitial", it, 0)
        }
    }

    /**
     * Reposts itself every 2000 ms before animating, so one call keeps an 800 ms 1.0→1.1→1.0 pulse
     * going until onDestroyView clears the handler.
     */
    private fun startRewardAnimation() {
        handler.postDelayed({ startRewardAnimation() }, 2000L)
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            mBinding.rewardFloatView,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.1f, 1.0f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.1f, 1.0f)
        )
        animator.duration = 800L
        animator.interpolator = LinearInterpolator()
        animator.start()
    }

    /**
     * The first report comes after delay and then one every minute, each one sending the seconds
     * since the previous report. For example, with a 5-second delay it sends 5, then 60 at the
     * 65-second mark. The task runs on the Timer's own thread.
     */
    fun startReportTimer(delay: Long) {
        if (reportTimer != null) {
            return
        }
        reportStartTime = System.currentTimeMillis()
        reportTimer = Timer("report").apply {
            schedule(object : TimerTask() {
                override fun run() {
                    val seconds = synchronized(this@ReaderFragmentNew) {
                        val now = System.currentTimeMillis()
                        val elapsed = ((now - reportStartTime) / 1000L).toInt()
                        reportStartTime = now
                        elapsed
                    }
                    reportViewModel.saveReaderRead(seconds, false)
                        .subscribeOn(Schedulers.io())
                        .subscribe()
                }
            }, delay, TimeUnit.MINUTES.toMillis(1L))
        }
    }

    /**
     * Sends the seconds since the last report plus one before cancelling. For example, 30.4 s
     * unreported becomes 30 + 1 = 31. A later startReportTimer can then schedule again.
     */
    fun stopReportTimer() {
        val timer = reportTimer
        if (timer != null) {
            val seconds = synchronized(this) {
                val now = System.currentTimeMillis()
                val elapsed = ((now - reportStartTime) / 1000L).toInt() + 1
                reportStartTime = now
                elapsed
            }
            reportViewModel.saveReaderRead(seconds, false)
                .subscribeOn(Schedulers.io())
                .subscribe()
            timer.cancel()
            reportTimer = null
        }
    }

    /**
     * Only a reader_bottom banner that loads while none is shown is placed; after that,
     * waitingBottomAd blocks further placements.
     */
    override fun onLoadingStateChanged(page: String, loadingState: LoadingState) {
        if (page == "reader_bottom" && waitingBottomAd && loadingState == LoadingState.LOADED) {
            val ad = adDelegateFragment.getAdForPage("reader_bottom", true)
            if (ad != null && ad is AdsItem.BannerAd) {
                val adView = ad.adView
                bottomAdView = adView
                adView?.startAutoRefresh()
                mBinding.adContainer.removeAllViews()
                mBinding.adContainer.addView(adView)
            }
            waitingBottomAd = false
        }
    }

    /**
     * The top container's isShown is the menu state. Hiding slides the top up and the bottom down
     * by their heights and moves the add-to-library button out by its width, with immersive mode
     * on. Showing reverses this, slides in the current settings panel and hides the display
     * sub-panel.
     */
    fun toggleMenu() {
        val shown = mBinding.readerContainer.isShown
        if (shown) {
            AppUtils.setImmersiveMode(requireView())
            mBinding.readerContainer.animate()
                .translationY(-mBinding.readerContainer.height.toFloat())
                .withEndAction { mBinding.readerContainer.visibility = View.GONE }
            mBinding.readerBottomPanel.animate()
                .translationY(mBinding.readerBottomPanel.height.toFloat())
                .withEndAction { mBinding.readerBottomPanel.visibility = View.GONE }
            if (mBinding.btnAddLibrary.visibility == View.VISIBLE) {
                mBinding.btnAddLibrary.animate().translationX(mBinding.btnAddLibrary.width.toFloat())
            }
        } else {
            AppUtils.showSystemBars(requireView())
            mBinding.readerContainer.animate()
                .translationY(0.0f)
                .withStartAction { mBinding.readerContainer.visibility = View.VISIBLE }
            val settingView = mBinding.readerSettingView
            settingView.displayRoot.visibility = View.GONE
            val menuPanel = settingView.currentPanel
            val animator = ObjectAnimator.ofFloat(
                menuPanel,
                View.TRANSLATION_Y,
                menuPanel.height.toFloat(),
                0.0f
            )
            animator.addListener(MenuShowAnimatorListener(settingView))
            animator.start()
            mBinding.readerBottomPanel.translationY = 0.0f
            mBinding.readerBottomPanel.visibility = View.VISIBLE
            if (mBinding.btnAddLibrary.visibility == View.VISIBLE) {
                mBinding.btnAddLibrary.animate().translationX(0.0f)
            }
        }
    }

    /**
     * Only a reset change acts: it recolours the views, lets the current manager redraw its pages
     * and matches the status bar icons to the theme.
     */
    override fun onChanged(reset: Boolean, fs: Boolean, jam: Boolean) {
        if (reset) {
            applyThemeColors()
            val manager = mBinding.pageList.layoutManager as ReaderManagerInterface
            manager.notifyDataChanged()
            if (activity != null) {
                StatusBarUtils.impl.setDarkStatusIcon(activity?.window, !layout.config.isNightTheme)
            }
        }
    }

    override fun onAdShown(page: String) {
    }

    /**
     * Keys missing from the map leave the previous values in place.
     */
    override fun onAdConfigsLoaded(configs: Map<String, AdConfig>) {
        configs["every_chapter_ads"]?.let {
            chapterAdSlot = it.interval
            sampleCount = it.eachChapterAdNum
        }

        configs["new_chapter"]?.let {
            adShowSlot = it.frequency
            pendingChapterPrefetch = it.position
        }

        configs["reader_rewarded"]?.let {
            rewardTimeout = it.duration
        }
    }

    override fun getTrackProperties(): JSONObject = androidx.emoji2.text.flatbuffer.a_2.c("\$title", "reader")

    /**
     * Any ad closing dismisses an open unlock dialog; closing the plug_screen ad finishes the
     * activity.
     */
    override fun onAdClosed(page: String) {
        unlockDialog?.dismiss()
        if (page == "plug_screen") {
            requireActivity().finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 505) {
            startActivity(Intent(requireContext(), RewardsActivity::class.java))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentDetached = false
    }

    override fun onDestroy() {
        super.onDestroy()
        bottomAdView?.destroy()
    }

    /**
     * Subscriptions are cleared first, then the loading dialog is dismissed and the receiver
     * unregistered. The ReadingReportWorker work is enqueued as unique work with REPLACE, so a
     * pending request under that name is replaced.
     */
    override fun onDestroyView() {
        disposables.clear()
        mLoadingDialog.dismiss()
        requireContext().unregisterReceiver(batteryReceiver)
        com.airbnb.epoxy.n0_2.z()
        com.airbnb.epoxy.n0_2.g.beginUniqueWork(
            "ReadingReportWorker",
            ExistingWorkPolicy.REPLACE,
            com.airbnb.epoxy.n0_2.f.m("ReadingReportWorker", null) as OneTimeWorkRequest
        ).enqueue()

        // Hand the pooled chapter ads back to the ad manager
        val pool = readerPageListAdapter.adItemPool
        // The pool is drained first, then each ad is appended to the ad manager's list for the
        // every_chapter_ads unit id, and the list is created when missing. Without a unit id for
        // that page the ad is not handed back.
        val adsList = ArrayList<AdsItem>()
        while (pool.size > 0) {
            val ad = pool.acquire()
            if (ad != null) {
                adsList.add(ad)
            }
        }
        for (ad in adsList) {
            val manager = adDelegateFragment.getAdManager()
            val unitId = manager.pageUnitIds["every_chapter_ads"] ?: continue
            var ads = manager.adPool[unitId]
            if (ads == null) {
                ads = ArrayList()
                manager.adPool[unitId] = ads
            }
            ads.add(ad)
        }
        readerPageListAdapter.notifyDataSetChanged()

        super.onDestroyView()

        bottomAdView?.parent?.let { parent ->
            if (parent is ViewGroup) {
                parent.removeAllViews()
            }
        }

        countDownTimer?.cancel()
        countDownTimer = null
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDetach() {
        super.onDetach()
        fragmentDetached = true
    }

    /**
     * Stops reporting, then saves the read position and sends read_stop while the reader is ready.
     * The reading options are saved too, so they outlive the fragment.
     */
    override fun onPause() {
        super.onPause()
        stopReportTimer()
        if (isReaderReady) {
            val offset = firstVisibleCharOffset().toLong()
            // With two chapters on screen the progress belongs to the second one
            var progressChapterId: Int = lastChapterId
            if (isShowingTwoChapters()) {
                val lastPosition = mCurrentLayoutManager.lastVisiblePosition()
                val holder = mBinding.pageList.findViewHolderForAdapterPosition(lastPosition)
                progressChapterId = when (holder) {
                    null -> lastChapterId
                    is ReaderPageListAdapter.TextPageViewHolder -> holder.item?.chapterId ?: lastChapterId
                    else -> lastChapterId
                }
            }
            // A negative chapter id, such as -1 before any page report, is saved as 0; the title
            // falls back to the view-model's current chapter name when the catalog lacks the
            // chapter.
            val savedChapterId = if (progressChapterId < 0) 0 else progressChapterId
            var chapterTitle: String? = null
            for (chapter in mAdapter.chapters) {
                if (chapter.id == progressChapterId) {
                    chapterTitle = chapter.title
                    break
                }
            }
            val title = chapterTitle ?: viewModel.currentChapter().name
            val position = findChapterPosition(progressChapterId)
            viewModel.repository.saveLesson(
                viewModel.bookId,
                savedChapterId,
                title,
                offset.toInt(),
                position
            )
            com.airbnb.epoxy.n0_2.z()
        }
        if (isReaderReady) {
            val currentChapter = viewModel.currentChapter()
            val readMillis = System.currentTimeMillis() - readTimeStart
            // Progress is the 1-based catalog position as a percentage. For example, index 9 of
            // 200 chapters gives 10 * 100 / 200 = 5.
            val progress = (findChapterPosition(currentChapter.id) + 1) * 100.0f / mAdapter.chapters.size
            val properties = JSONObject()
            properties.put("book_id", bookId.toString())
            properties.put("chapter_id", currentChapter.id.toString())
            properties.put("chapter_code", currentChapter.chapterCode)
            properties.put("read_progress", progress.roundToInt())
            properties.put("read_chapters", viewModel.readChapters.size)
            properties.put("is_last_free", viewModel.isLastFree())
            properties.put("is_first_locked", viewModel.isFirstLocked())
            properties.put("read_time", readMillis / 1000)
            properties.put("is_last_chapter", currentChapter.nextChapter == null)
            properties.put("is_real_read", isRealRead)
            properties.put("user_first_read", viewModel.userFirstRead)
            properties.put("\$is_first_time", true)
            SensorsTracker.sensorsApi?.track("read_stop", properties)
            OptionLoader.saveOptions(requireContext(), layout.config)
        }

        // Pauses the five-minute pulse start and the idle countdown along with the limit timer;
        // onResume restarts them.
        resumeHandler.removeCallbacksAndMessages(null)
        countdownHandler.removeCallbacksAndMessages(null)
        if (mBinding.readReward.limitTime.visibility == View.VISIBLE) {
            mBinding.readReward.limitTime.stop()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isReaderReady) {
            // The first report comes 5 seconds after resuming, then one every minute.
            startReportTimer(TimeUnit.SECONDS.toMillis(5L))
            val readerViewModel = viewModel
            // A non-empty read list is cut down to the current chapter, so each resumed session
            // counts from the chapter in view.
            if (readerViewModel.readChapters.size > 0) {
                readerViewModel.readChapters.clear()
                readerViewModel.readChapters.add(readerViewModel.mCurrentChapter.id)
            }
            readTimeStart = System.currentTimeMillis()
            SensorsTracker.trackReadStart(bookId.toString(), sourcePage, viewModel.userFirstRead, sourcePosition)
            EventTracker.trackStartRead(bookId.toString())
        }
        resumeHandler.postDelayed(resumeRunnable, 300000L)
        val readerViewModel = viewModel
        readerViewModel.pageStateSubject.onNext(1)
        readerViewModel.resumeSubject.onNext(1)
        if (activity != null) {
            StatusBarUtils.impl.setDarkStatusIcon(activity?.window, !layout.config.isNightTheme)
        }
        // A login change while away (for example, signing in from another screen) shows loading
        // and reloads the view-model; the loginStatus observer in onViewCreated does the same.
        val loginState = if (UserSession.isLoggedIn()) 1 else 0
        if (lastLoginStatus != -1 && loginState != lastLoginStatus) {
            mStateHelper.showLoading()
            viewModel.reload()
        }
        lastLoginStatus = loginState

        // Restarts a paused limit timer that still has time left, with a fresh 20-second idle
        // allowance.
        if (mBinding.readReward.limitTime.visibility == View.VISIBLE) {
            val limitTime = mBinding.readReward.limitTime
            if (!limitTime.running && limitTime.remainingTime > 0L) {
                countdownSeconds = 20
                mBinding.readReward.limitTime.start()
                countdownHandler.postDelayed(countdownRunnable, 1000L)
            }
        }
    }

    /**
     * Sets up ads, insets, the guide, state helpers, the page list and its gestures, the catalog,
     * the reward area and the observers. Pagination waits for the page container's first pre-draw.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (Build.VERSION.SDK_INT >= 28) {
            activity?.window?.attributes?.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // The child ad fragment is looked up by tag so a recreated view reuses the existing one;
        // either way this fragment registers as its listener. A banner already loaded is placed at
        // once and waitingBottomAd is cleared.
        val fragment = childFragmentManager.findFragmentByTag("AdDelegateFragment")
        if (fragment == null) {
            val pages = arrayListOf("every_chapter_ads", "plug_screen", "reader_rewarded", "new_chapter", "reader_bottom")
            val delegate = AdDelegateFragment()
            delegate.arguments = bundleOf(
                "pages" to pages,
                "vip_state" to false
            )
            adDelegateFragment = delegate
            adDelegateFragment.addListener(this)
            childFragmentManager.beginTransaction().add(adDelegateFragment, "AdDelegateFragment").commit()
            val adItem = adDelegateFragment.getAdForPage("reader_bottom", true)
            if (adItem != null) {
                waitingBottomAd = false
                if (adItem is AdsItem.BannerAd) {
                    val adView = adItem.adView
                    bottomAdView = adView
                    adView?.startAutoRefresh()
                    mBinding.adContainer.removeAllViews()
                    mBinding.adContainer.addView(adView)
                }
            }
        } else {
            adDelegateFragment = fragment as AdDelegateFragment
            adDelegateFragment.addListener(this)
            val adItem = adDelegateFragment.getAdForPage("reader_bottom", true)
            if (adItem != null) {
                waitingBottomAd = false
                if (adItem is AdsItem.BannerAd) {
                    val adView = adItem.adView
                    bottomAdView = adView
                    mBinding.adContainer.removeAllViews()
                    mBinding.adContainer.addView(adView)
                }
            }
        }
        mLoadingDialog = LoadingDialog(requireContext())

        val statusBarHeight = ScreenUtils.getStatusBarHeight()
        val params = mBinding.statusView.layoutParams as ConstraintLayout.LayoutParams
        val startMargin = com.google.android.play.core.appupdate.d_2.u(16)
        // The status view and reward area sit 32 px below the status bar.
        val topMargin = statusBarHeight + 32
        params.setMargins(startMargin, topMargin, 0, 0)
        mBinding.statusView.layoutParams = params

        val rewardParams = mBinding.readReward.readRewardFl.layoutParams as ConstraintLayout.LayoutParams
        rewardParams.setMargins(0, topMargin, com.google.android.play.core.appupdate.d_2.u(16), 0)

        mBinding.statusView.layoutParams = params
        mBinding.readReward.readRewardFl.layoutParams = rewardParams
        // Once the guide has been seen, the reader starts immersive and opens the menu on first
        // draw. Otherwise the guide stub is inflated with system bars shown, and tapping it hides
        // it and records it as seen.
        if (readerConfigViewModel.configRepository.isGuideShown()) {
            AppUtils.setImmersiveMode(this.view)
            val rootView = this.view
            if (rootView != null) {
                OneShotPreDrawListener.add(rootView) {
                    toggleMenu()
                }
            }
        } else {
            mBinding.readerSettingsGuider.setOnInflateListener { _, inflated ->
                inflated.setOnClickListener {
                    inflated.visibility = View.GONE
                    AppUtils.setImmersiveMode(requireView())
                    // recorded as seen, as the guide's other forms record it (isGuideShown reads it)
                    readerConfigViewModel.configRepository.flushEvents()
                }
            }
            AppUtils.showSystemBars(requireView())
            mBinding.readerSettingsGuider.inflate()
        }

        val stateHelper = DefaultStateHelper(mBinding.statusLayout)
        stateHelper.setEmptyContent(
            R.drawable.img_reader_empty_state,
            getString(R.string.reader_empty_text_book_not_exists)
        )
        stateHelper.setDefaultErrorContent(getString(R.string.reader_error_text_open_book_failed)) {
            mStateHelper.showLoading()
            viewModel.reload()
        }
        mStateHelper = stateHelper

        val catalogHelper = DefaultStateHelper(mBinding.catalogStatusLayout)
        catalogHelper.setEmptyContent(
            R.drawable.img_list_empty_state,
            getString(R.string.reader_empty_text_catalog_is_empty)
        )
        catalogHelper.setDefaultErrorContent(getString(R.string.error_content_common)) {
            viewModel.loadCatalog(false)
        }
        catalogStateHelper = catalogHelper

        applyThemeColors()

        // Both pull listeners finish at once, so the refresh layout's pull has no loading effect
        // in scroll mode.
        mBinding.smartRefreshLayout.setOnRefreshListener { it.finishRefresh() }
        mBinding.smartRefreshLayout.setOnLoadMoreListener { it.finishLoadMore() }

        val pageList = mBinding.pageList
        pageList.adapter = readerPageListAdapter
        pageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    preloadAdjacentChapters()
                }
            }
        })
        // scrolled pages report their chapter and page (scroll mode; page turning reports through its manager)
        pageList.addOnScrollListener(ReaderScrollListener(this))
        // Tap handling order: an unlock page at the first visible position leaves taps to its
        // buttons, a centre tap toggles the menu, and next or previous area taps are consumed
        // without further action here. Anything else passes through.
        val gestureListener = PageGestureListener(
            pageList,
            { above: Boolean, offsetX: Float, offsetY: Float, selectionLength: Int, selectedText: String ->
                showIssueDialog(above, offsetX, offsetY, selectionLength, selectedText)
            },
            { event: MotionEvent ->
                val range = visibleRange(pageList)
                val holder = pageList.findViewHolderForAdapterPosition(range.first)
                when {
                    // an unlock page's taps go to its buttons
                    holder is ReaderPageListAdapter.ChapterEndAdViewHolder -> false
                    isMenuArea(event.x, event.y, holder, event.rawX, event.rawY) -> {
                        toggleMenu()
                        true
                    }
                    isNextPageArea(holder, event.rawX, event.rawY) -> true
                    isPreviousPageArea(holder, event.rawX, event.rawY) -> true
                    else -> false
                }
            }
        )
        pageList.isLongClickable = true
        val gestureDetector = PageGestureDetector(pageList.context, gestureListener)
        pageList.addOnItemTouchListener(PageItemTouchListener(gestureDetector))
        val guideShown = readerConfigViewModel.configRepository.isGuideShown()
        // A missing resource id makes getDimensionPixelSize throw; the catch leaves the padding at
        // 0.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        var navBarHeight = 0
        try {
            navBarHeight = resources.getDimensionPixelSize(resourceId)
        } catch (e: Throwable) {
        }
        val root = mBinding.root
        // Runs once the root has a size. For example, 1080 by 1920 gives a menu rectangle of (360,
        // 640, 720, 1280), the centre third each way.
        OneShotPreDrawListener.add(root) {
            pageWidth = root.width.toFloat()
            pageHeight = root.height.toFloat()
            touchRect.set(pageWidth / 3, pageHeight / 3, pageWidth * 2 / 3, pageHeight * 2 / 3)
            if (!guideShown) {
                mBinding.readerBottomPanel.setPadding(0, 0, 0, navBarHeight)
            }
        }
        mAdapter = CatalogAdapter(requireContext(), layout.config)
        mBinding.catalogList.adapter = mAdapter
        mBinding.readerSettingView.setBrightness(true)

        // Without a stored value, 1 selects page-turn mode, matching the value onAnimationChanged
        // stores for any non-zero animation.
        val animation = com.facebook.share.internal.m_2.k.getInt("flip_animation", 1)
        mBinding.readerSettingView.setAnimation(animation)
        setPageAnimation(animation, false)

        mBinding.readerSettingView.applyConfig(layout.config, true)

        val batteryFilter = IntentFilter()
        batteryFilter.addAction("android.intent.action.BATTERY_CHANGED")
        batteryFilter.addAction("android.intent.action.TIME_TICK")
        requireContext().registerReceiver(batteryReceiver, batteryFilter)
        // Logged-out users see only the login button in the reward area; logging in through it
        // starts the countdown.
        if (!UserSession.isLoggedIn()) {
            mBinding.readReward.readRewardFl.visibility = View.VISIBLE
            mBinding.readReward.readRewardLogin.visibility = View.VISIBLE
            mBinding.readReward.readRewardClaim.visibility = View.GONE
            mBinding.readReward.limitTime.visibility = View.GONE
            mBinding.readReward.readRewardCoin.visibility = View.GONE
        }
        mBinding.readReward.readRewardCountdown.setOnClickListener {
            startActivity(Intent(requireContext(), RewardsActivity::class.java))
        }
        mBinding.readReward.readRewardClaim.setOnClickListener {
            getReadReward()
        }
        // When the outer countdown ends, the limit countdown restarts with the configured timeout.
        mBinding.readReward.readRewardCountdown.setOnTimerFinishListener {
            startRewardCountdown()
        }
        // When the limit countdown ends, its view is swapped for the claim button, which leads to
        // getReadReward.
        mBinding.readReward.limitTime.setOnTimerFinishListener {
            mBinding.readReward.limitTime.visibility = View.GONE
            mBinding.readReward.readRewardClaim.visibility = View.VISIBLE
        }
        mBinding.readReward.limitTime.setOnClickListener {
            startActivity(Intent(requireContext(), RewardsActivity::class.java))
        }
        mBinding.readReward.readRewardCoin.setOnClickListener {
            startActivity(Intent(requireContext(), RewardsActivity::class.java))
        }
        mBinding.readReward.readRewardLogin.setOnClickListener {
            withSessionReady {
                startRewardCountdown()
            }
        }
        mBinding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        mBinding.btnAddLibrary.setOnClickListener {
            addLibraryClicks.onNext(Unit)
        }
        mBinding.statusLayout.setOnClickListener {
            toggleMenu()
        }
        mBinding.readerCatalogClose.setOnClickListener {
            mBinding.drawer.closeDrawer(GravityCompat.START)
        }
        mBinding.readerCatalogPositionPointerTop.setOnClickListener {
            mBinding.catalogList.setSelection(0)
        }
        mBinding.readerCatalogPositionPointerBottom.setOnClickListener {
            mBinding.catalogList.setSelection(mAdapter.count - 1)
        }
        // A catalog pick always opens the chapter directly (loadDirection 0) and resets the
        // position.
        mBinding.catalogList.setOnItemClickListener { _, _, which, _ ->
            val chapter = mAdapter.chapters[which]
            mBinding.drawer.closeDrawer(GravityCompat.START)
            loadDirection = 0
            loadChapter(chapter.id, true)
        }
        mBinding.catalogList.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
            }

            override fun onScroll(
                view: AbsListView?,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // The top pointer shows once the list has scrolled past its first row.
                setCatalogPointerVisible(firstVisibleItem > 0)
            }
        })
        // Any touch keeps the reward countdown running
        requireView().setOnTouchListener { _, _ ->
            val limitTime = mBinding.readReward.limitTime
            if (isResumed && limitTime.visibility == View.VISIBLE && !limitTime.running && limitTime.remainingTime > 0L) {
                limitTime.start()
                countdownHandler.postDelayed(countdownRunnable, 1000L)
            }
            countdownSeconds = 20
            false
        }
        requireView().setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                AppUtils.setImmersiveMode(requireView())
            }
        }
        mBinding.readerSettingsGuiderScroll.setOnClickListener {
            toggleMenu()
        }
        mBinding.readerSettingView.setMenuEventListener(menuEventListener)
        mBinding.readerSettingView.setSettingChangeListener(settingChangeListener)
        mBinding.drawer.addDrawerListener(drawerListener)
        // The unique work is named after the book id; when any of its runs succeeds, the catalog
        // is reloaded.
        val workInfosLiveData =
            com.airbnb.epoxy.n0_2.g.getWorkInfosForUniqueWorkLiveData(bookId.toString())
        workInfosLiveData.observe(viewLifecycleOwner) { workInfos: List<WorkInfo> ->
            if (workInfos.any { it.state == WorkInfo.State.SUCCEEDED }) {
                viewModel.loadCatalog(false)
            }
        }
        val app = requireContext().applicationContext as FreeNovelApp
        // distinctUntilChanged skips repeated equal login values, so a reload happens only on a
        // real change after the first value.
        val loginData = Transformations.distinctUntilChanged(app.loginStatus)
        loginData.observe(viewLifecycleOwner) {
            val loginState = if (UserSession.isLoggedIn()) 1 else 0
            if (lastLoginStatus != -1 && loginState != lastLoginStatus) {
                mStateHelper.showLoading()
                viewModel.reload()
            }
            lastLoginStatus = loginState
        }
        mBinding.rewardFloatView.setOnClickListener {
            getReadReward()
        }
        // The page size is known once the list is laid out; pages are laid out to it (LayoutReadyRunnable subscribes then).
        OneShotPreDrawListener.add(mBinding.pageContainer, LayoutReadyRunnable(mBinding.pageContainer, this, true, 0))
    }

    /**
     * Inflates without attaching, leaving attachment to the fragment manager.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentReaderNewLayoutBinding = FragmentReaderNewLayoutBinding.bind(
        inflater.inflate(
            R.layout.fragment_reader_new_layout,
            container,
            false
        )
    )

    override fun getScreenUrl(): String = "reader"

    override fun onAdReward(page: String, reward: Int?, isSuccess: Boolean, result: AdRewardResult?) {
    }
}
