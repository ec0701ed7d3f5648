/*
 * Runs the rewards mission screen, where the user checks in, claims daily and one-time task coins,
 * opens the exchange and withdrawal web pages, and opens Tapjoy offer walls. onViewCreated builds
 * a MissionController that owns the list adapter and connects its click listeners to ad checks and
 * view-model calls. It also subscribes to the view model's subjects, so page data, user data and
 * claim results reach the controller on the main thread. A claim first stores the pending item and
 * its coin count in fields, and the matching result subject later reads them for its toast.
 * onDestroyView drops the controller, the subscriptions and both Tapjoy maps, and the next
 * onViewCreated builds them again.
 */
package net.lorrefen.freenovel.app.rewards.mission

import session.UserSession
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.data.ComponentResource
import app.common.data.ResourceState
import app.binding.MissionBinding
import app.model2.AdConfig
import app.model2.BenefitItem
import app.model2.PageMessage
import app.model2.PointWall
import app.model2.WelfareSignItem
import group.deny.free.util.showToast
import com.applovin.mediation.ads.MaxAdView
import com.facebook.share.internal.m_2
import com.richnovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.tapjoy.TJPlacement
import com.tapjoy.Tapjoy
import dialog.UploadProgressDialog
import group.deny.free.analytics.ThirdPartyTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import action.ActionPopupTracker
import net.lorrefen.freenovel.AdBindingFragment
import net.lorrefen.freenovel.FreeNovelApp
import net.lorrefen.freenovel.ads.AdState
import net.lorrefen.freenovel.ads.LoadingState
import net.lorrefen.freenovel.app.rewards.dialog.ReceiveAwardTimesDialog
import net.lorrefen.freenovel.app.web.ExternalWebActivity
import net.lorrefen.freenovel.widgets.DefaultStateHelper
import org.json.JSONObject

class MissionFragment : AdBindingFragment<MissionBinding>(), ScreenAutoTracker {
    /**
     * Read from the arguments on first access. A value of 1 shows the top panel, while any other
     * value or missing arguments (0) hides it.
     */
    val source by lazy {
        arguments?.getInt("extra_source") ?: 0
    }

    /**
     * Scoped to this fragment, so the same MissionViewModel and its subjects survive when the view
     * is recreated.
     */
    val viewModel by lazy {
        ViewModelProvider(this, MissionViewModel.MissionViewModelFactory())[MissionViewModel::class.java]
    }

    /**
     * Kept as a Lazy so onViewCreated can read .value. It takes the list of the first point-wall
     * position whose position equals 10, or null when the app has no point-wall data or no such
     * entry. It is computed once per fragment instance.
     */
    val appPointWallLazy = lazy {
        val app = requireContext().applicationContext as FreeNovelApp
        app.pointWallList?.positionList?.firstOrNull { it.position == 10 }?.list
    }

    /**
     * Set when a check-in is posted and cleared when checkInResultSubject reports Content.
     */
    var pendingAward: WelfareSignItem? = null
    /**
     * Set when a task claim is posted and cleared when rewardResultSubject reports Content.
     */
    var pendingWelfareTask: BenefitItem? = null
    /**
     * Non-null only from onViewCreated until onDestroyView. Every use is null-safe, so callbacks
     * that arrive after the view is gone do nothing.
     */
    var controller: MissionController? = null
    lateinit var stateHelper: DefaultStateHelper

    /**
     * Set after the deep link of an unfinished task is opened, so the next onResume reloads the
     * page once and resets the flag.
     */
    var needsRefresh = false
    /**
     * Coin count for the check-in toast: the premium for a plain claim, or the premium times the
     * multiplier after the rewarded path.
     */
    var pendingRewardCount = 0
    /**
     * Coin count for the task toast. For example, rewardValue 20 with times 3 gives 60 after the
     * rewarded path and 20 otherwise.
     */
    var pendingRewardTotal = 0
    /**
     * True after a tap requested content for a placement that was not ready yet, and false when
     * the content was shown at once.
     */
    var waitingForPlacement = false
    /**
     * Banner taken from the "welfare_banner" page. It is destroyed only in onDestroy, while
     * onDestroyView just empties its parent.
     */
    var bannerAd: MaxAdView? = null

    /**
     * Cancelable dialog that is shown while a tapped Tapjoy placement loads. It is created on
     * first use.
     */
    val loadingDialogLazy = lazy {
        UploadProgressDialog(requireContext()).apply {
            setMessage(getString(R.string.loading_message))
            setCancelable(true)
        }
    }

