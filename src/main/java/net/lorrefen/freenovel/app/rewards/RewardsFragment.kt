/*
 * Hosts the rewards screen: a pager with one offer tab, or a cash tab plus an offer tab when
 * mainViewModel.lastPosition is above 2, and a tab strip built from tabTitles. onViewCreated wires
 * the RxJava subjects of RewardsViewModel to dialogs in a chain. A splash event can fetch a reward
 * config into rewardSubject, and showOpenReward turns it into a ReceiveAwardTimesDialog whose
 * listener calls claimReward. The result comes back on awardSubject to onRewardClaimed, which
 * fetches cash data into stateSubject for showCashOut. The open-ad time stored under
 * last_show_open_ad_time is read to pick the first-open reward and is written after each claim.
 */
package net.lorrefen.freenovel.app.rewards

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.core.os.bundleOf
import app.common.data.ComponentResource
import app.model2.ApplyInfo
import app.model2.MessageHolder
import app.model2.Reward
import app.model2.RewardConfig
import com.airbnb.epoxy.n0_2
import com.facebook.share.internal.m_2
import com.google.android.play.core.appupdate.d_2
import group.deny.free.util.showToast
import net.lorrefen.freenovel.app.rewards.dialog.CashOutDialog
import net.lorrefen.freenovel.app.rewards.dialog.ReceiveAwardTimesDialog
import net.lorrefen.freenovel.app.web.ExternalWebFragment
import com.richnovel.app.R
import app.binding.RewardsPagerBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.app.main.MainViewModel
import net.lorrefen.freenovel.app.splash.SplashViewModel2
import net.lorrefen.freenovel.widgets.MagicIndicatorPageListener

class RewardsFragment : BaseFragment<RewardsPagerBinding>() {
    /**
     * Shared by reference with RewardsPagerAdapter and read by RewardsTabAdapter, so both see its
     * size live; it is only refilled right before new adapters are set.
     */
    val tabTitles = ArrayList<String>()
    /**
     * True only when no open-ad time has been stored (the value reads 0); set once per
     * onViewCreated, so a claim made on this view does not change it until the view is created
     * again.
     */
    var canReceiveReward = false