    val loadingDialog by loadingDialogLazy

    /**
     * Holds the context from onAttach until onDetach. The daily listener checks it before it opens
     * a deep link.
     */
    var attachedContext: Context? = null

    /**
     * Ad page names this fragment uses. The ad callbacks below compare against these same strings.
     */
    override fun getPages(): ArrayList<String> {
        return arrayListOf(
            "welfare",
            "welfare_task",
            "welfare_banner",
            "rewards_withdraw"
        )
    }

    override fun onLoadingStateChanged(
        page: String,
        loadingState: LoadingState
    ) {
        super.onLoadingStateChanged(page, loadingState)

        // Only the loading state of the "welfare" page reaches the controller.
        if (page == "welfare") {
            controller?.setAdState(loadingState)
        }
    }

    override fun onAdConfigsLoaded(configs: Map<String, AdConfig>) {
        // Only the "welfare" config is used. If it is missing, or there is no controller, nothing
        // changes.
        val welfareConfig = configs["welfare"]
        welfareConfig?.let { controller?.setAd(it) }
    }

    override fun getTrackProperties(): JSONObject {
        return androidx.emoji2.text.flatbuffer.a_2.c("\$title", "lottery")
    }

    override fun onAdLoaded(
        page: String,
        index: Int?,
        isRetry: Boolean,
        message: PageMessage
    ) {
        // When the "welfare" ad loads, its page message is shown as a toast.
        if (page == "welfare") {
            showToast(requireContext(), message.msg)
        }
    }

    override fun onAdLoadFailed(page: String) {
        // If the withdrawal ad fails to load, the withdrawal page opens directly.
        if (page == "rewards_withdraw") {
            ExternalWebActivity.start(requireContext(), WITHDRAWAL_URL)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.attachedContext = context
    }

    override fun onDestroy() {
        super.onDestroy()
        bannerAd?.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears everything onViewCreated built. Nulling the controller makes any late listener or
        // subject event a no-op, and clearing disposables ends every subscription added there.
        pointWallTasks.clear()
        tapjoyPlacements.clear()
        controller?.clear()
        controller = null
        disposables.clear()
        // Empties the banner's parent ViewGroup so the same banner view can be attached to a new
        // view later.
        val bannerView = bannerAd
        bannerView?.parent?.let {
            (it as? ViewGroup)?.removeAllViews()
        }
    }

    override fun onDetach() {
        super.onDetach()
        this.attachedContext = null
    }

    override fun onResume() {
        super.onResume()
        // Reloads once after returning from a task's deep link and shows the loading state
        // meanwhile.
        if (needsRefresh) {
            needsRefresh = false
            stateHelper.showLoading()
            viewModel.loadMissionPage()
        }

        // Logs an "OFFER" event to both trackers on every resume.
        ThirdPartyTracker.mFbLogger.logEvent("OFFER", null)
        ThirdPartyTracker.mFirebase.logEvent("OFFER", null)
        // For a logged-in user, refreshes the balance (errors are only printed) and pushes 1 into
        // inputSubject. The balance subscription is held by the view model's disposables, not the
        // fragment's.
        if (UserSession.isLoggedIn()) {
            val missionViewModel = viewModel
            missionViewModel.disposables.add(
                missionViewModel.userDataRepository
                    .fetchBalance()
                    .subscribe({}, { it.printStackTrace() })
            )

            viewModel.inputSubject.onNext(1)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding!! as MissionBinding
        // Top panel is visible only when source is 1.
        binding.topPanel.visibility = if (source == 1) View.VISIBLE else View.GONE
        binding.toolbar.title = resources.getString(R.string.main_rewards_offer)

        val offerController = MissionController().apply {
            setAdvancedTitle(getString(R.string.rewards_one_time_task_title))
            setDailyTitle(getString(R.string.rewards_reading_task_title))
            // When showAd returns true, the exchange page opens from the ad's completion callback.
            // When it returns false, the page opens right away.
            setOnWalletListener {
                if (!adDelegateFragment.showAd(
                        "h5_interstitial1",
                        null,
                    ) {
                        ExternalWebActivity.start(requireContext(), EXCHANGE_URL)
                    }) {
                    ExternalWebActivity.start(requireContext(), EXCHANGE_URL)
                }
            }
            setOnWithdrawListener {
                val withdrawAdState = adDelegateFragment.getAdForPage("rewards_withdraw", false)
                var shown = false
                // Shows the withdrawal interstitial only if the page reports ready and holds an
                // interstitial whose own isReady is true. Otherwise, or if showAd returns false,
                // the withdrawal page opens directly.
                if (adDelegateFragment.isAdReady("rewards_withdraw") && withdrawAdState is AdState.InterstitialState) {
                    if (withdrawAdState.interstitialAd?.isReady == true) {
                        shown = adDelegateFragment.showAd("rewards_withdraw", null)
                    }
                }
                if (!shown) {
                    ExternalWebActivity.start(requireContext(), WITHDRAWAL_URL)
                }
            }
            setOnAdClickedListener(MissionAdClickListener(this@MissionFragment))
            // Check-in: the dialog path runs when a rewarded ad is ready, and the plain path when
            // it is not. Both paths store the award and count before posting, so the result toast
            // can read them.
            setOnSignListener { award ->
                checkRewardedAd(
                    startInterstitial = {
                        val premium = award.premium
                        val dialog = ReceiveAwardTimesDialog.newInstance(
                            premium,
                            m_2.g().toInt() * premium,
                            "welfare_task",
                            "welfare_interstitial"
                        )
                        dialog.listener = object : ReceiveAwardTimesDialog.ResultListener {
                            override fun onOtherPageClosed(page: String?) {
                                // Plain close: position 0 with a count of 1, credited at the bare
                                // premium.
                                pendingAward = award
                                pendingRewardCount = award.premium
                                viewModel.postPosition(0, 1)
                            }

                            override fun onRewardPageClosed(page: String?) {
                                // Rewarded close: with premium 5 and m_2.g().toInt() of 3, the
                                // toast shows 15 and the call is postPosition(1, 3).
                                pendingAward = award
                                pendingRewardCount = m_2.g().toInt() * award.premium
                                viewModel.postPosition(1, m_2.g().toInt())
                            }
                        }
                        dialog.showWithPosition(childFragmentManager, "offer_checkin")
                    },
                    startAfter = {
                        pendingAward = award
                        pendingRewardCount = award.premium
                        viewModel.postPosition(0, 1)
                    }
                )
            }
            setOnDailyListener { task ->
                if (task.statusCode == "hang_in_the_air") {
                    try {
                        // An empty deep link still sets needsRefresh. If opening the link throws,
                        // the exception is printed and needsRefresh stays as it was.
                        if (task.deepLink.isNotEmpty()) {
                            if (attachedContext != null) {
                                ActionPopupTracker().open(
                                    requireContext(),
                                    task.deepLink,
                                    "lottery"
                                )
                            }
                        }
                        needsRefresh = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (task.statusCode == "receive") {
                    // A claimable task follows the same ad choice as a check-in, but posts to
                    // postTaskEvent with "1" for the rewarded path and "0" otherwise.
                    checkRewardedAd(
                        startInterstitial = {
                            val rewardValue = task.rewardValue
                            val dialog = ReceiveAwardTimesDialog.newInstance(
                                rewardValue,
                                rewardValue * task.times,
                                "welfare_task",
                                "welfare_interstitial"
                            )
                            dialog.listener = object : ReceiveAwardTimesDialog.ResultListener {
                                override fun onOtherPageClosed(page: String?) {
                                    pendingWelfareTask = task
                                    pendingRewardTotal = task.rewardValue
                                    viewModel.postTaskEvent(task.id, "0")
                                }

                                override fun onRewardPageClosed(page: String?) {
                                    pendingWelfareTask = task
                                    // Rewarded close credits rewardValue times the task's times.
                                    pendingRewardTotal = task.rewardValue * task.times
                                    viewModel.postTaskEvent(task.id, "1")
                                }
                            }
                            dialog.showWithPosition(childFragmentManager, "offer_completed_task")
                        },
                        startAfter = {
                            pendingWelfareTask = task
                            pendingRewardTotal = task.rewardValue
                            viewModel.postTaskEvent(task.id, "0")
                        }
                    )
                }
            }
            setOnPointWallListener { pointWall ->
                if (pointWall.pointsType == 1) {
                    val placementName = pointWall.pointsAdsId
                    // A disconnected Tapjoy or an unknown placement shows a generic error toast
                    // and stops.
                    if (!Tapjoy.isConnected()) {
                        showToast(requireContext(), getString(R.string.something_went_wrong))
                        return@setOnPointWallListener
                    }
                    if (tapjoyPlacements[placementName] == null) {
                        showToast(requireContext(), getString(R.string.something_went_wrong))
                        return@setOnPointWallListener
                    }
                    // The second lookup only narrows the type, because the null case has already
                    // returned above.
                    val placement =
                        tapjoyPlacements[placementName] ?: return@setOnPointWallListener
                    // A ready placement is shown at once. Otherwise the loading dialog appears and
                    // content is requested again.
                    if (placement.isContentAvailable && placement.isContentReady) {
                        waitingForPlacement = false
                        placement.showContent()
                    } else {
                        loadingDialog.show()
                        waitingForPlacement = true
                        placement.requestContent()
                    }
                }
            }
        }

        controller = offerController
        binding.missionList.apply {
            layoutManager = LinearLayoutManager(this@MissionFragment.context)
            setItemAnimator(null)
            // The adapter comes from the controller, so list contents change only through
            // controller setters.
            adapter = controller?.adapter
        }

        stateHelper = DefaultStateHelper(binding.missionStatus).apply {
            setErrorContent(
                R.drawable.img_error_state,
                getString(R.string.error_hint_text_common)
            ) {
                // Retrying from the error state reloads the whole mission page.
                viewModel.loadMissionPage()
            }
        }

        binding.missionRefresh.setOnRefreshListener {
            viewModel.loadMissionPage()
        }
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        val dataSubject = viewModel.dataSubject
        val stateSubject = viewModel.stateSubject
        val missionPageSubject = viewModel.missionPageSubject
        val checkInResultSubject = viewModel.checkInResultSubject
        val rewardResultSubject = viewModel.rewardResultSubject
        // Every subscription is added to the fragment's disposables, so onDestroyView ends them
        // together. Each one observes on the main thread before it touches views.
        disposables.addAll(
            dataSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // User data goes to the controller as it arrives.
                    controller?.setUserWzInfo(it)
                },
            stateSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { user ->
                    controller?.setUser(user)
                    // User data also switches the status view to content and shows the top
                    // background.
                    stateHelper.showContent()
                    binding.topBgView.visibility = View.VISIBLE
                }
                .subscribe(),
            missionPageSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { showMissionPage(it) }
                .subscribe(),
            checkInResultSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    val state = it.state
                    // A successful check-in reloads the page and then clears the pending award. An
                    // error shows its message, and the pending award stays set.
                    if (state == ResourceState.Content) {
                        // The page is reloaded; the toast uses the pending count as it stands.
                        viewModel.loadMissionPage()
                        showToast(requireContext(), getString(R.string.normal_toast_reward, pendingRewardCount))
                        pendingAward = null
                    } else if (state is ResourceState.Error) {
                        showToast(requireContext(), state.message)
                    }
                }
                .subscribe(),
            rewardResultSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    val state = it.state
                    // A successful claim toasts the pending total and marks the task finished in
                    // the controller. An error toasts its message, and the pending task stays set.
                    if (state == ResourceState.Content) {
                        showToast(requireContext(), getString(R.string.normal_toast_reward, pendingRewardTotal))
                        // taskId falls back to 0 when the data pair is null.
                        controller?.markFinished(it.data?.first ?: 0)
                        pendingWelfareTask = null
                    } else if (state is ResourceState.Error) {
                        showToast(requireContext(), state.message)
                    }
                }
                .subscribe()
        )

        // Tapjoy gets the current activity before any placements are created below.
        Tapjoy.setActivity(requireActivity())
        val internalPointWallList = appPointWallLazy.value
        if (internalPointWallList != null) {
            // Only entries of type 1 are served through Tapjoy placements
            val tapjoyList = internalPointWallList.filter {
                it.pointsType == 1
            }
            // Each entry is stored by pointsAdsId, so a repeated id replaces the earlier entry
            // while keeping its place. The controller list is reset on each pass, so it ends up
            // holding every stored entry. Each placement is given a listener bound to its entry,
            // and content is requested only when Tapjoy is connected.
            tapjoyList.forEach { tjPoint ->
                pointWallTasks[tjPoint.pointsAdsId] = tjPoint

                offerController.setPointWallTitle(getString(R.string.tyr_new_app_games))
                offerController.setPointWall(pointWallTasks.values.toList())
                val tjPlacement = Tapjoy.getPlacement(
                    tjPoint.pointsAdsId,
                    MissionTapjoyListener(this, tjPoint)
                )
                if (Tapjoy.isConnected() && tjPlacement != null) {
                    tjPlacement.requestContent()
                }
            }
        }

        // A banner is set up only when an ad delegate exists and the "welfare_banner" state is a
        // BannerState. Auto-refresh starts before the banner is handed to the controller.
        if (hasAdDelegate()) {
            val state = adDelegateFragment.getAdForPage("welfare_banner", true)
            if (state is AdState.BannerState) {
                bannerAd = state.adView
                bannerAd?.let {
                    it.startAutoRefresh()
                    controller?.setBannerView(it)
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MissionBinding {
        // Inflated without attaching, because the fragment framework adds the returned root
        // itself.
        return MissionBinding.bind(inflater.inflate(R.layout.mission_frag, container, false))
    }

    override fun getScreenUrl(): String {
        return "lottery"
    }

    /**
     * Renders the page: countdown, the once and daily groups with their progress, and the check-in.
     */
    private fun showMissionPage(resource: ComponentResource<MissionPage>) {
        // Stops the pull-to-refresh spinner whatever state arrives.
        binding!!.missionRefresh.isRefreshing = false
        val state = resource.state
        if (state == ResourceState.Content) {
            resource.data?.let { page ->
                val benefits = page.mission
                // A missing countdown falls back to "0".
                controller?.setCountdownTime(benefits.wzWelfare?.countdown ?: "0")
                // Progress text is received over total, for example 30 and 100 give "30/100
                // Coins".
                controller?.setAdvancedCoinsProgress("${benefits.wzOnceWelfare?.rewardReceive}/${benefits.wzOnceWelfare?.rewardTotal} Coins")
                controller?.setDailyCoinsProgress("${benefits.wzWelfare?.rewardReceive}/${benefits.wzWelfare?.rewardTotal} Coins")
                // Empty lists are skipped, so the controller keeps whatever lists it already had.
                if (benefits.welfareList.isNotEmpty()) controller?.setDailyList(benefits.welfareList)
                if (benefits.onceList.isNotEmpty()) controller?.setOnceList(benefits.onceList)
                controller?.setCheckIn(page.checkIn)
            }
            stateHelper.showContent()
            binding!!.topBgView.visibility = View.VISIBLE
        } else if (state == ResourceState.Loading) {
            stateHelper.showLoading()
        } else if (state is ResourceState.Error) {
            stateHelper.showError()
            binding!!.topBgView.visibility = View.GONE
            showToast(requireContext(), state.message)
        }
    }

    /**
     * Shows the "get_welfarepopup_interstitial" ad first. After it, or right away if showAd
     * returns false, this method runs startInterstitial when the "welfare_task" rewarded ad is
     * ready, and startAfter otherwise.
     */
    fun checkRewardedAd(
        startInterstitial: () -> Unit,
        startAfter: () -> Unit
    ) {
        if (hasAdDelegate()) {
            // The rewarded state is read once, before the interstitial, and both branches test
            // that same object.
            val rewardedState = adDelegateFragment.getAdForPage("welfare_task", false)
            if (!adDelegateFragment.showAd(
                    "get_welfarepopup_interstitial",
                    null,
                    {
                        if (adDelegateFragment.isAdReady("welfare_task") &&
                            rewardedState is AdState.RewardedState &&
                            rewardedState.rewardedAd?.isReady == true
                        ) {
                            startInterstitial()
                        } else {
                            startAfter()
                        }
                    }
                )
            ) {
                if (adDelegateFragment.isAdReady("welfare_task") &&
                    rewardedState is AdState.RewardedState &&
                    rewardedState.rewardedAd?.isReady == true
                ) {
                    startInterstitial()
                } else {
                    startAfter()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
        /**
         * Web pages opened in ExternalWebActivity by the wallet and withdrawal actions.
         */
        private const val EXCHANGE_URL =
            "https://h5.reader.example/v1/h5/activity/cashExchange.html?titlebar=hide"
        private const val WITHDRAWAL_URL =
            "https://h5.reader.example/v1/h5/activity/cashStoryWithdrawNew.html?titlebar=hide&pop_position=withdraw"
    }

    /**
     * Type-1 point walls keyed by pointsAdsId. Insertion order is kept, so the controller lists
     * them in arrival order.
     */
    var pointWallTasks: MutableMap<String, PointWall> = LinkedHashMap()
    /**
     * Placements keyed by pointsAdsId, which the point-wall listener looks up. The map is cleared
     * in onDestroyView.
     */
    var tapjoyPlacements: MutableMap<String, TJPlacement> = LinkedHashMap()
}