    /**
     * Scoped to this fragment, while mainViewModel and splashViewModel come from the activity and
     * are shared across it.
     */
    val rewardsViewModel by lazy {
        ViewModelProvider(this, RewardsViewModel.RewardsViewModelFactory()).get(
            RewardsViewModel::class.java,
        )
    }
    val mainViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.MainViewModelFactory()).get(
            MainViewModel::class.java,
        )
    }
    private val splashViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            SplashViewModel2.SplashViewModelFactory(),
        ).get(SplashViewModel2::class.java)
    }

    override fun needsActivityResult() = true

    override fun onResume() {
        super.onResume()
        activity?.window?.statusBarColor = Color.WHITE
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RewardsPagerBinding =
        RewardsPagerBinding.bind(inflater.inflate(R.layout.rewards_frag, container, false))

    /**
     * Read once; used only when there are two tabs, and a missing argument gives 0.
     */
    private val initialPosition by lazy {
        arguments?.getInt(KEY_POSITION) ?: DEFAULT_TAB_INDEX
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // return@setup exits only this run block, so the flow and subscriptions below are
        // registered either way.
        run setup@{
            // lastPosition 3 gives two tabs (cash, then offer); 2 or less gives the offer tab
            // alone.
            if (mainViewModel.lastPosition > 2) {
                // If the list already has the size this branch needs and the pager already has an
                // adapter, the adapter and navigator setup below is skipped.
                if (tabTitles.size == 2 && binding!!.rewardsPager.adapter != null) return@setup
                tabTitles.clear()
                tabTitles.add(getString(R.string.mission_cash).uppercase())
                tabTitles.add(getString(R.string.main_rewards_offer))
            } else {
                if (tabTitles.size == 1 && binding!!.rewardsPager.adapter != null) return@setup
                tabTitles.clear()
                tabTitles.add(getString(R.string.main_rewards_offer))
            }

            // Built after tabTitles is filled, since both adapters size themselves from that list.
            binding!!.rewardsPager.adapter = RewardsPagerAdapter(this, tabTitles)
            val commonNavigator = CommonNavigator(requireContext())
            commonNavigator.adapter = RewardsTabAdapter(this)
            commonNavigator.isAdjustMode = true
            binding!!.rewardsTab.navigator = commonNavigator
            binding!!.rewardsPager.registerOnPageChangeCallback(
                MagicIndicatorPageListener(
                    binding!!.rewardsTab,
                ),
            )
            // With one tab the position is always 0; false jumps without a scroll animation.
            binding!!.rewardsPager.setCurrentItem(
                if (tabTitles.size > 1) {
                    initialPosition
                } else {
                    DEFAULT_TAB_INDEX
                },
                false,
            )
        }
        // Each navigationState value moves the pager to the index in its second component.
        lifecycleScope.launch {
            mainViewModel.navigationState.collect {
                binding!!.rewardsPager.setCurrentItem(it.second)
            }
        }

        canReceiveReward = m_2.j.getLong("last_show_open_ad_time", 0L) == 0L

        // Delivered on the main thread because the handlers show dialogs; errors go to the RxJava
        // default error consumer.
        disposables.add(
            rewardsViewModel.rewardSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { showOpenReward(it) },
                    Functions.ERROR_CONSUMER,
                ),
        )

        disposables.add(
            rewardsViewModel.awardSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onRewardClaimed(it) },
                    Functions.ERROR_CONSUMER,
                ),
        )

        disposables.add(
            rewardsViewModel.stateSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { showCashOut(it) },
                    Functions.ERROR_CONSUMER,
                ),
        )

        // A fetched config is pushed into rewardSubject, so it reaches showOpenReward through the
        // subscription above; the fetch is held in the view model's disposables, not the
        // fragment's.
        disposables.add(
            splashViewModel.events.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Rewards are fetched only with two tabs and when the open ad was not
                        // shown today.
                        if (mainViewModel.lastPosition > 2 && !d_2.L(m_2.j.getLong("last_show_open_ad_time", 0L))) {
                            rewardsViewModel.disposables.add(
                                rewardsViewModel.repository.fetchFeatured()
                                    .doOnSuccess { rewardsViewModel.rewardSubject.onNext(it) }
                                    .subscribe({}, Functions.ERROR_CONSUMER),
                            )
                        }
                    },
                    Functions.ERROR_CONSUMER,
                ),
        )
    }

    /**
     * Runs the action once the login flow reports back.
     */
    fun requestLogin(action: () -> Unit) {
        // viewLifecycleOwner throws when there is no view, so this may only be called between
        // onCreateView and onDestroyView.
        n0_2.s(n0_2.u()).observe(viewLifecycleOwner) { action() }
    }

    /**
     * Shows the open-app reward dialog for a first-open or daily reward that was not received yet.
     */
    private fun showOpenReward(config: RewardConfig) {
        val cfgType = config.cfgType ?: return
        // Example: with canReceiveReward true, a first-open reward already received and a daily
        // reward not yet received, the daily reward is shown, still with is_first_open true.
        var openReward = if (canReceiveReward) cfgType.firstOpenReward else cfgType.dayOpenReward
        // Falls back to the daily reward once the first-open reward is gone or received.
        if (canReceiveReward && (openReward == null || openReward.isReceive)) {
            openReward = cfgType.dayOpenReward
        }
        if (openReward == null || openReward.isReceive) return
        val reward = openReward.reward ?: return
        val dialog = ReceiveAwardTimesDialog()
        dialog.arguments = bundleOf(
            "PREMIUM" to reward.rewardType,
            // adsTimes 3 and rewardType 2 give 6.
            "PREMIUM_TIMES" to reward.adsTimes * reward.rewardType,
            "rewardUnit" to reward.rewardUnit,
            "reward_page" to "everyday_open_rewarded",
            "interstitial_page" to "everyday_open_interstitial",
            "is_first_open" to canReceiveReward,
        )
        // Which page the dialog reports as closed decides the claim type passed to claimReward.
        dialog.listener = RewardDialogListener(this, reward)
        dialog.showWithPosition(childFragmentManager, "start_app")
    }

    /**
     * A claimed reward: toast, the time of this open ad, a refresh of the cash data and of the
     * cash page.
     */
    private fun onRewardClaimed(result: ComponentResource<Triple<String, MessageHolder, Reward>>) {
        // Only a result carrying data shows a toast; the steps below run either way.
        result.data?.let { showToast(requireContext(), it.second.message) }
        // Writing the time here makes canReceiveReward false the next time the view is created.
        m_2.j.edit().putLong("last_show_open_ad_time", System.currentTimeMillis()).apply()
        // A successful fetch goes to stateSubject and so opens the cash-out dialog through
        // showCashOut.
        rewardsViewModel.disposables.add(
            rewardsViewModel.repository.fetchBanners()
                .doOnSuccess { rewardsViewModel.stateSubject.onNext(it) }
                .subscribe({}, Functions.ERROR_CONSUMER),
        )
        // The pager pages live in this fragment's childFragmentManager, so this reaches the cash
        // web page when it exists and calls cashHomeInit in it; a page without a view binding is
        // skipped.
        childFragmentManager.fragments.filterIsInstance<ExternalWebFragment>().forEach {
            it.binding?.webView?.loadUrl("JavaScript:cashHomeInit()")
        }
    }

    private fun showCashOut(applyInfo: ApplyInfo) {
        val speed = applyInfo.speed
        val cashOutDialog = CashOutDialog()
        cashOutDialog.cashAmount = applyInfo.money
        cashOutDialog.ruleText = applyInfo.tipsTitle
        cashOutDialog.tipText = applyInfo.tipsDesc
        // A missing speed gives target 0, progress 0 and an empty note.
        cashOutDialog.maxProgress = speed?.target ?: 0
        cashOutDialog.progress = speed?.current ?: 0f
        cashOutDialog.noteText = speed?.text ?: ""
        cashOutDialog.isCashOut = applyInfo.isApply
        cashOutDialog.show(childFragmentManager, "CashOutDialog")
    }

    companion object {
        /**
         * Argument key for the starting tab index, read by initialPosition.
         */
        const val KEY_POSITION = "POSITION"
        const val DEFAULT_TAB_INDEX = 0
    }
}
